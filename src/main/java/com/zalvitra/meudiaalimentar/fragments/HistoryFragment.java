package com.zalvitra.meudiaalimentar.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.activity.HistoryHomeBoardActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.adapter.HistoryAdapter;
import com.zalvitra.meudiaalimentar.listener.RequestChangePageListener;

/**
 * Lists the days that have entries; a day opens its board. With no entries yet it offers to go to
 * My Day.
 */
public class HistoryFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set by newInstance or, after a restore, taken from the host in onAttach.
     */
    RequestChangePageListener mListener;
    ListView mListViewHistory;

    public static HistoryFragment newInstance(RequestChangePageListener listener) {
        HistoryFragment f = new HistoryFragment();
        f.mListener = listener;
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the pager restores is not made by newInstance, so its host is the listener.
        if (mListener == null) {
            mListener = (RequestChangePageListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        mListViewHistory = (ListView) rootView.findViewById(R.id.listview_history);
        // The empty layout holds the My Day button and shows only while the adapter has no days.
        mListViewHistory.setEmptyView(rootView.findViewById(R.id.layout_history_empty));
        mListViewHistory.setOnItemClickListener(this);
        rootView.findViewById(R.id.button_go_my_day).setOnClickListener(this);
        loadHistory();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView, while the list is still null, so loading then
        // waits for the view.
        super.setUserVisibleHint(isVisibleToUser);
        // HistoryAdapter reads the days only when it is built, so a new one is made each time the
        // tab is shown.
        if (isVisibleToUser && mListViewHistory != null) {
            loadHistory();
        }
    }

    private void loadHistory() {
        mListViewHistory.setAdapter(new HistoryAdapter(getActivity()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HistoryHomeBoardActivity.class);
        // The adapter's row id is sent as the day in a long extra, so it must be read back as a
        // long.
        intent.putExtra(HistoryHomeBoardActivity.HISTORY_BOARD_DAY, id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the empty layout's My Day button is given this listener.
        mListener.doChangePage(MainActivity.TAB_MY_DAY);
    }
}
