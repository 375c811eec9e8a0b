/*
 * Fills a sticky-header grid with one day's board: a fixed set of slots from the board setup,
 * followed by any pieces marked as excess. The constructor copies that day's HomeBoard entries
 * from AppBundle.mProject and takes the board id from the first entry, falling back to the
 * project's board schema id. The type at each position comes from mBoardSetup, or past its end
 * from the placed piece. getHomeBoard finds the piece placed at a position and sums water volumes
 * when several water pieces share it. getView then draws either a water gauge or a piece tile, and
 * refreshList reloads the day's entries from the shared project.
 */
package com.zalvitra.meudiaalimentar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

public class HistoryBoardAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private static final String TAG = "HomeBoardSectionAdapter";

    /**
     * Minimum water to consider as maximum
     */
    private static final float MINIMUM_WATER = 2000f;
    /**
     * -1 means that no board id has been found yet; the constructor replaces it before mBoardSetup
     * is built.
     */
    int mBoardId = -1;
    /**
     * Despite its name, this holds the day id passed to the constructor, which can be any day.
     */
    long mTodayId;
    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_EXCESS = 1;
    /**
     * Number of headers reported when excess pieces exist: one for the normal section and one for
     * the excess section.
     */
    private static final int NUM_HEADER = 2;

    LayoutInflater mInflater;
    private Context mContext;
    int[] mBoardSetup;
    /**
     * Set to true by the constructor, so the excess header uses the history wording.
     */
    boolean isHistory = false;

    /**
     * This adapter's own copy of the day's entries; refreshList clears and refills it.
     */
    ListHomeBoard mListHomeBoard = new ListHomeBoard();

    public HistoryBoardAdapter(Context context, int dayId) {
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        isHistory = true;

        mTodayId = dayId;

        //Find out the board mBoardId
        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int) mTodayId));

        if(mListHomeBoard.size()>0){
            // The board id comes from the first entry of the day only.
            mBoardId = mListHomeBoard.get(0).getBoardId();
        }

        if(mBoardId == -1) {
            mBoardId = AppBundle.mProject.getBoardSchemaId();
        }
        mBoardSetup = BoardSetup.getBoardSetup(mBoardId);

        Log.d(TAG, "mListHomeBoard Size " + mListHomeBoard.size());
    }

    @Override
    public int getCount() {
        /**
         * Separate pieces placed in excess
         */
        ListHomeBoard listExcess = new ListHomeBoard();
        listExcess.addAll(mListHomeBoard.getListHomeBoardByExcess(true));
        // Example: a setup of 12 slots with 3 excess pieces gives 15 positions; with no excess the
        // count is just 12.
        return listExcess.size()==0 ? mBoardSetup.length : mBoardSetup.length + listExcess.size();
    }

    @Override
    public Object getItem(int position) {
        Object returnObj;

        // Positions past the setup slots hold excess pieces, so the type is read from the placed
        // piece, or is PIECE_TYPE_NONE when getHomeBoard finds nothing.
        if(position>=mBoardSetup.length){
            HomeBoard board = getHomeBoard(position);

            if(board!=null) {
                returnObj =  board.getType();
            } else
                returnObj = PieceType.PIECE_TYPE_NONE;
        } else {
            returnObj = mBoardSetup[position];
        }
        return returnObj;
    }

    @Override
    public long getItemId(int position) {
        long returnId;
        // Mirrors getItem, so the id equals the piece type at the position.
        if(position>=mBoardSetup.length){
        HomeBoard board = getHomeBoard(position);
            if(board!=null)
                returnId = board.getType();
            else
                returnId = PieceType.PIECE_TYPE_NONE;
        } else {
            returnId = mBoardSetup[position];
        }

        return returnId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // getHomeBoard filters the whole day's list again on every call, once for each row drawn.
        HomeBoard objHomeBoard = getHomeBoard(position);

        int pieceType = (Integer) getItem(position);
        boolean isTypeWater = pieceType == PieceType.PIECE_TYPE_WATER;

        /**
         * An extra HomeBoard object is treated as a normal piece,
         * even when its type is water.
         */
        if(objHomeBoard==null || objHomeBoard.isExtra()){
            isTypeWater = false;
        }

        if(objHomeBoard != null && isTypeWater) {

            // A recycled row containing the piece image came from the piece layout, so it is
            // replaced with a freshly inflated water layout.
            if (row == null || row.findViewById(R.id.imageview_piece_board) != null) {
                row = mInflater.inflate(R.layout.item_water, parent, false);
            }
            row = setWaterView(row, objHomeBoard);

        } else {
            // In the same way, a recycled row without the piece image is not a piece row and is
            // replaced.
            if (row == null || row.findViewById(R.id.imageview_piece_board) == null) {
                row = mInflater.inflate(R.layout.item_piece_grid, parent, false);
            }
            row = setNonWaterView(row, pieceType, objHomeBoard);
        }

        return row;
    }

    private View setWaterView(View row, HomeBoard objHomeBoard) {

        ImageView imageViewWaterLevel = (ImageView) row.findViewById(R.id.imageview_water);
        View viewWaterLess = row.findViewById(R.id.view_water_off);
        View viewWaterMore = row.findViewById(R.id.view_water_on);

        // With a height of 0, the weights set below decide how the two parts split the space.
        LinearLayout.LayoutParams lpLess = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        LinearLayout.LayoutParams lpMore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        /**
         * Arranging View's % of water icon
         */
        float waterMl = objHomeBoard.getWater();
        float qtt = 0f;
        // A summed volume at or above MINIMUM_WATER fills the gauge completely.
        if(waterMl>= MINIMUM_WATER ){

            lpLess.weight = 0f;
            lpMore.weight = 1f;

        } else {

            // Example: 500 ml gives the empty part a weight of 1 - 0.25 = 0.75 and the filled part
            // 0.25, so a quarter of the icon shows water.
            qtt = 1 - (waterMl/ MINIMUM_WATER);
            lpLess.weight = qtt;

            qtt = waterMl / MINIMUM_WATER;
            lpMore.weight = qtt;
        }

        viewWaterLess.setLayoutParams(lpLess);
        viewWaterMore.setLayoutParams(lpMore);

        return row;
    }

    private View setNonWaterView(View row, int type, HomeBoard objBoard) {

        ImageView imageViewPieceBoard = (ImageView) row.findViewById(R.id.imageview_piece_board);
        // The default image and the type's background colour are set first, so an empty slot still
        // shows the type it expects.
        imageViewPieceBoard.setImageResource(R.drawable.float_point);
        imageViewPieceBoard.setBackgroundColor(mContext.getResources().getColor(PieceType.getPieceTypeColor(type)));

        // For a placed piece, the image is looked up from the text "piece_" followed by the
        // entry's piece id.
        if(objBoard != null) {
        //Set with the corresponding image
        Pieces piece = Pieces.convertText2Piece("piece_"+objBoard.getPieceId());
            imageViewPieceBoard.setImageResource(piece.getPieceApplied());
        }

        return row;
    }

    @Override
    public int getCountForHeader(int header) {
        switch (header) {
            case HEADER_NORMAL:
                // The normal section always spans every setup slot.
                return mBoardSetup.length;//Board Schema size
            case HEADER_EXCESS:
                /**
                 * Separate pieces placed in excess
                 */

                ListHomeBoard listExcess = new ListHomeBoard();
                listExcess.addAll(mListHomeBoard.getListHomeBoardByExcess(true));
                // Matches the excess positions counted in getCount, since both use the same excess
                // filter.
                return listExcess.size();

        }
        return mBoardSetup.length;
    }

    @Override
    public int getNumHeaders() {
        /**
         * Separate pieces placed in excess
         */
        ListHomeBoard listExcess = new ListHomeBoard();
        // With no excess pieces, no headers are reported and the grid shows no section header;
        // otherwise the normal and excess sections each get one.
        listExcess.addAll(mListHomeBoard.getListHomeBoardByExcess(true));
        /**
         * No need to show an additional header if no piece was added
         */
        return listExcess.size()==0 ? 0 : NUM_HEADER;
    }

    /**
     * Creates the header view; only the excess header has content
     */
    @Override
    public View getHeaderView(int header, View convertView, ViewGroup viewGroup) {
        View row = convertView;

        if(header == HEADER_EXCESS) {
            // A recycled view without the header text came from the empty placeholder, so the
            // header layout is inflated instead.
            if (row == null || row.findViewById(R.id.textview_header) == null)
                row = mInflater.inflate(R.layout.header_homeboard, viewGroup, false);

            TextView textViewHeader = (TextView) row.findViewById(R.id.textview_header);
            textViewHeader.setText(isHistory ? R.string.text_header_excess : R.string.text_header_excess_today);

        } else {
            //It will always be empty
            if (row == null || row.findViewById(R.id.textview_header) != null) {
                // A recycled header-layout view is swapped for a fresh empty view, so the normal
                // section's header shows nothing.
                row = new View(mContext);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }


        return row;
    }

    /**
     * Retrieve the correspondent object from mListHomeBoard
     * @param position The correspondent position on the grid
     * @return The correspondent HomeBoard object at that position
     */
    public HomeBoard getHomeBoard(int position){
        HomeBoard homeBoard;

        /**
         * Create lists of HomeBoard to filter through
         */
        ListHomeBoard listHomeBoard = new ListHomeBoard();
        // Filtering by mBoardId first keeps entries of any other board on the same day out of the
        // grid; the result is then narrowed by getListHomeBoardByOrder with the grid position.
        ListHomeBoard listFiltered  = new ListHomeBoard();

        /**
         * Get the list of Home Board
         * It should already be filtered by Today Id
         */
        listHomeBoard.addAll(mListHomeBoard.getListHomeBoardByBoardId(mBoardId));

        /**
         * Get the suitable HomeBoard according to its order placement
         */
        listFiltered.addAll(listHomeBoard.getListHomeBoardByOrder(position));

        /**
         * Check if any piece was found at this position
         */
        if(listFiltered.size()>0){
            /**
             * It is NOT a water object - Return the HomeBoard object
             */
            if(listFiltered.get(0).getType() != PieceType.PIECE_TYPE_WATER) {
                // For a non-water piece, only the first entry found at the position is used.
                homeBoard = listFiltered.get(0);
            } else {
                /**
                 * First water piece found at this position
                 * on the grid
                 */
                homeBoard = listFiltered.get(0);

                /**
                 * Get the mMl value from Water piece
                 */
                homeBoard.setWater(Pieces.getWaterVolume(listFiltered.get(0).getPieceId()));

                /**
                 * In case of mMl stacking
                 */
                if(listFiltered.size()!=1){
                    // The first water entry's volume was set just above, which restarts the total
                    // on each call so repeated getView calls do not keep adding to it. The loop
                    // then adds the rest; for example, 250 and 500 ml at one position give the
                    // first entry 750.
                    for(int i = 1 ; i<listFiltered.size();i++) {
                        homeBoard.setWater(
                                homeBoard.getWater() + Pieces.getWaterVolume(listFiltered.get(i).getPieceId())
                        );
                    }
                }

            }
        } else {
            /**
             * No piece at this position for the current board
             */
            homeBoard = null;
        }

        return homeBoard;
    }

    public void refreshList(){
        // Clearing first avoids duplicate entries. The board id and setup are not recomputed, so
        // they stay as the constructor chose them.
        mListHomeBoard.clear();
        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int) mTodayId));
        notifyDataSetChanged();
    }



}
