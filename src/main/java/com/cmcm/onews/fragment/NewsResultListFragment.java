/*
 * Shows search results for the keywords last passed to firstSearch in a RecyclerView, inside a
 * view animator that switches among loading, no-network, list and no-data children. A first load
 * clears the adapter, shows the loading child and executes a forced-refresh request. putLoadFirst
 * and putLoadUp take load results, record the last news seq and post adapter updates to the shared
 * handler. Paging asks for the next 20 items after that seq. Loads run only once the adapter
 * exists and the fragment is visible. Visibility changes pause or resume the adapter and send
 * reports.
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
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.infoc.ActionReporter;
import com.cmcm.onews.infoc.InfocReporter;
import com.cmcm.onews.infoc.SearchReporter;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.DividerItemDecoration;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

// 搜索时使用
public class NewsResultListFragment extends NewsBaseListFragment {
    /**
     * The scenario is attached through the inherited setArgument helper; both request builders and
     * infocact read mScenario.
     */
    public static NewsResultListFragment newInstance(ONewsScenario scenario) {
        NewsResultListFragment newsListFragment = new NewsResultListFragment();
        setArgument(newsListFragment, scenario);
        return newsListFragment;
    }

    MareriaProgressBar mMareria;

    CmViewAnimator mNews;

    TextView mNotifyTextR2;

    ImageView mNotifyError;

    /**
     * Indices passed to mNews.setDisplayedChild; they must follow the order of the animator's
     * children in the layout.
     */
    private static final int NEWS_LOADING = 0;
    private static final int NEWS_NONET = 1;
    private static final int NEWS_LIST = 2;
    private static final int NEWS_NODATA = 3;

    /**
     * Used as the load-more page size.
     */
    private static final int CACHE_LIMIT = 20;// 缓存数

    private CmRecyclerView mCmRecyclerView;

    private LinearLayout mRefreshNotify;
    private RelativeLayout mRefresh;

    /**
     * pullLoadFirst and refresh skip work while isPullDown is set, and pullLoadUp skips while
     * isPullUp is set; onDestroyView clears all three.
     */
    volatile boolean isPullDown = false;
    volatile boolean isPullUp = false;
    volatile boolean isTTL_Expired = false;

    // 翻页加载
    CollapsibleItem mLoadMoreItem;

    /**
     * Seq of the last news item in the most recent non-empty result, and Integer.MIN_VALUE before
     * one arrives; pullLoadUp continues paging from it.
     */
    private int start_seq = Integer.MIN_VALUE;

    boolean mIsVideoTab = false;

    String mKeywords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_news_result_list, container, false);
        initView(view);
        return view;
    }

    NewsListAdapter3 mAdapter;
    private MareriaProgressBar mRefreshMareria;
    private ViewStub mResultErrorCode;
    private View mResultRoot;
    TextView mResultText;

    /**
     * setUserVisibleHint(true) runs after the adapter is created, so mAdapter.onResume is reached.
     * It also calls infocact, which reads mScenario.getCode() without a null check, so the
     * scenario must be set before the view is created.
     */
    private void initView(View view) {
        mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);
        mRefreshMareria = (MareriaProgressBar) view.findViewById(R.id.news_refresh_progress);
        mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        mRefresh.setOnClickListener(new ResultRefreshClickListener(this));

        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);

        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);

        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        mNews = (CmViewAnimator) view.findViewById(R.id.news);
        mMareria = (MareriaProgressBar) view.findViewById(R.id.news_list_progress);

        mCmRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(AppContext.getInstance(),
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCmRecyclerView.setLayoutManager(layoutManager);
        mCmRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.news_list_divider));
        setRecyclerViewAdapter();
        setUserVisibleHint(true);
        initNotify(view);
    }

    private void initNotify(View view) {
        mToastBottom = ((RelativeLayout) view.findViewById(R.id.news_toast_bottom));
        mToastBottomText = ((TextView) view.findViewById(R.id.news_bottom_toast_text));
        // Five evenly spaced keyframes give four intervals, so the toast stays opaque for the
        // first three quarters of the animation and fades out in the last quarter.
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
    }

    /**
     * 设置新闻列表的Adapter
     */
    private void setRecyclerViewAdapter() {
        // Network availability is read once here and handed to the adapter; later connectivity
        // changes do not rebuild it.
        hasNetWork = NetworkUtils.isNetworkAvailable(AppContext.getInstance());
        mBaseAdapter = new ResultListListener(this, getContext(), NewsPreferences.getInstance(getContext())
                .isShowImage(), hasNetWork);
        mAdapter = (NewsListAdapter3) mBaseAdapter;
        mCmRecyclerView.setAdapter(mAdapter);
        mLoadMoreItem = new CollapsibleItem(null, null);
        // The load-more row is the adapter's top item; firstSearch sets it to loading and
        // collapsed before each new search.
        mAdapter.addTopItem(mLoadMoreItem);
        mNews.setDisplayedChild(NEWS_LIST);
        // firstLoadData does nothing until this flag is set.
        isInitialize = true;
    }

    /**
     * 是否视频单独显示
     */
    public void setVideoTab() {
        mIsVideoTab = true;
    }

    // 翻页加载
    final void pullLoadUp() {
        // The counter increases on every call, including calls skipped because isPullUp is set.
        infoc_upload++;
        if (!isPullUp) {
            RefreshRequest request = new RefreshRequest(mScenario);
            // Asks for up to CACHE_LIMIT items from the last seen seq; for example, if the last
            // item had seq 57, the next page starts from 57.
            request.setRange(true, start_seq, CACHE_LIMIT);
            request.setTtlFlag(false);
            request.setPageIndex(1);
            request.setExtraParams(mKeywords);
            new ResultPullUpCallback(this).execute(request.buildLoadMore());
        }
    }

    public void putLoadUp(LoadResult result) {
        if (!isFinish()) {
            // The seq is updated before the delayed post, so a following pullLoadUp already
            // continues from this result.
            updateStartSeq(result);
            DataResult dResult = (DataResult) result;
            // Shown no earlier than 1000 ms after the request started; a slower load at once.
            long duration = Math.min(result.getElapsedTime(), 1000);
            List cards = CardFactory.createCards(result);
            if (null != mAdapter) {
                mHandler.postDelayed(new ResultLoadUpRunnable(this, result, dResult, cards), 1000 - duration);
            }
        }

    }

    /**
     * 第一次搜索
     * 
     * @param key
     */
    public void firstSearch(String key) {
        mKeywords = key;
        mMareria.startSpinning();
        // Scrolling up by the largest int brings the list back to its top before the old items are
        // cleared.
        mCmRecyclerView.smoothScrollBy(0, -Integer.MAX_VALUE);
        mLoadMoreItem.setLoading(true);
        mLoadMoreItem.setExpanded(false);
        // If the fragment is not yet initialized or visible, nothing loads here; the keywords stay
        // stored for the reload in onHiddenChanged or onLanguageChange.
        firstLoadData(mKeywords);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible: report the view and resume the adapter. Hidden: pause it and stop any playing
        // video, unless no scenario is set or the fragment is finishing.
        if (isVisibleToUser) {
            infocact();
            if (null != mAdapter) {
                mAdapter.onResume();
            }
        } else {
            if (null != mAdapter) {
                mAdapter.onPause();
            }
            if (mScenario != null && !isFinish()) {
                VideoPlayerManager.getInstance().stopVideo();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (!hidden) {
            infocact();
            if (null != mAdapter) {
                mAdapter.onResume();
            }
        } else {
            if (null != mAdapter) {
                mAdapter.onPause();
            }
            if (mScenario != null && !isFinish()) {
                VideoPlayerManager.getInstance().stopVideo();
            }
        }
        // This runs on every hidden-state change, but firstLoadData checks isVisibleToUser, which
        // was just set to !hidden. Hiding therefore loads nothing, while showing clears the list
        // and repeats the search.
        firstLoadData(mKeywords);
    }

    private void infocact() {
        InfocReporter inforeport = new InfocReporter();
        // Both reporters are sent with type 2.
        inforeport.setScenario(mScenario.getCode());
        inforeport.setType(2);
        inforeport.report();
        new ActionReporter().setType(2).report();
    }

    private void firstLoadData(String key) {
        if (isInitialize && isVisibleToUser) {
            if (null != mAdapter) {
                // Every item is cleared and the adapter notified before the new load starts, so
                // old results never mix with new ones.
                mAdapter.clearItems();
                mAdapter.notifyDataSetChanged();
            }
            isLoadFirst = true;
            pullLoadFirst(key);
        }
    }

    private void pullLoadFirst(String key) {
        if (!isPullDown) {
            // The loading child is shown before the request runs, so the spinner stays up until a
            // result task switches the child.
            mNews.setDisplayedChild(NEWS_LOADING);
            loadFirst(key);
        }
    }

    /**
     * 刷新数据
     */
    private void loadFirst(String key) {

        CacheQueryRequest cacheQuery = new CacheQueryRequest(mScenario);
        cacheQuery.setCount(CACHE_LIMIT);

        RefreshRequest request = new RefreshRequest(mScenario);
        request.setTtlFlag(false);
        request.setPageIndex(1);
        request.setExtraParams(ConfigManager.getInstance(AppContext.getInstance()).getExtraParams());
        request.setExtraParams(key);
        // Unlike pullLoadUp, this uses build() rather than buildLoadMore() and forces a refresh of
        // page 1.
        request.setForceRefresh(true);

        new FirstLoadCallback(this).execute(request.build());

    }

    public void putLoadFirst(LoadResult result) {
        if (!isFinish()) {
            updateStartSeq(result);
            List cards = CardFactory.createCards(result);
            if (mAdapter != null && mNews != null) {
                // Unlike putLoadUp, the first page is posted at once, with no minimum delay.
                mHandler.post(new ListLoadResultTask(this, result, cards));
            }
        }
    }

    final void delayShowTTL_ExpiredFirst(LoadResult result, List cards, long duration) {
        // The duration is the caller's delay in milliseconds before ListLoadFinishTask runs.
        mHandler.postDelayed(new ListLoadFinishTask(this, result, cards), duration);
    }

    final void loadFirstFinish() {
        if (null != mAdapter) {
            // The empty-state check runs one second later, on the same handler as the posted list
            // updates.
            mHandler.postDelayed(new EmptyStateUpdater(this), 1000);
        }
    }

    final void showDebugResultCode(LoadResult result) {
        // The panel appears only when debug is enabled and the result is a DataResult marked as an
        // error. The stub is inflated once, and mResultRoot keeps the view for later errors.
        if (DebugConfig.getInstance().isEnabled() && result instanceof DataResult && ((DataResult) result).isError()) {
            if (mResultRoot == null) {
                mResultRoot = mResultErrorCode.inflate();
                mResultText = (TextView) mResultRoot.findViewById(R.id.error_code);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("请求链接 ： ").append("\n").append(((DataResult) result).getRequestUrl()).append("\n").append("\n")
                    .append("请求异常 ：").append("\n").append(((DataResult) result).getState()).append("\n")
                    .append("\n").append("服务端返回结果　：").append("\n")
                    .append(((DataResult) result).getResponse());
            // Only the first 100 characters are shown; for example, a 250-character report is cut
            // to 100, and a 60-character one is shown whole.
            mResultText.setText(sb.subSequence(0, sb.length() > 100 ? 100 : sb.length()));
            mResultText.setOnClickListener(new CopyResultClickListener2(this));
        }
    }

    // 获取最后一条新闻的seg.
    private void updateStartSeq(LoadResult result) {
        if (result != null) {
            // A null or empty list leaves start_seq unchanged. For seqs 10, 11 and 12, start_seq
            // becomes 12.
            if (result.getNewsList() != null && !result.getNewsList().isEmpty()) {
                start_seq = result.getNewsList().get(result.getNewsList().size() - 1).getSeq();
            }
        }
    }

    final void showNewsList() {
        // With no items, nothing changes: the spinner keeps running and no search report is sent.
        if (mAdapter.getItemCount() > 0) {
            mMareria.stopSpinning();
            refreshFinish();
            if (NEWS_LIST != mNews.getDisplayedChild()) {
                mNews.setDisplayedChild(NEWS_LIST);
            }
            reportSearch((byte) 1);
        }
    }

    final void refresh() {
        // Unlike firstLoadData, this keeps the current items and the displayed child, and only
        // swaps the refresh button into its busy look.
        if (!isPullDown) {
            mRefreshNotify.setVisibility(View.INVISIBLE);
            mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            mRefreshMareria.setVisibility(View.VISIBLE);
            mRefreshMareria.startSpinning();
            loadFirst(mKeywords);
        }
    }

    final void refreshFinish() {
        mRefreshNotify.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        mRefreshMareria.setVisibility(View.GONE);
        mRefreshMareria.stopSpinning();
    }

    /**
     * Forces the fragment to count as visible, so firstLoadData reloads the last keywords even if
     * no visibility callback arrived.
     */
    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        isLoadFirst = false;
        isVisibleToUser = true;
        firstLoadData(mKeywords);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags lets a recreated view start loads again.
        isPullDown = false;
        isPullUp = false;
        isTTL_Expired = false;
    }

    public void reportSearch(byte action) {
        SearchReporter searchReporter = new SearchReporter();
        searchReporter.setType(action);
        searchReporter.report();
    }

    final void reportAlgorithmSearch(String keywords, String resultCount) {
        // No news item is passed; only the scenario, the keywords and the result count are
        // reported.
        NewsReporter.reportItemPair(null, mScenario, keywords, resultCount);
    }

}
