/*
 * One channel's news list. The first load asks for the cache and the server's first page together.
 * Pull down forces a refresh, and reaching the end loads the next page, using start_seq as the
 * cursor. Callback results arrive in putLoadFirst, putLoadDown and putLoadUp, which update the
 * cursor, build cards and post the adapter work as tasks to mHandler. The flags isPullDown and
 * isPullUp keep a second request of the same kind from starting. mNews flips between loading,
 * no-network and list children.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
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
import com.cmcm.onews.event.DeleteSingleEvent;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.event.NewsReadEvent;
import com.cmcm.onews.event.TranslateEvent;
import com.cmcm.onews.infoc.InfocReporter;
import com.cmcm.onews.infoc.SearchReporter;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.ActionCardModel;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.card.DividerCard;
import com.cmcm.onews.ui.card.ExpireHintModel;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

/**
 * One channel's news: the cache first, then the server; pull down for newer news, the end of the
 * list loads the next page. With setVideoTab it is the video tab of NewsActivity.
 */
public class NewsListFragment extends NewsBaseListFragment {
    /**
     * Child indexes in the mNews view animator; they must match the layout's child order.
     */
    private static final int NEWS_LOADING = 0;
    private static final int NEWS_NONET = 1;
    private static final int NEWS_LIST = 2;
    /**
     * Used both as the cache read size and as the page size for load-more.
     */
    private static final int CACHE_LIMIT = 20;

    NewsListAdapter3 mAdapter;
    CmPullToFreshView mCmPullToFreshView;
    CmRecyclerView mListRecyclerView;
    CollapsibleItem mLoadMoreItem;
    MareriaProgressBar mMareria;
    CmViewAnimator mNews;
    TextView mNotifyTextR2;
    ImageView mNotifyError;
    TextView mResultText;

    private RelativeLayout mBack;
    private LinearLayout mRefreshNotify;
    private RelativeLayout mRefresh;
    private MareriaProgressBar mRefreshMareria;
    private ViewStub mResultErrorCode;
    private View mResultRoot;
    DividerCard mOfflineTip;
    private ExpireHintModel mNewsDivider;

    int mSearchItemHeight;
    boolean isScrollHeight;
    boolean isScroll;
    int startBack;
    int mONewsSize;
    /**
     * Volatile, so a write from any thread is seen by the next check here. onDestroyView resets
     * all three.
     */
    volatile boolean isTTL_Expired = false;
    volatile boolean isPullDown = false;
    volatile boolean isPullUp = false;
    boolean mIsVideoTab = false;

    private boolean isBackHidden = false;
    /**
     * MIN_VALUE until a result with news arrives; a load-more before that sends this value as its
     * start.
     */
    private int start_seq = Integer.MIN_VALUE;
    /**
     * A single instance, so that removeCallbacks in hideBackDelay can cancel the pending one.
     */
    private final Runnable hideBackTask = new HideBackTask(this);

    public void setVideoTab() {
        mIsVideoTab = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_liveblog_list, container, false);
        mNews = (CmViewAnimator) view.findViewById(R.id.news);
        mMareria = (MareriaProgressBar) view.findViewById(R.id.news_list_progress);
        mBack = (RelativeLayout) view.findViewById(R.id.news_list_back);
        mBack.setOnClickListener(new ScrollToTopClickListener(this));
        mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);
        mRefreshMareria = (MareriaProgressBar) view.findViewById(R.id.news_refresh_progress);
        mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        mRefresh.setOnClickListener(new RefreshClickListener(this));
        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);
        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        // Five keyframes spread evenly over the two seconds set in toastLoadMore, so alpha holds
        // at 1 for 1.5 s and fades to 0 in the last 0.5 s.
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        initRecyclerView();
        // Must be set before firstLoadData, which does nothing while it is false.
        isInitialize = true;
        // isBackHidden starts false, so this hides the back-to-top button at once, with no
        // animation time.
        hideBack(0L);
        firstLoadData();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new SafeLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mListRecyclerView.setLayoutManager(layoutManager);
        mListRecyclerView.setPullCallback(new PullRefreshListener(this));
        mListRecyclerView.addOnScrollListener(new ScrollBackListener(this));
        mCmPullToFreshView.setLoadMoreListener(new PullLoadListener(this));
        mCmPullToFreshView.setHeaderView(new FreshTopView(getContext()));
        hasNetWork = NetworkUtils.isNetworkAvailable(AppContext.getContext());
        mBaseAdapter = new NewsItemAdapter(this, getContext(), NewsPreferences.getInstance(getContext()).isShowImage(), hasNetWork);
        // The same object as mBaseAdapter, so NewsItemAdapter must be a NewsListAdapter3 or this
        // cast fails.
        mAdapter = (NewsListAdapter3) mBaseAdapter;
        mOfflineTip = new DividerCard(null, mScenario);
        mAdapter.addBottomItem(mOfflineTip);
        // setVideoTab must be called before onCreateView, or the video tab gets the search card
        // too.
        if (!mIsVideoTab) {
            ActionCardModel searchItem = new ActionCardModel(null, mScenario);
            searchItem.setClickListener(new SearchClickListener(this));
            searchItem.setSizeListener(new SearchItemHeightListener(this));
            mAdapter.addDividerItem(searchItem);
        }
        mLoadMoreItem = new CollapsibleItem(null, mScenario);
        mAdapter.addTopItem(mLoadMoreItem);
        mListRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; onVisibilityChanged then returns early while mAdapter
        // is null.
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not go through setUserVisibleHint, so the flag is kept in step here.
        isVisibleToUser = !hidden;
        onVisibilityChanged(!hidden);
    }

    private void onVisibilityChanged(boolean visible) {
        if (mAdapter == null) {
            return;
        }
        if (visible) {
            mAdapter.onResume();
            // The first time the list is visible it runs the first load; later times only check
            // whether the cache has expired.
            if (isLoadFirst) {
                needFreshNews();
            } else {
                firstLoadData();
            }
        } else {
            mAdapter.onPause();
            // Video stops when the tab is hidden, but not while the fragment is finishing.
            if (!isFinish()) {
                VideoPlayerManager.getInstance().stopVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null && isVisibleToUser) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // Cleared so that a view created again can start loads, instead of seeing a request still
        // marked as running.
        isPullDown = false;
        isPullUp = false;
        isTTL_Expired = false;
    }

    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        // Clearing isLoadFirst lets the load run again in the new language; if the page is hidden,
        // it waits until it becomes visible.
        isLoadFirst = false;
        firstLoadData();
    }

    private void firstLoadData() {
        // For example, a page created off screen has isVisibleToUser false and loads only once it
        // becomes visible.
        if (isInitialize && isVisibleToUser && !isLoadFirst) {
            isLoadFirst = true;
            mAdapter.clearItems();
            mAdapter.notifyDataSetChanged();
            // While a pull-down is running the list is cleared but no new load starts, and
            // isLoadFirst stays true.
            if (!isPullDown) {
                mNews.setDisplayedChild(NEWS_LOADING);
                loadFirst();
            }
        }
    }

    /** The cached page, then the server's first page. */
    private void loadFirst() {
        CacheQueryRequest cacheQuery = new CacheQueryRequest(mScenario);
        cacheQuery.setCount(CACHE_LIMIT);
        RefreshRequest request = new RefreshRequest(mScenario);
        request.setPageIndex(1);
        request.build();
        // The cache request goes first in the array and the server request second, so cached news
        // can show before the network answers.
        new PullRefreshCallback(this).execute(new NewsRequest[]{cacheQuery, request});
    }

    final void refresh() {
        // The refresh button is ignored while a pull-down runs; its spinner is stopped again in
        // refreshFinish, called from showNewsList.
        if (!isPullDown) {
            mRefreshNotify.setVisibility(View.INVISIBLE);
            mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            mRefreshMareria.setVisibility(View.VISIBLE);
            mRefreshMareria.startSpinning();
            loadFirst();
        }
    }

    final void refreshFinish() {
        mRefreshNotify.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        mRefreshMareria.setVisibility(View.GONE);
        mRefreshMareria.stopSpinning();
    }

    public void putLoadFirst(LoadResult result) {
        if (isFinish()) {
            return;
        }
        // The cursor moves before the cards are built, so the next load-more follows this result.
        updateStartSeq(result);
        List cards = CardFactory.createCards(result);
        if (result instanceof DataResult && ((DataResult) result).isError()) {
            changeOfflineTip(cards);
        }
        // The adapter is changed only inside the posted task, and not on the caller's thread.
        if (mAdapter != null && mNews != null) {
            mHandler.post(new NewsLoadResultTask(this, result, cards));
        }
    }

    final void delayShowTTL_ExpiredFirst(LoadResult result, List cards, long delay) {
        mHandler.postDelayed(new ListRefreshRunnable(this, result, cards), delay);
    }

    final void loadFirstFinish() {
        if (mAdapter != null) {
            // The empty-state check runs one second after loading ends.
            mHandler.postDelayed(new ListEmptyStateRunnable(this), 1000L);
        }
    }

    /** After the first load, a cache older than the refresh limit is refreshed. */
    final void needFreshNews() {
        mHandler.post(new ExpiredCacheRefresher(this));
    }

    /** Pull down: newer news from the server. */
    public void pullLoadDown() {
        // The counter grows on every pull, including pulls ignored because one is already running.
        infoc_refresh++;
        if (!isPullDown) {
            RefreshRequest request = new RefreshRequest(mScenario);
            request.setForceRefresh(true);
            new PullLoadDownCallback(this).execute(request.build());
        }
    }

    public void putLoadDown(LoadResult result) {
        if (!isFinish() && mAdapter != null) {
            // a refresh stores its news anew, so the next page follows them
            updateStartSeq(result);
            // The cast means this callback must deliver a DataResult.
            mHandler.post(new ListOfflineRefreshRunnable(this, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    /** The end of the list: the page after the last shown news. */
    final void pullLoadUp() {
        infoc_upload++;
        if (!isPullUp) {
            RefreshRequest request = new RefreshRequest(mScenario);
            // Asks for CACHE_LIMIT items from the cursor. For example, if the last shown news has
            // seq 5230, the request uses 5230 and 20.
            request.setRange(true, start_seq, CACHE_LIMIT);
            request.setTtlFlag(false);
            request.setPageIndex(1);
            new PullLoadUpCallback(this).execute(request.buildLoadMore());
        }
    }

    public void putLoadUp(LoadResult result) {
        if (!isFinish() && mAdapter != null) {
            updateStartSeq(result);
            mHandler.post(new ListLoadMoreRunnable(this, (DataResult) result, CardFactory.createCards(result)));
        }
    }

    private void updateStartSeq(LoadResult result) {
        if (result != null && result.getNewsList() != null && !result.getNewsList().isEmpty()) {
            // The last item's seq becomes the cursor. A null or empty result leaves it as it was,
            // so the next load-more asks for the same range again.
            start_seq = result.getNewsList().get(result.getNewsList().size() - 1).getSeq();
        }
    }

    final void showNewsList() {
        // With no items, the loading or no-network child stays on screen.
        if (mAdapter.getItemCount() > 0) {
            mMareria.stopSpinning();
            refreshFinish();
            if (mNews.getDisplayedChild() != NEWS_LIST) {
                mNews.setDisplayedChild(NEWS_LIST);
            }
        }
    }

    /** The list has no dislike button yet, so there is no guide to point at. */
    final void showGuide() {
    }

    /** The "refreshed up to here" divider, placed after the newest pulled news. */
    final void initNewsDivider() {
        // Created once and handed to the adapter; later calls do nothing.
        if (mNewsDivider == null) {
            mNewsDivider = new ExpireHintModel(null, mScenario);
            mNewsDivider.setListener(new ScrollToTopListener(this));
            mAdapter.setInsertedItem(mNewsDivider);
        }
    }

    final boolean isCurrentHot() {
        // Only scenario code 2 counts as the hot channel.
        return mScenario != null && mScenario.getCode() == 2;
    }

    /** A failed load counts the cached news in the background and shows the offline tip. */
    final void changeOfflineTip(List list) {
        // The list argument is not read; the count is done on the background thread.
        BackgroundThread.post(new OfflineCacheLoadTask(this));
    }

    final void setHeadViewOfflineTip(String tip) {
        if (mOfflineTip != null && mAdapter != null) {
            mOfflineTip.setText(tip);
            mOfflineTip.setExpanded(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    final void showDebugResultCode(LoadResult result) {
        // Only in debug builds and for error results. The view stub is inflated once and reused,
        // and it shows the request URL.
        if (DebugConfig.getInstance().isEnabled() && result instanceof DataResult && ((DataResult) result).isError()) {
            if (mResultRoot == null) {
                mResultRoot = mResultErrorCode.inflate();
                mResultText = (TextView) mResultRoot.findViewById(R.id.error_code);
                mResultText.setOnClickListener(new CopyResultClickListener(this));
            }
            mResultText.setText(((DataResult) result).getRequestUrl());
        }
    }

    final void showBack(long duration) {
        // The flag makes repeated calls do nothing; startBack is reset on each real change.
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
            // 46 dp in pixels. For example, density 2.0 gives 92 px, so the hidden button sits 92
            // px below its place.
            float height = mBack.getResources().getDisplayMetrics().density * 46;
            ObjectAnimator animator = show ? ObjectAnimator.ofFloat(mBack, "translationY", height, 0f)
                    : ObjectAnimator.ofFloat(mBack, "translationY", 0f, height);
            animator.setDuration(duration);
            animator.start();
        }
    }

    final void hideBackDelay() {
        // Removed before posting, so repeated calls restart the three-second timer instead of
        // adding more tasks.
        mHandler.removeCallbacks(hideBackTask);
        mHandler.postDelayed(hideBackTask, 3000L);
    }

    /** A search card left half out of view snaps to the nearer edge. */
    final void scrollSearchItem() {
        View first = mListRecyclerView.getChildAt(0);
        // Acts only after scrolling, with a measured card height, and while the first visible row
        // is adapter position 0.
        if (!isScroll || mSearchItemHeight <= 0 || first == null || mListRecyclerView.getChildAdapterPosition(first) != 0) {
            return;
        }
        int top = first.getTop();
        if (top < 0 && -top < mSearchItemHeight) {
            // Snaps to the nearer edge. With height 100 and top -70, 70 > 50 scrolls by 30 and
            // hides the card; with top -30 it scrolls by -30 and shows the card in full.
            mListRecyclerView.smoothScrollBy(0, -top > mSearchItemHeight / 2 ? mSearchItemHeight + top : top);
        }
    }

    public void reportSearch(byte action) {
        SearchReporter reporter = new SearchReporter();
        reporter.setType(action);
        reporter.report();
    }

    final void reportSeptalline(int action) {
        InfocReporter reporter = new InfocReporter();
        reporter.setScenario(mScenario.getCode());
        reporter.setAction(action);
        reporter.report();
    }

    final void onNetWorkChange(boolean network) {
        if (network) {
            // When the network comes back the offline tip is collapsed; when it is lost the tip is
            // rebuilt.
            mOfflineTip.setExpanded(false);
            mAdapter.notifyDataSetChanged();
        } else {
            changeOfflineTip(null);
        }
    }

    @Override
    protected void onHandleEvent_EventNetworkChanged(EventNetworkChanged event) {
        super.onHandleEvent_EventNetworkChanged(event);
        // Posted to mHandler, so the tip and adapter are changed inside the posted task.
        mHandler.post(new NetworkChangeTask(this));
    }

    @Override
    protected void onHandleEvent_EventImageConfig() {
        super.onHandleEvent_EventImageConfig();
        if (mBaseAdapter != null) {
            mBaseAdapter.onSettingsChanged();
        }
    }

    @Override
    protected void onHandleEvent_EventNewsRead(NewsReadEvent event) {
        super.onHandleEvent_EventNewsRead(event);
        if (mBaseAdapter != null) {
            mBaseAdapter.updateCardCount(event.getScenario(), event.getNewsId(), event.getStatus());
        }
    }

    @Override
    protected void onHandleEvent_EventTranslate(TranslateEvent event) {
        super.onHandleEvent_EventTranslate(event);
        if (mBaseAdapter != null) {
            mBaseAdapter.updateCommentCount(event);
        }
    }

    @Override
    protected void onHandleEvent_EventDeleteSingle(DeleteSingleEvent event) {
        super.onHandleEvent_EventDeleteSingle(event);
        // Only deletions from a scenario of the same category as this list are applied.
        if (mAdapter != null && event.getNews() != null && event.getScenario() != null && mScenario != null
                && mScenario.getCategory() == event.getScenario().getCategory()) {
            // The index is read before the removal, since the card is gone afterwards; a negative
            // index skips the row notification.
            int position = mBaseAdapter.indexOfCard(event.getNews(), event.getScenario());
            mAdapter.removeCard(event.getNews(), event.getScenario());
            if (position >= 0) {
                mAdapter.notifyItemRemoved(position);
            }
        }
    }
}
