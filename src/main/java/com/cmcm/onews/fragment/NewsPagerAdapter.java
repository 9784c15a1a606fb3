package com.cmcm.onews.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One news list per channel of NewsFragment, titled with the channel's name.
 */
class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsFragment fragment;

    NewsPagerAdapter(NewsFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsBaseListFragment.newInstance(fragment.getScenarioAt(position));
    }

    @Override
    public int getCount() {
        return fragment.getScenarioCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getScenarioAt(position).getTitle(fragment.getContext());
    }
}
