/*
 * Shows one home-board piece, tinted by its type, with remove, replace and add actions, and
 * reports the chosen action to the caller through setResult. The HomeBoard comes from the starting
 * Intent, and initUI reads it, so onCreate sets it first. Remove writes to the database here: it
 * shifts the day's excess pieces, then deletes the row. Replace and add only return extras under
 * MyDayFragment keys. Every result carries RESULT_TO set to TAB_MY_DAY.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.fragments.MyDayFragment;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;
import java.util.Collections;

public class PieceActivity extends BaseActivity {

    private static final String TAG = "PieceActivity";

    public static final String HOME_BOARD = "home_board";
    public static final String FROM_HISTORY = "from_history";
    private SystemBarTintManager mTintManager;

    @InjectView(R.id.toolbar_default)
    Toolbar mToolbar;

    @InjectView(R.id.layout_background)
    RelativeLayout mLayoutBackground;

    @InjectView(R.id.imageview_piece)
    ImageView mImageViewPiece;

    @InjectView(R.id.layout_remove)
    RelativeLayout mLayoutRemove;

    @InjectView(R.id.layout_replace)
    RelativeLayout mLayoutReplace;

    @InjectView(R.id.layout_add)
    RelativeLayout mLayoutAdd;

    @InjectView(R.id.button_remove)
    CircleButton mButtonRemove;

    @InjectView(R.id.button_replace)
    CircleButton mButtonReplace;

    @InjectView(R.id.button_add)
    CircleButton mButtonAdd;

    HomeBoard mHomeBoard;

    boolean mFromHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piece);

        if (getIntent().getExtras() != null) {
            // FROM_HISTORY is checked only when a HomeBoard was passed, and only its presence
            // matters.
            if (getIntent().getExtras().containsKey(HOME_BOARD) && getIntent().getExtras().get(HOME_BOARD) instanceof HomeBoard) {
                mHomeBoard = (HomeBoard) getIntent().getExtras().get(HOME_BOARD);
                if (getIntent().getExtras().containsKey(FROM_HISTORY)) {
                    mFromHistory = true;
                }
            }
        }

        // Runs after setContentView, so the bound ids exist in the inflated layout.
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);

        initUI();

    }

    private void initUI() {
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);

        mTintManager.setTintColor(getResources().getColor(R.color.color_primary));

        int colorBackground = getResources().getColor(PieceType.getBackgroundTypeColor(mHomeBoard.getType()));
        int colorPiece = getResources().getColor(PieceType.getPieceTypeColor(mHomeBoard.getType()));

        mButtonRemove.setColor(colorPiece);
        mButtonReplace.setColor(colorPiece);
        mButtonAdd.setColor(colorPiece);

        mLayoutBackground.setBackgroundColor(colorBackground);

        // water pieces can only be added
        if (mHomeBoard.getType() == PieceType.PIECE_TYPE_WATER) {
            mLayoutRemove.setVisibility(View.GONE);
            mLayoutReplace.setVisibility(View.GONE);
        }

        // When opened from history, all three actions are hidden, which overrides the water case
        // above.
        if (mFromHistory) {
            mLayoutRemove.setVisibility(View.GONE);
            mLayoutReplace.setVisibility(View.GONE);
            mLayoutAdd.setVisibility(View.GONE);
        }

        // The resource name joins "piece_" with the piece id, so id 7 gives "piece_7".
        Pieces pieces = Pieces.convertText2Piece("piece_" + mHomeBoard.getPieceId());
        mImageViewPiece.setImageResource(pieces.getPiece());
    }

    /**
     * Takes today's excess pieces, sorted. If the removed piece is not extra, the first excess
     * piece of its type takes its position and stops being extra, and each later excess piece
     * moves back one. If it is extra, it is found by id and each piece after it moves back one.
     * Example: excess at positions 5, 6, 7 with types A, B, A, removing a non-extra A at 2, gives
     * 2, 5, 6.
     */
    public void doRemovePiece(View view) {
        AccessDataSource accessDataSource = new AccessDataSource(getApplicationContext());
        long today = Utilities.getDayAsId(Calendar.getInstance());

        ListHomeBoard listHomeBoard = new ListHomeBoard();
        ListHomeBoard listToUpdate = new ListHomeBoard();
        ListHomeBoard listHomeBoardExcess = new ListHomeBoard();

        // The day id is narrowed to int for the date lookup.
        listHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int) today));

        listHomeBoardExcess.addAll(listHomeBoard.getListHomeBoardByExcess(true));

        Collections.sort(listHomeBoardExcess);

        if (listHomeBoardExcess.size() > 0) {
            boolean homeBoardChanged = false;
            if (!mHomeBoard.isExtra()) {
                for (HomeBoard item : listHomeBoardExcess) {
                    if (!homeBoardChanged && item.getType() == mHomeBoard.getType()) {
                        item.setPosition(mHomeBoard.getPosition());
                        item.setExtra(false);
                        homeBoardChanged = true;
                    } else {
                        if (homeBoardChanged) {
                            item.setPosition(item.getPosition() - 1);
                        }
                    }
                }
                if (homeBoardChanged) {
                    // The list is written only when a matching piece was found; otherwise no
                    // position changed.
                    accessDataSource.insertListHomeBoard(false, listHomeBoardExcess);
                }
            } else {
                for (HomeBoard item : listHomeBoardExcess) {
                    if (!homeBoardChanged && item.getId() == mHomeBoard.getId()) {
                        homeBoardChanged = true;
                    } else {
                        if (homeBoardChanged) {
                            item.setPosition(item.getPosition() - 1);
                        }
                    }
                }
                if (homeBoardChanged) {
                    accessDataSource.insertListHomeBoard(false, listHomeBoardExcess);
                }
            }
        }

        int ids[] = {mHomeBoard.getId()};

        // Deletes the row whose uid equals the piece id, whether or not any positions were shifted
        // above.
        accessDataSource.deleteDataWhereIds(true, "_homeboard", "uid", ids);

        accessDataSource.close();

        Intent returnIntent = new Intent();
        returnIntent.putExtra(MainActivity.RESULT_TO, MainActivity.TAB_MY_DAY);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        // Called after finish so the fade replaces the default exit animation; replace and add do
        // the same.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Nothing is written here; the whole HomeBoard is returned so the caller knows which piece to
     * replace.
     */
    public void doReplacePiece(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(MainActivity.RESULT_TO, MainActivity.TAB_MY_DAY);
        returnIntent.putExtra(MyDayFragment.REPLACE_REQUEST, true);
        returnIntent.putExtra(MyDayFragment.REPLACE_REQUEST_HOME_BOARD, mHomeBoard);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns only the piece type, not the HomeBoard, and writes nothing.
     */
    public void doAddPiece(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(MainActivity.RESULT_TO, MainActivity.TAB_MY_DAY);
        returnIntent.putExtra(MyDayFragment.ADD_REQUEST, true);
        returnIntent.putExtra(MyDayFragment.ADD_REQUEST_PIECE_TYPE, mHomeBoard.getType());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
