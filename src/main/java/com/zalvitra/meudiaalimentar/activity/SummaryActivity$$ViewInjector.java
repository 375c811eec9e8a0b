/*
 * Binds the five annotated view fields of SummaryActivity from its layout and clears them again.
 * inject looks up each id with findRequiredView, whose description string names the field in its
 * error when an id is absent, and casts the view to the field's type. reset sets every field back
 * to null.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalvitra.meudiaalimentar.R;

public class SummaryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SummaryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo'");
    target.toolbarLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewpager_summary, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.pager_icon_1, "field 'pagerIcon1'");
    target.pagerIcon1 = view;
    view = finder.findRequiredView(source, R.id.pager_icon_2, "field 'pagerIcon2'");
    target.pagerIcon2 = view;
  }
  public static void reset(SummaryActivity target) {
    target.mToolbar = null;
    target.toolbarLogo = null;
    target.mPager = null;
    target.pagerIcon1 = null;
    target.pagerIcon2 = null;
  }
}
