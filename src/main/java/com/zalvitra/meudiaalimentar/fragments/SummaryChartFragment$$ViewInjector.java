/*
 * Binds the nine chart frames of SummaryChartFragment to views found by id in a given source, and
 * clears them again. inject must run once the layout holding those ids exists. reset sets every
 * field back to null, so the fragment keeps no view references after teardown.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class SummaryChartFragment$$ViewInjector {
  /**
   * Each lookup passes the resource id and a text naming the target field, which the finder can
   * use when the view is absent; each result is cast to FrameLayout.
   */
  public static void inject(ButterKnife.Finder finder, SummaryChartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_dark_blue, "field 'chartDarkBlue'");
    target.chartDarkBlue = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_brown, "field 'chartBrown'");
    target.chartBrown = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_dark_green, "field 'chartDarkGreen'");
    target.chartDarkGreen = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_light_green, "field 'chartLightGreen'");
    target.chartLightGreen = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_mustard, "field 'chartMustard'");
    target.chartMustard = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_purple, "field 'chartPurple'");
    target.chartPurple = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_red, "field 'chartRed'");
    target.chartRed = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_yellow, "field 'chartYellow'");
    target.chartYellow = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.chart_water, "field 'chartWater'");
    target.chartWater = (FrameLayout) view;
  }

  /**
   * Nulls the same nine fields that inject fills.
   */
  public static void reset(SummaryChartFragment target) {
    target.chartDarkBlue = null;
    target.chartBrown = null;
    target.chartDarkGreen = null;
    target.chartLightGreen = null;
    target.chartMustard = null;
    target.chartPurple = null;
    target.chartRed = null;
    target.chartYellow = null;
    target.chartWater = null;
  }
}
