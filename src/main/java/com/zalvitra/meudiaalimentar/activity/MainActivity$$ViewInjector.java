/*
 * Binds MainActivity's toolbar, tab strip, pager and logo fields to views found by id in the given
 * source. inject must run after the layout is set, because findRequiredView throws, quoting the
 * field description, when an id is absent. reset nulls the same four fields.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.zalvitra.meudiaalimentar.R;

public class MainActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zalvitra.meudiaalimentar.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo'");
    target.toolbarLogo = (ImageView) view;
  }

  public static void reset(com.zalvitra.meudiaalimentar.activity.MainActivity target) {
    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.toolbarLogo = null;
  }
}
