/*
 * Wires HistoryHomeBoardActivity's toolbar and grid fields to the views with matching ids in the
 * given source, and nulls them again on reset. If an id is missing, Butter Knife reports it with
 * the quoted field description.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryHomeBoardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalvitra.meudiaalimentar.activity.HistoryHomeBoardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.grid_board, "field 'mGridViewMyDay'");
    target.mGridViewMyDay = (GridView) view;
  }

  /**
   * Clears both view references so the activity no longer holds views from an old layout.
   */
  public static void reset(com.zalvitra.meudiaalimentar.activity.HistoryHomeBoardActivity target) {
    target.mToolbar = null;
    target.mGridViewMyDay = null;
  }
}
