/*
 * Binds the grid_my_day view found in the source to MyDayFragment.mGridViewBoard, failing through
 * findRequiredView if it is absent, and reset clears that field again.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class MyDayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyDayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_my_day, "field 'mGridViewBoard'");
    target.mGridViewBoard = (GridView) view;
  }

  public static void reset(MyDayFragment target) {
    target.mGridViewBoard = null;
  }
}
