/*
 * Shows the project's pieces as images, optionally limited to one piece type and narrowed by a
 * name search. mListPiece holds the full choice and is fixed at construction; mListPieceFiltered
 * is what the list shows. setFilter rebuilds mListPieceFiltered and notifies the view.
 */
package com.zalvitra.meudiaalimentar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.Piece;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;
import com.zalvitra.meudiaalimentar.utils.AppBundle;

import java.util.Collections;

public class ListPieceAdapter extends BaseAdapter {

    int mPieceType;

    private Context mContext;
    LayoutInflater mInflater;

    ListPiece mListPiece = new ListPiece();
    ListPiece mListPieceFiltered = new ListPiece();

    String mSearchText = "";

    public ListPieceAdapter(Context pContext, int pPieceType) {

        mContext = pContext;
        mPieceType = pPieceType;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // NONE and DISABLE mean no type filter: every piece is taken and sorted by Piece's natural
        // order. A specific type keeps the order that getListPieceByType returns.
        if ((pPieceType == PieceType.PIECE_TYPE_NONE) || (pPieceType == PieceType.PIECE_TYPE_DISABLE)) {
            mListPiece.addAll(AppBundle.mProject.getListPiece());
            Collections.sort(mListPiece);
        } else {
            mListPiece.addAll(AppBundle.mProject.getListPiece().getListPieceByType(pPieceType));
        }

        mListPieceFiltered.addAll(mListPiece);
    }

    @Override
    public int getCount() {
        return mListPieceFiltered.size();
    }

    @Override
    public Object getItem(int position) {
        return mListPieceFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mListPieceFiltered.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Piece piece = (Piece) getItem(position);
        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.item_piece_list, parent, false);
        }

        ImageView imageViewPiece = (ImageView) view.findViewById(R.id.imageview_piece_list);

        // The image comes from the Pieces entry keyed "piece_" plus the piece id, using its plain
        // image rather than the applied one.
        Pieces itemPiece = Pieces.convertText2Piece("piece_" + piece.getId());
        imageViewPiece.setImageResource(itemPiece.getPiece());

        return view;
    }

    /**
     * pSearchText must not be null. Matching is a case-sensitive substring test on the name, so
     * "rice" matches "brown rice" but not "Rice". The sort below runs on mListPiece, not on the
     * filtered list just built.
     */
    public void setFilter(String pSearchText) {
        mSearchText = pSearchText;
        mListPieceFiltered.clear();

        if (mSearchText.length() == 0) {
            mListPieceFiltered.addAll(mListPiece);
            if ((mPieceType == PieceType.PIECE_TYPE_NONE) || (mPieceType == PieceType.PIECE_TYPE_DISABLE)) {
                Collections.sort(mListPiece);
            }
            notifyDataSetChanged();
        } else {
            for (Piece piece: mListPiece) {
                if (piece.getName().contains(mSearchText)) {
                    mListPieceFiltered.add(piece);
                }
            }
            if ((mPieceType == PieceType.PIECE_TYPE_NONE) || (mPieceType == PieceType.PIECE_TYPE_DISABLE)) {
                Collections.sort(mListPiece);
            }
            notifyDataSetChanged();
        }
    }

}
