/*
 * Binds the summary TextView of SummaryMessageFragment from the given source by id; reset nulls it
 * again so the fragment stops holding the view.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class SummaryMessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SummaryMessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_summary, "field 'mTextViewSummary'");
    target.mTextViewSummary = (TextView) view;
  }

  public static void reset(SummaryMessageFragment target) {
    target.mTextViewSummary = null;
  }
}
