/*
 * Wires ListPieceActivity's toolbar, background layout, piece list and type title to the views
 * with matching ids in the given source. Each view is required, so a missing id stops injection
 * and names the field in the message. reset nulls the same four fields.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

// Generated code from Butter Knife. Do not modify!
public class ListPieceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalvitra.meudiaalimentar.activity.ListPieceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_default, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'");
    target.mLayoutBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.listview_pieces, "field 'mListViewPieces'");
    target.mListViewPieces = (ListView) view;
    view = finder.findRequiredView(source, R.id.textview_piece_type_name, "field 'mTextViewPieceTypeName'");
    target.mTextViewPieceTypeName = (TextView) view;
  }

  /**
   * Drops all four view references.
   */
  public static void reset(com.zalvitra.meudiaalimentar.activity.ListPieceActivity target) {
    target.mToolbar = null;
    target.mLayoutBackground = null;
    target.mListViewPieces = null;
    target.mTextViewPieceTypeName = null;
  }
}
