/*
 * Shows one city's news as a paged list, together with a city card. onCreateView builds the views
 * and the adapter, reads the stored current city and calls firstLoadData, which waits until the
 * view exists and the page is visible. Every server request carries mCity's code, so the list
 * loads only once a city is known. Results come back through putLoadFirst, putLoadDown and
 * putLoadUp, which build cards and post the display to mHandler. start_seq holds the last shown
 * sequence number, from which load more asks the next page. A city-selection event with a
 * different city clears the list and reloads it without the cache.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.async.CacheQueryRequest;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.event.NewsSelectLocationEvent;
import com.cmcm.onews.infoc.InfocReporter;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsLocationSelectActivity;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.card.ExpandableItem;
import com.cmcm.onews.ui.card.ExpireHintModel;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.LocationUtils;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

/**
 * The local channel (code 45): the news of the user's city, headed by a card that names the city
 * and changes it. The city is the stored current one; without one it is looked up by position.
 */
public class NewsLocalListFragment extends NewsBaseListFragment {
    /**
     * Indexes of the children of mNewsCmView that this class switches between.
     */
    private static final int NEWS_LOADING = 0;
    private static final int NEWS_LIST = 2;
    /**
     * Used twice: as the number of cached news read on a first load, and as the page size asked of
     * the server on load more.
     */
    private static final int CACHE_LIMIT = 20;

    NewsListAdapter3 mAdapter;
    CmPullToFreshView mCmPullToFreshView;
    CmRecyclerView mListRecyclerView;
    CollapsibleItem mLoadMoreItem;
    MareriaProgressBar mMareria;
    CmViewAnimator mNewsCmView;
    TextView mNotifyTextR2;
    ImageView mNotifyError;
    TextView mResultText;

    /**
     * The city whose news is shown; loadFirst, pullLoadDown and pullLoadUp put its code into their
     * requests.
     */
    CityInfo mCity;
    /**
     * A city found by position that differs from a current city that was itself found, not chosen;
     * it is held while the user is asked, and a city event clears it along with mIsNeedShowDialog.
     */
    CityInfo mTempCity;
    boolean mIsNeedShowDialog;
    LocalDialog mCityGpsDialog;

    /**
     * Set back to 0 whenever the back button switches between shown and hidden.
     */
    int startBack;
    /**
     * Volatile so that a write from another thread is seen by the checks here. isPullDown and
     * isPullUp stop a second request of the same kind, and onDestroyView clears all three flags.
     */
    volatile boolean isTTL_Expired = false;
    volatile boolean isPullDown = false;
    volatile boolean isPullUp = false;

    private RelativeLayout mBack;
    private LinearLayout mRefreshNotify;
    private RelativeLayout mRefresh;
    private MareriaProgressBar mRefreshMareria;
    private ViewStub mResultErrorCode;
    private View mResultRoot;
    private ExpandableItem mLocalHeader;
    private ExpireHintModel mNewsDivider;
    /**
     * Starts false, so the hideBack(0L) call in onCreateView really runs and hides the back button
     * at once.
     */
    private boolean isBackHidden = false;
    /**
     * The seq of the last news in the newest first-load or load-more result, from which load more
     * asks the next page. It stays Integer.MIN_VALUE until such a result has news, and is reset to
     * it after a city change.
     */
    private int start_seq = Integer.MIN_VALUE;
    /**
     * A single instance, so that hideBackDelay can remove the pending post before posting it
     * again.
     */
    private final Runnable hideBackTask = new LocalHideBackRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_liveblog_list, container, false);
        mNewsCmView = (CmViewAnimator) view.findViewById(R.id.news);
        mMareria = (MareriaProgressBar) view.findViewById(R.id.news_list_progress);
        mBack = (RelativeLayout) view.findViewById(R.id.news_list_back);
        mBack.setOnClickListener(new LocalScrollToTopListener(this));
        mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);
        mRefreshMareria = (MareriaProgressBar) view.findViewById(R.id.news_refresh_progress);
        mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        mRefresh.setOnClickListener(new LocalRefreshClickListener(this));
        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);
        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        // Five evenly spaced keyframes: the toast stays fully opaque for the first three quarters
        // of the animation and fades out in the last quarter.
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        // Must run before updateHeader, which uses the header card and the adapter created here.
        initRecyclerView();
        mCity = LocationUtils.getCurrentCity(getContext());
        updateHeader();
        // Set just before firstLoadData, whose guard needs it. A visibility hint that arrived
        // before the view existed loaded nothing, and this call catches it up.
        isInitialize = true;
        // isBackHidden is still false here, so this moves the back button out of sight with zero
        // animation time.
        hideBack(0L);
        new CitiesUpdateTimestampTask(this).execute(new Void[0]);
        firstLoadData();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new SafeLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListRecyclerView.setLayoutManager(layoutManager);
        mListRecyclerView.setPullCallback(new LocalPullToRefreshCallback(this));
        mListRecyclerView.addOnScrollListener(new LocalListScrollListener(this));
        mCmPullToFreshView.setLoadMoreListener(new LocalLoadMoreListener(this));
        mCmPullToFreshView.setHeaderView(new FreshTopView(getContext()));
        hasNetWork = NetworkUtils.isNetworkAvailable(AppContext.getContext());
        // The adapter is a LocalLoadUpCallback, which is a NewsListAdapter3; it starts with the
        // stored show-image setting and the network state read just above.
        mBaseAdapter = new LocalLoadUpCallback(this, getContext(), NewsPreferences.getInstance(getContext()).isShowImage(), hasNetWork);
        mAdapter = (NewsListAdapter3) mBaseAdapter;
        mLocalHeader = new ExpandableItem(null, mScenario);
        mLocalHeader.setExpanded(true);
        mLocalHeader.setListener(new LocalListChangeLocationListener(this));
        // The city card goes in through addFooterItem and the load-more row through addTopItem;
        // onHandleEvent_EventNewsSelectLocation adds the card again after clearItems.
        mAdapter.addFooterItem(mLocalHeader);
        mLoadMoreItem = new CollapsibleItem(null, mScenario);
        mAdapter.addTopItem(mLoadMoreItem);
        mListRecyclerView.setAdapter(mAdapter);
    }

    /** The header card names the current city and offers to change it, or to choose one. */
    private void updateHeader() {
        // A null name is passed while no city is known yet.
        mLocalHeader.setState(false, mCity == null ? null : mCity.getCity());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change tries the first load, but the guard in firstLoadData lets only
        // one through until isLoadFirst is cleared again.
        firstLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending posts (shown results, empty checks, the delayed back hide) so that none of
        // them touches the destroyed views. The flags are cleared so that a later view can send
        // requests again.
        mHandler.removeCallbacksAndMessages(null);
        isPullDown = false;
        isPullUp = false;
        isTTL_Expired = false;
    }

    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        // Clearing the flag lets firstLoadData run again, so the list reloads in the new language.
        isLoadFirst = false;
        firstLoadData();
    }

    /** Nothing loads until there is a city: without one, the city of the position is looked up. */
    private void firstLoadData() {
        // Needs the view built, the page visible and no first load done. isLoadFirst is set at
        // once, so repeated visibility hints start no second load.
        if (isInitialize && isVisibleToUser && !isLoadFirst) {
            isLoadFirst = true;
            mNewsCmView.setDisplayedChild(NEWS_LOADING);
            // The runnable is posted whether or not a city is known; the load below starts only
            // when there is a city.
            mHandler.post(new LocalGetCurrCityRunnable(this));
            if (mCity != null) {
                loadFirst(false);
            }
        }
    }

    /** The cached page and the server's first page; a new city skips the cache of the old one. */
    private void loadFirst(boolean newCity) {
        // While a pull-down request is running, no first load is sent.
        if (isPullDown) {
            return;
        }
        RefreshRequest request = newRequest(newCity);
        request.build();
        // mCity must be non-null here; each caller either checks it or has just set it.
        request.getRequest().setUserCity(mCity.getCityCode());
        NewsRequest[] requests;
        // Example: on a city switch newCity is true, so only the forced server request goes out
        // and the old city's 20 cached news are not read. Otherwise the 20-news cache query comes
        // first in the array, followed by the server request.
        if (newCity) {
            requests = new NewsRequest[]{request};
        } else {
            CacheQueryRequest cacheQuery = new CacheQueryRequest(mScenario);
            cacheQuery.setCount(CACHE_LIMIT);
            requests = new NewsRequest[]{cacheQuery, request};
        }
        new LocalPullDownFirstCallback(this).execute(requests);
    }

    private RefreshRequest newRequest(boolean force) {
        RefreshRequest request = new RefreshRequest(mScenario);
        // Forced for a new city and for pull down; the page index is always 1.
        request.setForceRefresh(force);
        request.setPageIndex(1);
        return request;
    }

    final void getCurrCity() {
        new GetONewsCityTask(this).execute(new Void[0]);
    }

    /**
     * The city of the position: without a current city it becomes the current one; one other than
     * a current city that was found the same way (not chosen) is kept until the user is asked.
     */
    final void saveONewsCity(CityInfo city) {
        // Example cases: 1) No city found and none stored: the GPS dialog opens and the list is
        // shown if it has items. 2) A city found and none stored: the found city becomes the
        // current one. 3) Found city B while a position-found city A is current: B goes into
        // mTempCity and the user is asked to keep A or switch. 4) A user-chosen current city, an
        // equal city, or no found city while one is stored: nothing changes.
        if (city == null) {
            if (mCity == null) {
                showGpsDialog();
                showNewsList();
            }
        } else if (mCity == null) {
            LocationUtils.changeCity(getContext(), city);
        } else if (!mCity.isUserCity() && !city.equals(mCity)) {
            mTempCity = city;
            mIsNeedShowDialog = true;
            if (getActivity() != null) {
                new LocalDialog(getActivity(), getString(R.string.local_city_changed, city.getCity()), R.string.local_city_keep,
                        R.string.local_city_switch, new CityChangeDialogListener(this, city), false).show();
            }
        }
    }

    private void showGpsDialog() {
        NewsPreferences preferences = NewsPreferences.getInstance(getContext());
        // Shown only while an activity is attached, and only if the user has not asked to stop
        // seeing it.
        if (getActivity() != null && !preferences.isCityNotShowGpsDialog()) {
            mCityGpsDialog = new LocalDialog(getActivity(), getString(R.string.local_gps_message), R.string.local_gps_settings,
                    R.string.onews__cancle, new LocalListGpsDialogListener(this), true);
            mCityGpsDialog.show();
        }
    }

    final void setNotShowDialogAgain(boolean notShowAgain) {
        // Passing false never clears a choice stored earlier.
        if (notShowAgain) {
            NewsPreferences.getInstance(getContext()).setCityNotShowGpsDialog();
        }
    }

    final void goToSetingGps() {
        // startActivity on a fragment that is not attached throws, hence the activity check.
        if (getActivity() != null) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    final void startToChangeLocation() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), NewsLocationSelectActivity.class));
        }
    }

    /** A city chosen in the location screen (or found by position): the list reloads with it. */
    @Override
    protected void onHandleEvent_EventNewsSelectLocation(NewsSelectLocationEvent event) {
        super.onHandleEvent_EventNewsSelectLocation(event);
        // The city is read back from the stored current city, not from the event. Nothing happens
        // without a city or without a view.
        CityInfo city = LocationUtils.getCurrentCity(getContext());
        if (city == null || getView() == null) {
            return;
        }
        // Computed before mCity is replaced. The header is refreshed in every case, but the list
        // reloads only for a different city.
        boolean changed = !city.equals(mCity);
        mCity = city;
        mTempCity = null;
        mIsNeedShowDialog = false;
        updateHeader();
        if (changed) {
            // isLoadFirst set to true keeps firstLoadData from starting a cached first load
            // alongside this one. start_seq is reset so that load more does not continue the old
            // city's sequence.
            isLoadFirst = true;
            start_seq = Integer.MIN_VALUE;
            // clearItems also removes the city card, so the card is added back straight away.
            mAdapter.clearItems();
            mAdapter.addFooterItem(mLocalHeader);
            mAdapter.notifyDataSetChanged();
            mNewsCmView.setDisplayedChild(NEWS_LOADING);
            loadFirst(true);
        }
    }

    final void refresh() {
        // Ignored while a pull down is running or before a city is known; the spinner replaces the
        // refresh text until refreshFinish.
        if (!isPullDown && mCity != null) {
            mRefreshNotify.setVisibility(View.INVISIBLE);
            mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            mRefreshMareria.setVisibility(View.VISIBLE);
            mRefreshMareria.startSpinning();
            loadFirst(false);
        }
    }

    final void refreshFinish() {
        mRefreshNotify.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        mRefreshMareria.setVisibility(View.GONE);
        mRefreshMareria.stopSpinning();
    }

    public void putLoadFirst(LoadResult result) {
        if (!isFinish() && mAdapter != null) {
            // start_seq moves to this result's last news before the cards are shown. The cards are
            // built on the calling thread, and only their display is posted to mHandler.
            updateStartSeq(result);
            mHandler.post(new LocalShowNewsRunnable(this, result, CardFactory.createCards(result)));
        }
    }

    final void delayShowTTL_ExpiredFirst(LoadResult result, List cards, long delay) {
        // The first-load result is shown after delay milliseconds, through mHandler.
        mHandler.postDelayed(new LocalLoadFirstFinishRunnable(this, result, cards), delay);
    }

    final void loadFirstFinish() {
        if (mAdapter != null) {
            // The empty check runs one second after the first load ends.
            mHandler.postDelayed(new LocalEmptyCheckRunnable(this), 1000L);
        }
    }

    /** Pull down: newer news of the city. */
    public void pullLoadDown() {
        // The counter grows on every call, even when the request is skipped because another one is
        // running.
        infoc_refresh++;
        if (!isPullDown) {
            RefreshRequest request = newRequest(true);
            // Pull down always forces the server and reads no cache. Its result, through
            // putLoadDown, leaves start_seq unchanged, so load more keeps its place.
            NewsRequest[] requests = request.build();
            request.getRequest().setUserCity(mCity.getCityCode());
            new LocalPullDownLoadCallback(this).execute(requests);
        }
    }

    public void putLoadDown(LoadResult result) {
        if (!isFinish() && mAdapter != null) {
            mHandler.post(new LocalRefreshResultRunnable(this, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    /** The end of the list: the page after the last shown news. */
    final void pullLoadUp() {
        infoc_upload++;
        if (!isPullUp) {
            RefreshRequest request = newRequest(false);
            // Example: if the last shown news has seq 31, the request asks for up to 20 news from
            // 31. Before any result with news, it asks from Integer.MIN_VALUE.
            request.setRange(true, start_seq, CACHE_LIMIT);
            NewsRequest[] requests = request.buildLoadMore();
            request.getRequest().setUserCity(mCity.getCityCode());
            new LocalPullUpLoadCallback(this).execute(requests);
        }
    }

    public void putLoadUp(LoadResult result) {
        if (!isFinish() && mAdapter != null) {
            updateStartSeq(result);
            mHandler.post(new LocalLoadMoreResultRunnable(this, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    private void updateStartSeq(LoadResult result) {
        // A null or empty result leaves start_seq as it was, so an empty page does not lose the
        // position.
        if (result != null && result.getNewsList() != null && !result.getNewsList().isEmpty()) {
            start_seq = result.getNewsList().get(result.getNewsList().size() - 1).getSeq();
        }
    }

    final void showNewsList() {
        // With no items the current child stays, so the loading view keeps showing; refreshFinish
        // also resets the refresh button.
        if (mAdapter.getItemCount() > 0) {
            mMareria.stopSpinning();
            refreshFinish();
            if (mNewsCmView.getDisplayedChild() != NEWS_LIST) {
                mNewsCmView.setDisplayedChild(NEWS_LIST);
            }
        }
    }

    /** No news for the city: the list stays, with the header card to change the city. */
    final void showNoNews() {
        // The list child is shown even when it is empty, so the city card can still be reached;
        // the load-more row leaves its loading state.
        mNewsCmView.setDisplayedChild(NEWS_LIST);
        mLoadMoreItem.setLoading(false);
    }

    final void initNewsDivider() {
        // Created and inserted only once; later calls reuse it.
        if (mNewsDivider == null) {
            mNewsDivider = new ExpireHintModel(null, mScenario);
            mNewsDivider.setListener(new LocalListScrollToTopListener(this));
            mAdapter.setInsertedItem(mNewsDivider);
        }
    }

    final void showDebugResultCode(LoadResult result) {
        // Acts only when the debug config is enabled and the result is an error DataResult. The
        // stub is inflated once, because a ViewStub leaves the layout when inflated; later errors
        // only replace the text with the request URL.
        if (DebugConfig.getInstance().isEnabled() && result instanceof DataResult && ((DataResult) result).isError()) {
            if (mResultRoot == null) {
                mResultRoot = mResultErrorCode.inflate();
                mResultText = (TextView) mResultRoot.findViewById(R.id.error_code);
                mResultText.setOnClickListener(new LocalCopyTextClickListener(this));
            }
            mResultText.setText(((DataResult) result).getRequestUrl());
        }
    }

    final void showBack(long duration) {
        // The flag stops repeated calls from replaying the same animation.
        if (isBackHidden) {
            isBackHidden = false;
            startBack = 0;
            animateBack(true, duration);
        }
    }

    final void hideBack(long duration) {
        if (!isBackHidden) {
            isBackHidden = true;
            startBack = 0;
            animateBack(false, duration);
        }
    }

    private void animateBack(boolean show, long duration) {
        if (mBack != null) {
            // The travel is 46 dp in pixels. With density 2.0 that is 92 px, so showing slides
            // from 92 to 0 and hiding slides from 0 to 92.
            float height = mBack.getResources().getDisplayMetrics().density * 46;
            ObjectAnimator animator = show ? ObjectAnimator.ofFloat(mBack, "translationY", height, 0f)
                    : ObjectAnimator.ofFloat(mBack, "translationY", 0f, height);
            animator.setDuration(duration);
            animator.start();
        }
    }

    final void hideBackDelay() {
        // Removing first keeps a single pending task, so the button hides 3 seconds after the
        // latest call.
        mHandler.removeCallbacks(hideBackTask);
        mHandler.postDelayed(hideBackTask, 3000L);
    }

    final void reportSeptalline(int action) {
        // Each call sends one report carrying this list's scenario code and the given action.
        InfocReporter reporter = new InfocReporter();
        reporter.setScenario(mScenario.getCode());
        reporter.setAction(action);
        reporter.report();
    }
}
