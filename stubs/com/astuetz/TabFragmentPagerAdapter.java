/*
 * Stand-in for the tab strip library's TabFragmentPagerAdapter, which no registry serves: a
 * FragmentPagerAdapter whose pages also give the icon shown in their tab.
 */
package com.astuetz;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract int getPageResIcon(int position);
}
