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

    /** A channel keeps its list when the tabs are reordered. */
    @Override
    public long getItemId(int position) {
        return fragment.getScenarioAt(position).getCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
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
