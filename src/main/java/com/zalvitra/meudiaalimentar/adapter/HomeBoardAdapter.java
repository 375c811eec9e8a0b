/*
 * Feeds a sticky-header grid with the day's board: one cell for each slot in the project's board
 * setup, followed by an extra section for entries flagged as excess. The day's entries are loaded
 * from AppBundle.mProject into mListHomeBoard at construction. refreshList reloads them and ends
 * with notifyDataSetChanged, so the grid asks again for counts, items and views. A cell's piece
 * type comes from the setup array for fixed slots, and from the entry found by getHomeBoard past
 * it. getView then draws either a water gauge or a coloured piece image, and the header methods
 * report two sections only when excess entries exist.
 */
package com.zalvitra.meudiaalimentar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.Calendar;

public class HomeBoardAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private static final String TAG = "HomeBoardSectionAdapter";

    /**
     * Section count that getNumHeaders reports when excess entries exist: HEADER_NORMAL covers the
     * setup slots and HEADER_EXCESS covers the rest.
     */
    private static final int NUM_HEADER = 2;
    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_EXCESS = 1;

    /**
     * Water total at which setWaterView draws the gauge completely full.
     */
    private static final float MINIMUM_WATER = 2000f;

    /**
     * When true, refreshList keeps the current mTodayId instead of moving it to today, and the
     * excess header shows the history text.
     */
    boolean isHistory = false;
    /**
     * Day key from Utilities.getDayAsId, narrowed to int when the project's entries are filtered
     * by date.
     */
    long mTodayId;

    private Context mContext;
    LayoutInflater mInflater;

    /**
     * The project's entries for the day in mTodayId; every count and lookup in this adapter reads
     * from it.
     */
    ListHomeBoard mListHomeBoard = new ListHomeBoard();

    public HomeBoardAdapter(Context pContext) {

        // Cache the LayoutInflate to avoid asking for a new one each time.
        mContext = pContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mTodayId =  Utilities.getDayAsId(Calendar.getInstance());

        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int) mTodayId));
    }

    @Override
    public int getCount() {

        // Excess entries are counted across all boards of the day and added after the fixed setup
        // slots; for example, a 12-slot setup with 3 excess entries gives 15 cells.
        ListHomeBoard listHomeExcessPieces = new ListHomeBoard();
        listHomeExcessPieces.addAll(mListHomeBoard.getListHomeBoardByExcess(true));

        if (listHomeExcessPieces.size() == 0) {
            return AppBundle.mProject.getBoardSetup().length;
        } else {
            return AppBundle.mProject.getBoardSetup().length + listHomeExcessPieces.size();
        }
    }

    @Override
    public Object getItem(int position) {
        Integer pieceType;

        // Positions past the setup array belong to the excess section. Their type comes from the
        // entry whose order equals the position, or is PIECE_TYPE_NONE when no entry matches.
        if (position >= AppBundle.mProject.getBoardSetup().length) {

            HomeBoard homeBoard = getHomeBoard(position);

            if (homeBoard != null) {
                pieceType = homeBoard.getType();
            } else {
                pieceType = PieceType.PIECE_TYPE_NONE;
            }

        } else {
            pieceType = AppBundle.mProject.getBoardSetup()[position];
        }

        return pieceType;
    }

    /**
     * Returns the same piece type as getItem, so cells of the same type share an id.
     */
    @Override
    public long getItemId(int position) {
        long pieceType;

        if(position >= AppBundle.mProject.getBoardSetup().length) {

            HomeBoard homeBoard = getHomeBoard(position);

            if (homeBoard != null) {
                pieceType = homeBoard.getType();
            } else {
                pieceType = PieceType.PIECE_TYPE_NONE;
            }

        } else {
            pieceType = AppBundle.mProject.getBoardSetup()[position];
        }

        return pieceType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        HomeBoard homeBoard = getHomeBoard(position);
        int pieceType = (Integer) getItem(position);

        // The water type marks the water slot; an extra entry of that type is drawn as a normal
        // piece instead.
        boolean isWaterItem = pieceType == PieceType.PIECE_TYPE_WATER;

        if (homeBoard != null) {
            if (homeBoard.isExtra()) {
                isWaterItem = false;
            }
        }

        // A water slot with no entry yet falls through to the piece layout and is drawn in the
        // water type's colour.
        if ((homeBoard != null) && isWaterItem) {

            // A recycled view can come from either layout. The piece image id exists only in
            // item_piece_grid, so a view that holds it is replaced with a fresh item_water view.
            if ((view == null) || (view.findViewById(R.id.imageview_piece_board) != null)) {
                view = mInflater.inflate(R.layout.item_water, parent, false);
            }

            view = setWaterView(view, homeBoard);

        } else {

            // A recycled view without the piece image is a water view, so it must be swapped for
            // item_piece_grid before setNonWaterView looks up the image.
            if ((view == null) || (view.findViewById(R.id.imageview_piece_board) == null)) {
                view = mInflater.inflate(R.layout.item_piece_grid, parent, false);
            }

            view = setNonWaterView(view, pieceType, homeBoard);
        }

        return view;
    }

    private View setWaterView(View view, HomeBoard homeBoard) {

        ImageView imageViewWater = (ImageView) view.findViewById(R.id.imageview_water);
        View viewWaterOff = view.findViewById(R.id.view_water_off);
        View viewWaterOn = view.findViewById(R.id.view_water_on);

        // A height of 0 lets the weights set below decide each view's share of the parent's
        // height.
        LinearLayout.LayoutParams layoutParamWaterOff = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);

        LinearLayout.LayoutParams layoutParamWaterOn = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);

        float water = homeBoard.getWater();
        float firstRate;
        float secondRate;

        // At or above MINIMUM_WATER the on view takes the whole height; below it the split is
        // proportional. For example, 500 gives off 0.75 and on 0.25.
        if (water >= MINIMUM_WATER) {
            firstRate = 0;
            secondRate = 1;

            layoutParamWaterOff.weight = firstRate;
            layoutParamWaterOn.weight = secondRate;

        } else {

            firstRate = 1 - (water / MINIMUM_WATER);
            secondRate = water / MINIMUM_WATER;

            layoutParamWaterOff.weight = firstRate;
            layoutParamWaterOn.weight = secondRate;
        }

        viewWaterOff.setLayoutParams(layoutParamWaterOff);
        viewWaterOn.setLayoutParams(layoutParamWaterOn);

        return view;
    }

    private View setNonWaterView(View pRootView, int pieceType, HomeBoard homeBoard) {

        ImageView imageViewPiece = (ImageView) pRootView.findViewById(R.id.imageview_piece_board);

        // Every cell starts with the float_point image on its type's colour, so a recycled view
        // never keeps an earlier entry's image.
        imageViewPiece.setImageResource(R.drawable.float_point);
        imageViewPiece.setBackgroundColor(mContext.getResources().getColor(PieceType.getPieceTypeColor(pieceType)));

        // A slot with an entry shows that piece's applied image, looked up by the key "piece_"
        // plus its piece id.
        if (homeBoard != null) {
            //Setting piece real color.
            Pieces piece = Pieces.convertText2Piece("piece_" + homeBoard.getPieceId());
            imageViewPiece.setImageResource(piece.getPieceApplied());
        }

        return pRootView;
    }

    @Override
    public int getCountForHeader(int header) {

        // HEADER_NORMAL and any unknown index cover the setup slots; HEADER_EXCESS covers the
        // excess entries, matching the split in getCount.
        switch (header) {
            case HEADER_NORMAL:
                return AppBundle.mProject.getBoardSetup().length;
            case HEADER_EXCESS:
                ListHomeBoard listHomeBoard = new ListHomeBoard();
                listHomeBoard.addAll(mListHomeBoard.getListHomeBoardByExcess(true));
                return listHomeBoard.size();
            default:
                return AppBundle.mProject.getBoardSetup().length;
        }
    }

    @Override
    public int getNumHeaders() {

        ListHomeBoard listHomeBoard = new ListHomeBoard();
        listHomeBoard.addAll(mListHomeBoard.getListHomeBoardByExcess(true));

        // Without excess entries no headers are reported; otherwise both sections are.
        if (listHomeBoard.size() == 0) {
            return 0;
        } else {
            return NUM_HEADER;
        }
    }

    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent) {
        View view = convertView;

        switch (header) {
            case HEADER_NORMAL:
            default:
                // The normal section gets an empty wrap-content View. A recycled view that
                // contains textview_header came from header_homeboard, so it is replaced.
                if (view == null || (view.findViewById(R.id.textview_header) != null)) {
                    view = new View(mContext);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                break;
            case HEADER_EXCESS:
                // A recycled view without textview_header is the empty normal header, so
                // header_homeboard is inflated in its place.
                if (view == null || (view.findViewById(R.id.textview_header) == null)) {
                    view = mInflater.inflate(R.layout.header_homeboard, parent, false);
                }

                TextView textView = ((TextView) view.findViewById(R.id.textview_header));

                if (isHistory) {
                    textView.setText(R.string.text_header_excess);
                } else {
                    textView.setText(R.string.text_header_excess_today);
                }
                break;
        }

        return view;
    }

    /**
     * Finds the entry drawn at a grid position: an entry of the project's current board schema
     * whose order equals the position. Returns null when none match.
     */
    public HomeBoard getHomeBoard(int position) {

        HomeBoard homeBoard;
        ListHomeBoard listHomeBoard = new ListHomeBoard();
        ListHomeBoard boardListHomeBoard;

        boardListHomeBoard = new ListHomeBoard();
        boardListHomeBoard.addAll(mListHomeBoard.getListHomeBoardByBoardId(AppBundle.mProject.getBoardSchemaId()));

        listHomeBoard.addAll(boardListHomeBoard.getListHomeBoardByOrder(position));

        // Only the first match's type is checked. For water, the first entry's water is reset to
        // its own piece volume and each further match adds its volume, so repeated calls give the
        // same total instead of growing; for example, volumes 250 and 300 give 550.
        if (listHomeBoard.size() > 0) {
            if (listHomeBoard.get(0).getType() != PieceType.PIECE_TYPE_WATER) {
                homeBoard = listHomeBoard.get(0);
            } else {
                // Water pieces at the same position are summed into the first one.
                homeBoard = listHomeBoard.get(0);
                homeBoard.setWater(Pieces.getWaterVolume(listHomeBoard.get(0).getPieceId()));

                if (listHomeBoard.size() != 1) {
                    for (int i=1; i < listHomeBoard.size(); i++) {
                        int water = homeBoard.getWater() + Pieces.getWaterVolume(listHomeBoard.get(i).getPieceId());
                        homeBoard.setWater(water);
                    }
                }
            }
        } else {
            homeBoard = null;
        }

        return homeBoard;
    }

    /**
     * Reloads the day's entries from the project and redraws the grid; call it after the project's
     * home-board list changes.
     */
    public void refreshList() {

        // In history mode the shown day stays fixed; otherwise the day key is recomputed so the
        // board follows the current date.
        if (!isHistory) {
            mTodayId = Utilities.getDayAsId(Calendar.getInstance());
        }

        mListHomeBoard.clear();
        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int) mTodayId));

        notifyDataSetChanged();
    }
}
