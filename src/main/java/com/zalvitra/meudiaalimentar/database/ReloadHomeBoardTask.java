/*
 * Reads every home board row from the local database on a background thread and delivers them as a
 * ListHomeBoard to a listener on the main thread. The data source is opened in onPreExecute and
 * closed in onPostExecute after the callback.
 */
package com.zalvitra.meudiaalimentar.database;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;

public class ReloadHomeBoardTask extends AsyncTask<Void, Void, ListHomeBoard> {

    String TAG = "ReloadHomeBoardTask";
    OnHomeBoardLoaded mListener;
    Context mContext;
    AccessDataSource mSource;
    int mSchemaId;

    public ReloadHomeBoardTask(Context context, OnHomeBoardLoaded listener){
        mListener = listener;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mSource = new AccessDataSource(mContext);
    }

    @Override
    protected ListHomeBoard doInBackground(Void... params) {

        ListHomeBoard listHomeBoard = new ListHomeBoard();

        // A new list is built on each run and filled from getAllHomeBoard, so each caller gets its
        // own list object.
        listHomeBoard.addAll(mSource.getAllHomeBoard());

        return listHomeBoard;
    }

    @Override
    protected void onPostExecute(ListHomeBoard listHomeBoard) {
        super.onPostExecute(listHomeBoard);

        if( mListener != null )
            mListener.onHomeBoardLoaded(listHomeBoard);

        // Closed after the listener has run, and also when no listener was given.
        mSource.close();
    }

    /*
    * Reload the my meal status
    */
    public interface OnHomeBoardLoaded {
        void onHomeBoardLoaded(ListHomeBoard listHomeBoard);
    }

}
