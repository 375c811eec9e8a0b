/*
 * Binds PieceActivity's toolbar, background, piece image, three action rows and three round
 * buttons to views found by id in the given source. Each lookup goes through findRequiredView,
 * which throws with the quoted field description if the id is missing, so the layout set before
 * inject must contain all nine ids. Each cast assumes the id belongs to a view of the field's
 * type; a mismatch throws ClassCastException.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class PieceActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zalvitra.meudiaalimentar.activity.PieceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_default, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'");
    target.mLayoutBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.imageview_piece, "field 'mImageViewPiece'");
    target.mImageViewPiece = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_remove, "field 'mLayoutRemove'");
    target.mLayoutRemove = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_replace, "field 'mLayoutReplace'");
    target.mLayoutReplace = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd'");
    target.mLayoutAdd = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.button_remove, "field 'mButtonRemove'");
    target.mButtonRemove = (CircleButton) view;
    view = finder.findRequiredView(source, R.id.button_replace, "field 'mButtonReplace'");
    target.mButtonReplace = (CircleButton) view;
    view = finder.findRequiredView(source, R.id.button_add, "field 'mButtonAdd'");
    target.mButtonAdd = (CircleButton) view;
  }

  /**
   * Nulls all nine fields bound above, so the activity keeps no references to its views.
   */
  public static void reset(com.zalvitra.meudiaalimentar.activity.PieceActivity target) {
    target.mToolbar = null;
    target.mLayoutBackground = null;
    target.mImageViewPiece = null;
    target.mLayoutRemove = null;
    target.mLayoutReplace = null;
    target.mLayoutAdd = null;
    target.mButtonRemove = null;
    target.mButtonReplace = null;
    target.mButtonAdd = null;
  }
}
