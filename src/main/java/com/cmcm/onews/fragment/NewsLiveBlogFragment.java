/*
 * Shows the live-blog list for a single news item, whose content id is the query text of every
 * request. Layout setup triggers a first load that pairs a local ListQuery with a remote first
 * page. Later pulls fetch updates at the top or older entries after start_seq. Each result arrives
 * in putLoadFirst, putLoadUp or putLoadDown, is turned into cards and handed to a runnable posted
 * on mLBHandler. The same handler carries the delayed auto-refresh and hide-back messages, which
 * onPause and onDetach cancel. The isShow flag and handleAnimation slide the back-to-top bar in
 * and out by BACK_Y.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.ListInsertHelper;
import com.cmcm.onews.async.ListQuery;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.RemoteLoadScenario;
import com.cmcm.onews.event.CricketMatchEvent;
import com.cmcm.onews.event.DeleteSingleEvent;
import com.cmcm.onews.event.EventLive;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.infoc.InfocReporter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.service.SaveNewsTask;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.CollapsibleItem;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.NewsItemAnimator;
import com.cmcm.onews.ui.widget.ScrollDirection;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.AppUtils;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

public class NewsLiveBlogFragment extends NewsBaseListFragment {
    private static final int BACK_COUNT = 20;
    private static final int BACK_MAX = 2;
    private static final long BACK_TIME = 150;
    /**
     * Distance the back-to-top bar moves: 46 dp converted to pixels once, when the class loads.
     */
    private static final int BACK_Y = AppUtils.dipToPx(AppContext.getContext(), 46.0f);
    private static final int CACHE_LIMIT = 20;
    private static final int MESSAGE_HIDE_BACK = 1;
    private static final int MESSAGE_LOAD_NEW = 0;
    /**
     * NEWS_LOADING, NEWS_NONET and NEWS_LIST are child indexes passed to
     * mNewsCmView.setDisplayedChild.
     */
    private static final int NEWS_LIST = 2;
    private static final int NEWS_LOADING = 0;
    private static final int NEWS_NONET = 1;
    /**
     * Delay before the automatic load-new message fires, in milliseconds (one minute).
     */
    protected static final long TIME_LOAD_NEW_DELAY = 60000;
    NewsListAdapter3 mAdapter;
    private RelativeLayout mBack;
    CmPullToFreshView mCmPullToFreshView;
    private Runnable mDelayShowTTL_ExpiredFirstRun;
    boolean mIsAutoRefresh;
    /**
     * Set in onPause so onResume re-arms the auto-refresh message that onPause removed.
     */
    private boolean mIsNeedLoadNew;
    private LinearLayoutManager mLinearLayoutManager;
    CmRecyclerView mListRecyclerView;
    private Runnable mLoadDownRunnable;
    private Runnable mLoadFirstFinishRun;
    private Runnable mLoadFirstTTL_ExpiredRun;
    CollapsibleItem mLoadMoreItem;
    private Runnable mLoadUpRunnable;
    MareriaProgressBar mMareria;
    CmViewAnimator mNewsCmView;
    private RelativeLayout mRefresh;
    private MareriaProgressBar mRefreshMareria;
    private LinearLayout mRefreshNotify;
    private ViewStub mResultErrorCode;
    private View mResultRoot;
    TextView mResultText;
    private ObjectAnimator translateY;
    /**
     * Pull state flags; this class reads them to skip overlapping pull-downs and resets both in
     * onDestroyView.
     */
    volatile boolean isPullDown = false;
    volatile boolean isPullUp = false;
    /**
     * Sequence used as the query start for loading older entries. It stays Integer.MIN_VALUE until
     * a result with at least one item arrives.
     */
    private int start_seq = Integer.MIN_VALUE;
    int startBack = 0;
    /**
     * True while the back-to-top bar is hidden. hideBack sets it and showBack clears it, so each
     * only animates on a real change of state.
     */
    private boolean isShow = false;
    private Runnable hideBack = new LiveHideBackRunnable(this);
    private AutoRefreshHandler mLBHandler = new AutoRefreshHandler(this);
    TextView mNotifyTextR2;
    ImageView mNotifyError;

    public static NewsLiveBlogFragment newInstance(ONewsScenario oNewsScenario, NewsItem item, int from) {
        // item must be non-null, because setArgument calls item.toContentValues().
        return setArgument(new NewsLiveBlogFragment(), oNewsScenario, item, from);
    }

    public static NewsLiveBlogFragment setArgument(NewsLiveBlogFragment fragment, ONewsScenario oNewsScenario, NewsItem item, int from) {
        Bundle bundle = new Bundle();
        // The news item is stored as ContentValues and rebuilt with NewsItem.fromContentValues in
        // onCreate.
        bundle.putParcelable(":scenario", oNewsScenario);
        bundle.putParcelable(":news", item.toContentValues());
        bundle.putInt(":from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mONews keeps its previous value, and loadFirst and the pull loads
            // dereference it.
            this.mONews = NewsItem.fromContentValues((ContentValues) bundle.getParcelable(":news"));
            this.mFrom = bundle.getInt(":from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_liveblog_list, container, false);
        this.mNewsCmView = (CmViewAnimator) view.findViewById(R.id.news);
        this.mMareria = (MareriaProgressBar) view.findViewById(R.id.news_list_progress);
        this.mBack = (RelativeLayout) view.findViewById(R.id.news_list_back);
        this.mBack.setOnClickListener(new LiveScrollToTopListener(this));
        this.mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);
        this.mRefreshMareria = (MareriaProgressBar) view.findViewById(R.id.news_refresh_progress);
        this.mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        this.mRefresh.setOnClickListener(new LiveRefreshClickListener(this));
        this.mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        this.mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);
        this.mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        this.mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        this.mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter must exist before the first load, because firstLoadData clears it and the
        // result runnables fill it.
        initRecyclerView();
        this.mNewsCmView.setDisplayedChild(NEWS_LIST);
        // isInitialize has to be set before firstLoadData, which does nothing while it is false.
        this.isInitialize = true;
        // isShow starts false, so this call always runs: it sets isShow and moves the bar up
        // instantly with a zero duration.
        hideBack(0);
        initNotify(view);
        firstLoadData();
        return view;
    }

    private void initRecyclerView() {
        this.mLinearLayoutManager = new LinearLayoutManager(getContext());
        this.mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        this.mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mListRecyclerView.setLayoutManager(this.mLinearLayoutManager);
        this.mListRecyclerView.setItemAnimator(new NewsItemAnimator());
        this.mListRecyclerView.setPullCallback(new LivePullToRefreshCallback(this));
        this.mListRecyclerView.addOnScrollListener(new BackToTopScrollListener(this));
        this.mCmPullToFreshView.setLoadMoreListener(new LiveLoadMoreListener(this));
        // Read before the adapter is built, because the adapter receives the network flag in its
        // constructor.
        this.hasNetWork = NetworkUtils.isNetworkAvailable(AppContext.getContext());
        this.mBaseAdapter = new LiveLoadUpCallback(this, getContext(), NewsPreferences.getInstance(getContext()).isShowImage(), this.hasNetWork);
        // mBaseAdapter and mAdapter point to the same object, so the adapter must be a
        // NewsListAdapter3.
        this.mAdapter = (NewsListAdapter3) this.mBaseAdapter;
        this.mListRecyclerView.setAdapter(this.mAdapter);
        this.mCmPullToFreshView.setHeaderView(new FreshTopView(getContext()));
        // Kept as the list's top item; onNetWorkChange makes it expandable when the network comes
        // back.
        this.mLoadMoreItem = new CollapsibleItem(null, null);
        this.mAdapter.addTopItem(this.mLoadMoreItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adder != null) {
            adder.start();
        }
        // Moves the bar to its hidden position instantly without touching isShow. onPause has
        // already set isShow through hideBack(150).
        handleAnimation(false, 0);
        if (this.mAdapter != null) {
            this.mAdapter.onResume();
        }
        // Re-arms the one-minute auto-refresh only if a pause cancelled it, and sendLoadNewMessage
        // still needs a non-empty list.
        if (this.mIsNeedLoadNew) {
            this.mIsNeedLoadNew = false;
            sendLoadNewMessage();
        }
    }

    private void firstLoadData() {
        // isLoadFirst makes this run once per view; onLanguageChange clears it to force a clean
        // reload.
        if (this.isInitialize && !this.isLoadFirst) {
            if (mAdapter != null) {
                mAdapter.clearItems();
            }
            this.isLoadFirst = true;
            pullLoadFirst();
        }
    }

    final void refresh() {
        // A manual refresh is ignored while a pull-down load is in progress.
        if (!this.isPullDown) {
            // INVISIBLE keeps the notify row's space while the spinner replaces it.
            this.mRefreshNotify.setVisibility(View.INVISIBLE);
            this.mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            this.mRefreshMareria.setVisibility(View.VISIBLE);
            this.mRefreshMareria.startSpinning();
            loadFirst();
        }
    }

    /**
     * Reverses refresh(): restores the notify row, the normal button background and hides the
     * spinner.
     */
    final void refreshFinish() {
        this.mRefreshNotify.setVisibility(View.VISIBLE);
        this.mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        // GONE removes the spinner from the layout.
        this.mRefreshMareria.setVisibility(View.GONE);
        this.mRefreshMareria.stopSpinning();
    }

    public void putLoadFirst(LoadResult loadResult) {
        if (!isFinish()) {
            // start_seq is updated before the cards are built, so the next pull-up continues after
            // this result.
            updateStartSeq(loadResult);
            List<BaseCardItem> cards = CardFactory.createPlainCards(loadResult);
            if (!(this.mAdapter == null || this.mNewsCmView == null)) {
                initLoadFirstFinishRun(loadResult, cards);
                // Only the newest runnable is kept in the field, so onDetach can remove only that
                // one.
                this.mLBHandler.post(this.mLoadFirstFinishRun);
            }
        }
    }

    private void initLoadFirstFinishRun(LoadResult loadResult, List<BaseCardItem> cards) {
        this.mLoadFirstFinishRun = new LiveShowNewsListRunnable(this, loadResult, cards);
    }

    final String getUpack(LoadResult loadResult) {
        // Returns null for results that are not DataResult or carry no header.
        if (!(loadResult instanceof DataResult) || ((DataResult) loadResult).getHeader() == null) {
            return null;
        }
        return ((DataResult) loadResult).getHeader().getUpack();
    }

    final void setUpack(String upack) {
        // Skips empty values and does nothing once the fragment is finishing or hosted by any
        // activity other than NewsLiveBlogActivity.
        if (!(TextUtils.isEmpty(upack) || isFinish() || getActivity() == null || !(getActivity() instanceof NewsLiveBlogActivity))) {
            ((NewsLiveBlogActivity) getActivity()).setSource(upack);
        }
    }

    final void delayShowTTL_ExpiredFirst(LoadResult loadResult, List<BaseCardItem> cards, long time) {
        initDelayShowTTL_ExpiredFirstRun(loadResult, cards);
        // time is the delay in milliseconds before the cached first result is shown.
        this.mLBHandler.postDelayed(this.mDelayShowTTL_ExpiredFirstRun, time);
    }

    private void initDelayShowTTL_ExpiredFirstRun(LoadResult loadResult, List<BaseCardItem> cards) {
        this.mDelayShowTTL_ExpiredFirstRun = new LiveLoadFirstFinishRunnable(this, cards, loadResult);
    }

    final void showNewsList() {
        // With an empty adapter nothing changes: the spinner keeps running and the loading or
        // no-network child stays displayed.
        if (mAdapter.getItemCount() > 0) {
            this.mMareria.stopSpinning();
            refreshFinish();
            if (NEWS_LIST != this.mNewsCmView.getDisplayedChild()) {
                this.mNewsCmView.setDisplayedChild(NEWS_LIST);
            }
        }
    }

    public void putLoadUp(LoadResult loadResult) {
        if (!isFinish()) {
            updateStartSeq(loadResult);
            DataResult dataResult = (DataResult) loadResult;
            // Show the result no earlier than one second after the request started
            long time = loadResult.getElapsedTime();
            if (time > 1000) {
                time = 1000;
            }
            List<BaseCardItem> cards = CardFactory.createPlainCards(loadResult);
            if (this.mAdapter != null) {
                initLoadUpRunnable(dataResult, cards);
                // For example, an elapsed time of 300 ms gives a 700 ms delay, and 1500 ms is
                // capped to 1000, giving no delay.
                this.mLBHandler.postDelayed(this.mLoadUpRunnable, 1000 - time);
            }
        }
    }

    private void initLoadUpRunnable(DataResult dataResult, List<BaseCardItem> cards) {
        this.mLoadUpRunnable = new LiveLoadMoreResultRunnable(this, dataResult, cards);
    }

    private void updateStartSeq(LoadResult data) {
        // Null or empty results leave start_seq unchanged; otherwise it takes the seq of the last
        // item in the returned list.
        if (!(data == null || data.getNewsList() == null || data.getNewsList().isEmpty())) {
            this.start_seq = data.getNewsList().get(data.getNewsList().size() - 1).getSeq();
        }
    }

    public void putLoadDown(LoadResult loadResult) {
        if (!isFinish()) {
            DataResult dataResult = (DataResult) loadResult;
            List<BaseCardItem> cards = CardFactory.createPlainCards(loadResult);
            if (!(this.mAdapter == null || this.mCmPullToFreshView == null)) {
                initLoadDownRunnable(dataResult, cards);
                // Pull-down results are posted at once, unlike pull-up results, which may be held
                // up to one second.
                this.mLBHandler.post(this.mLoadDownRunnable);
            }
        }
    }

    private void initLoadDownRunnable(DataResult result, List<BaseCardItem> cards) {
        this.mLoadDownRunnable = new LiveRefreshResultRunnable(this, result, cards);
    }

    final void sendLoadNewMessage() {
        // The auto-refresh is armed only when the list already has items.
        if (this.mAdapter != null && this.mAdapter.getItemCount() > 0) {
            sendDelayMessage(MESSAGE_LOAD_NEW, TIME_LOAD_NEW_DELAY);
        }
    }

    final void loadFirstFinish() {
        if (this.mAdapter != null) {
            // The empty-check runnable is created once and reused, so removeRunnable in onDetach
            // cancels every pending post of it.
            initLoadFirstRunnable();
            this.mLBHandler.postDelayed(this.mLoadFirstTTL_ExpiredRun, 1000);
        }
    }

    private void initLoadFirstRunnable() {
        if (this.mLoadFirstTTL_ExpiredRun == null) {
            this.mLoadFirstTTL_ExpiredRun = new LiveEmptyCheckRunnable(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mBack != null) {
            // Hides the bar over 150 ms so it is out of the way when the fragment returns.
            hideBack(150);
        }
        if (this.mAdapter != null) {
            this.mAdapter.onPause();
        }
        // The auto-refresh must not fire while paused; mIsNeedLoadNew lets onResume schedule it
        // again.
        removeDelayMessage(MESSAGE_LOAD_NEW);
        this.mIsNeedLoadNew = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isPullDown = false;
        this.isPullUp = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending posts would otherwise run against a detached fragment.
        removeRunnable(this.mLoadFirstTTL_ExpiredRun);
        removeRunnable(this.mDelayShowTTL_ExpiredFirstRun);
        removeRunnable(this.mLoadDownRunnable);
        removeRunnable(this.mLoadUpRunnable);
        removeRunnable(this.mLoadFirstFinishRun);
        removeRunnable(this.hideBack);
        removeDelayMessage(MESSAGE_LOAD_NEW);
        removeDelayMessage(MESSAGE_HIDE_BACK);
    }

    private void pullLoadFirst() {
        if (!this.isPullDown) {
            // Shows the loading child while the first page is fetched, unless a pull-down is
            // already running.
            this.mNewsCmView.setDisplayedChild(NEWS_LOADING);
            loadFirst();
        }
    }

    private void loadFirst() {
        // A pending auto-refresh is cancelled so it cannot overlap with this load.
        removeDelayMessage(MESSAGE_LOAD_NEW);
        ListQuery query = new ListQuery(this.mScenario);
        query.withCount(20).withPrefix(this.mONews.getContentId());
        RemoteLoadScenario remote = new RemoteLoadScenario(this.mScenario);
        remote.setCacheLimit(20).setQueryText(this.mONews.getContentId()).setUseCached(true);
        // Two requests run together: a local query for up to 20 items prefixed by the content id,
        // and a remote first page with a cache limit of 20 that may use cached data.
        new LivePullDownFirstCallback(this).execute(new NewsRequest[]{query, remote.loadFirst()});
    }

    public void onClickRefresh() {
        // Runs only when the list is displayed and non-empty and every view it touches exists.
        if (mAdapter != null && mAdapter.getItemCount() > 0 && mListRecyclerView != null && mCmPullToFreshView != null && mNewsCmView != null && mNewsCmView.getDisplayedChild() == NEWS_LIST) {
            mListRecyclerView.scrollToPosition(0);
            if (!this.isPullDown) {
                // Starts the header refresh through the pull view, which leads to a pull-down
                // load, unless one is already running.
                mCmPullToFreshView.refreshTo(ScrollDirection.UP);
            }
            hideBack(0);
        }
    }

    public void pullLoadDown() {
        // The counter goes up even when the load is skipped because a pull-down is already
        // running.
        this.infoc_refresh++;
        // The auto-refresh is cancelled here as well; whether it is re-armed depends on the result
        // handling.
        removeDelayMessage(MESSAGE_LOAD_NEW);
        if (!this.isPullDown) {
            RemoteLoadScenario scenario = new RemoteLoadScenario(this.mScenario);
            scenario.setQueryText(this.mONews.getContentId()).setCacheLimit(20).setUseCached(true);
            new LivePullDownLoadCallback(this).execute(new NewsRequest[]{scenario.loadUpdate()});
        }
    }

    final void pullLoadUp() {
        this.infoc_upload++;
        RemoteLoadScenario scenario = new RemoteLoadScenario(this.mScenario);
        // Older entries are requested from start_seq; before any result this is Integer.MIN_VALUE.
        scenario.setQueryText(this.mONews.getContentId()).setCacheLimit(20).setQueryStart(this.start_seq).setUseCached(true);
        new LivePullUpLoadCallback(this).execute(new NewsRequest[]{scenario.loadMore()});
    }

    final void showBack(long duration) {
        if (this.isShow) {
            this.isShow = false;
            // startBack is reset to 0 on each show or hide change.
            this.startBack = 0;
            handleAnimation(true, duration);
        }
    }

    final void hideBack(long duration) {
        if (!this.isShow) {
            this.isShow = true;
            this.startBack = 0;
            handleAnimation(false, duration);
        }
    }

    private void handleAnimation(boolean isShow, long duration) {
        if (this.mBack != null) {
            if (isShow) {
                // Showing slides the bar from -BACK_Y down to 0; hiding does the reverse. Each
                // call creates a new animator stored in translateY.
                this.translateY = ObjectAnimator.ofFloat(this.mBack, "translationY", new float[]{(float) (-BACK_Y), 0.0f});
            } else {
                this.translateY = ObjectAnimator.ofFloat(this.mBack, "translationY", new float[]{0.0f, (float) (-BACK_Y)});
            }
            this.translateY.setDuration(duration);
            this.translateY.start();
        }
    }

    final void hideBackDelay() {
        // Hides the back button after 3000 ms. A new call restarts the delay.
        sendDelayMessage(MESSAGE_HIDE_BACK, 3000);
    }

    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        // Clearing the flag lets firstLoadData clear the list and fetch it again for the new
        // language.
        this.isLoadFirst = false;
        firstLoadData();
    }

    private void infocact() {
        InfocReporter reporter = new InfocReporter();
        reporter.setCategory(this.mScenario.getCategory());
        reporter.setAction(2);
        reporter.report();
    }

    final void showDebugResultCode(LoadResult loadResult) {
        // Only in debug builds and only for DataResult errors; other results leave the error view
        // untouched.
        if (DebugConfig.getInstance().isDebug() && loadResult instanceof DataResult && ((DataResult) loadResult).isError()) {
            if (this.mResultRoot == null) {
                // A ViewStub can be inflated only once, so the inflated root and its text view are
                // cached in fields for later calls.
                this.mResultRoot = this.mResultErrorCode.inflate();
                this.mResultText = (TextView) this.mResultRoot.findViewById(R.id.error_code);
            }
            // The text is built in order: the request URL, the error state, then the server
            // response, each after a label line.
            StringBuilder text = new StringBuilder();
            text.append("请求链接 ： ");
            text.append("\n");
            text.append(((DataResult) loadResult).getRequestUrl());
            text.append("\n");
            text.append("\n");
            text.append("请求异常 ：");
            text.append("\n");
            text.append(((DataResult) loadResult).getState());
            text.append("\n");
            text.append("\n");
            text.append("服务端返回结果\u3000：");
            text.append("\n");
            text.append(((DataResult) loadResult).getResponse());
            // If the text is longer than 100 characters only the first 100 are shown; otherwise all
            // of it.
            this.mResultText.setText(text.subSequence(0, text.length() > 100 ? 100 : text.length()));
            this.mResultText.setOnClickListener(new LiveCopyTextClickListener(this));
        }
    }

    @Override
    protected void onHandleEvent_EventLive(EventLive event) {
        super.onHandleEvent_EventLive(event);
        // Live updates reach the adapter only for scenario categories 29 and 32.
        if (event != null && event.getLive() != null && this.mAdapter != null && (29 == this.mScenario.getCategory() || 32 == this.mScenario.getCategory())) {
            this.mAdapter.onDisplayInfoChanged(event.getLive());
        }
    }

    @Override
    protected void onHandleEvent_EventCheckCricketMatch(CricketMatchEvent event) {
        super.onHandleEvent_EventCheckCricketMatch(event);
        if (this.mAdapter != null) {
            // Every cricket-match check event asks the adapter to check its refresh state.
            this.mAdapter.checkRefresh();
        }
    }

    private void initNotify(View view) {
        this.mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        this.mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        // Five equally spaced keyframes keep the bottom toast opaque for the first three quarters
        // of the animation, then fade it out in the last quarter.
        this.mToastBottomAnimator = ObjectAnimator.ofFloat(this.mToastBottom, "alpha", new float[]{1.0f, 1.0f, 1.0f, 1.0f, 0.0f});
    }

    @Override
    protected void onHandleEvent_EventDeleteSingle(DeleteSingleEvent event) {
        super.onHandleEvent_EventDeleteSingle(event);
        if (event != null && event.getNews() != null && event.getScenario() != null && this.mScenario != null && this.mScenario.getCategory() == event.getScenario().getCategory()) {
            // The position has to be read before removeCard, because the item can no longer be
            // found once it is gone, and notifyItemRemoved needs the old index.
            int pos = this.mBaseAdapter.indexOfCard(event.getNews(), event.getScenario());
            this.mAdapter.removeCard(event.getNews(), event.getScenario());
            this.mAdapter.notifyItemRemoved(pos);
            // The deletion is also passed to SaveNewsTask on a background thread, off the thread
            // handling the event.
            BackgroundThread.post(new SaveNewsTask(event.getNews(), event.getScenario()));
        }
    }

    @Override
    protected void onHandleEvent_EventNetworkChanged(EventNetworkChanged event) {
        super.onHandleEvent_EventNetworkChanged(event);
        if (this.mAdapter != null) {
            // hasNetWork is passed on unchanged here, so this method relies on its current value.
            this.mAdapter.setHasNetwork(this.hasNetWork);
        }
        onNetWorkChange(this.hasNetWork);
    }

    private void onNetWorkChange(boolean network) {
        // Only a regained connection changes anything: the load-more item becomes expandable and
        // the whole list is redrawn. A lost connection is ignored here.
        if (network) {
            this.mLoadMoreItem.setExpandable(true);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    final void sendDelayMessage(int what, long delay) {
        Message message = Message.obtain();
        message.what = what;
        if (this.mLBHandler != null) {
            // Removing earlier messages with the same what first leaves at most one pending, so
            // each call restarts the delay.
            this.mLBHandler.removeMessages(what);
            this.mLBHandler.sendMessageDelayed(message, delay);
        }
    }

    private void removeDelayMessage(int what) {
        if (this.mLBHandler != null) {
            this.mLBHandler.removeMessages(what);
        }
    }

    private void removeRunnable(Runnable runnable) {
        // Null runnables are skipped, because the result runnables stay null until their first
        // result.
        if (this.mLBHandler != null && runnable != null) {
            this.mLBHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Counts the cards that are not top-active (pinned) items. For example, five cards with one
     * pinned give 4, and an empty list gives 0.
     */
    final int getNewsSizeWithoutStick(List<BaseCardItem> data) {
        int result = data.size();
        for (BaseCardItem item : data) {
            if (ListInsertHelper.isTopActive(item.getNewsItem())) {
                result--;
            }
        }
        return result;
    }
}
