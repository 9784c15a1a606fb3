/*
 * Shared base for the channel list screens. The factory picks the subclass by scenario code: 45
 * gets NewsLocalListFragment and every other code gets NewsListFragment. Subclasses fill
 * mBaseAdapter and the bottom toast views, and the helpers here use them.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ad.NewsListListener;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Base of the news list screens: the adapter seen through NewsListListener, the bottom toast for
 * load-more results and the refresh result texts.
 */
public class NewsBaseListFragment extends NewsBaseFragment {
    /**
     * Subclasses must set this before getItemView or removeItem is called, because both use it
     * without a null check.
     */
    protected NewsListListener mBaseAdapter;
    protected int infoc_refresh;
    protected int infoc_upload;
    protected RelativeLayout mToastBottom;
    protected TextView mToastBottomText;
    protected ObjectAnimator mToastBottomAnimator;

    public static NewsBaseListFragment newInstance(ONewsScenario scenario) {
        NewsBaseListFragment fragment = scenario.getCode() == 45 ? new NewsLocalListFragment() : new NewsListFragment();
        setArgument(fragment, scenario);
        return fragment;
    }

    /**
     * -1 tells of a failed load, 0 of no more news.
     */
    void toastLoadMore(int code) {
        // Returns quietly until a subclass has built the toast views. mToastBottomText is not
        // checked, so it must be set together with mToastBottom.
        if (mToastBottom == null || mToastBottomAnimator == null) {
            return;
        }
        // Only -1 picks the error text; 0 and any other code show the no-more text.
        mToastBottomText.setText(code == -1 ? R.string.onews__load_more_error : R.string.onews__load_more_no_more);
        mToastBottom.setVisibility(View.VISIBLE);
        // The duration is set again on each call, so the subclass's animator runs its alpha
        // keyframes over two seconds.
        mToastBottomAnimator.setDuration(2000L);
        mToastBottomAnimator.start();
    }

    /**
     * -1 error, 0 nothing new, -100 an expired cache was refreshed, any other count "n new".
     */
    String getLoadRefreshString(int count) {
        // getString needs an attached activity, so a detached fragment gets an empty string
        // instead.
        if (getActivity() == null) {
            return "";
        }
        // The special codes are checked before the count case. For example, 5 becomes the "n new"
        // text with 5 in it, while an unlisted negative such as -2 also falls through to that
        // text.
        if (count == -1) {
            return getString(R.string.onews__refresh_error);
        } else if (count == 0) {
            return getString(R.string.onews__refresh_no_news);
        } else if (count == -100) {
            return getString(R.string.onews__refresh_cache_expired);
        }
        return getString(R.string.onews__refresh_news_count, count);
    }

    View getItemView(NewsItem item, ONewsScenario scenario, ListView listView) {
        int position = mBaseAdapter.indexOfCard(item, scenario);
        if (position < 0 || listView == null) {
            return null;
        }
        // Converts the adapter position to a child index among the visible rows. For example,
        // position 12 with first visible 10 gives child 2; a row that is off screen makes
        // getChildAt return null.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    void removeItem(NewsItem item, ONewsScenario scenario) {
        mBaseAdapter.removeCard(item, scenario);
    }
}
