/*
 * Builds the direct-sending screen's pages from a list of tab titles: each position's title is
 * compared with the activity's four label strings to pick a live video, scorecard, commentary or
 * chat fragment. Each created fragment is also stored back on the activity so it can reach that
 * page later, and the arguments come from the activity's current match and news fields, which must
 * be set before the pager asks for a page.
 */
package com.cmcm.onews.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.fragment.NewsDirectCommentsFragment;
import com.cmcm.onews.fragment.NewsDirectSendingScoreFragment;
import com.cmcm.onews.fragment.NewsDirectSendingTextFragment;
import com.cmcm.onews.fragment.NewsDirectSendingVedioFragment;

import java.util.ArrayList;

public class DirectSendingPagerAdapter extends FragmentPagerAdapter {
    private ArrayList titles;
    final NewsDirectSendingActivity activity;

    public DirectSendingPagerAdapter(NewsDirectSendingActivity activity, FragmentManager fm, ArrayList titles) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        NewsBaseFragment fragment = null;
        String title = (String) this.titles.get(position);
        // Pages are chosen by title, not by position, so tab order follows the titles list; a
        // title matching no label leaves the fragment null.
        if (activity.liveLabel.equals(title)) {
            // The start time is multiplied by 1000 before it is passed on; 1500 becomes 1500000.
            activity.videoFragment = NewsDirectSendingVedioFragment.newInstance(activity.currentMatch.getStartTime() * 1000L,
                    activity.matchStatus, activity.matchId);
            fragment = activity.videoFragment;
        } else if (activity.scorecardLabel.equals(title)) {
            activity.scoreFragment = NewsDirectSendingScoreFragment.newInstance(activity.currentMatch.getStartTime() * 1000L,
                    activity.news.getContentId(), activity.matchId, activity.relatedContentId,
                    activity.matchTitle, activity.voteCount, activity.buildShareUrl(),
                    activity.news.getTitle(), activity.scenario, activity.from);
            fragment = activity.scoreFragment;
        } else if (activity.commentaryLabel.equals(title)) {
            activity.textFragment = NewsDirectSendingTextFragment.newInstance(activity.currentMatch.getStartTime() * 1000L,
                    activity.currentMatch.isFinished(), activity.matchId);
            fragment = activity.textFragment;
        } else if (activity.chatLabel.equals(title)) {
            activity.commentsFragment = NewsDirectCommentsFragment.newInstance(
                    activity.news, activity.scenario, activity.from, activity.relatedContentId, activity.relatedUpack, activity.matchId);
            fragment = activity.commentsFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages instead of an exception.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the list falls back to the base class title.
        if (titles != null && titles.size() > position) {
            return (CharSequence) titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
