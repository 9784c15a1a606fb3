/*
 * Drives a news detail screen built as one DetailListView: header views stack an image spacer, a
 * host for web child fragments, a share icon, an ad bar, related news, a second ad panel and two
 * comment headers, and the list rows come from a CommentAdapter. onCreateView builds these views
 * and adds them in a fixed order. configWebFragment then attaches the native web fragment, plus a
 * URL web fragment for insta-view items. Page callbacks (configHtml, iFrameReady, loadArticle,
 * configFlux) start related-news, comment and ad loading, and ad or share-icon display is posted
 * as delayed messages to DetailHandler. Comment requests return through displayComments, which
 * routes on a type code. Scrolling updates the read percentage kept in percent, which
 * onDestroyView reports.
 */
package com.cmcm.onews.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.CommentRequest2;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.config.LoginStateHolder;
import com.cmcm.onews.ad.AdManager;
import com.cmcm.onews.ad.CommentActionCallback;
import com.cmcm.onews.ad.CommentAdapter;
import com.cmcm.onews.async.RelatedNewsRequest;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.common.ThemeIds;
import com.cmcm.onews.event.DetailAdEvent;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.FeedbackEvent;
import com.cmcm.onews.event.InstaViewEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.report.CommentReport;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.service.NewsReportTask;
import com.cmcm.onews.ui.CommentContainerView;
import com.cmcm.onews.ui.CommentHeaderView;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.FixedWidthFrameLayout;
import com.cmcm.onews.ui.HiddenBarLayout;
import com.cmcm.onews.ui.HiddenPanelLayout;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageHeaderDetailShareIcon;
import com.cmcm.onews.ui.NewsOnePageHeaderImg;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.RelatedNewsLayout;
import com.cmcm.onews.ui.ScrollCallback;
import com.cmcm.onews.ui.VisibilityFrameLayout;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.card.ReportManager;
import com.cmcm.onews.ui.widget.LoadingManager;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.share.ShareDialog;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class NewsOnePageDetailFragment extends NewsBaseFragment implements CommentActionCallback, ScrollCallback {

    /**
     * Message codes for DetailHandler. This class itself sends only MESAGGE_IFRAME_READY
     * (frameReady), MESAGGE_SHARE_NEWS_BY (shareNewsby), MESAGGE_DISPLAY_AD (displayADEvent) and
     * MESSAGE_DISPLAY_SHARE_ICON (displayShareIconEvent).
     */
    public static final int MESSAGE_ARTICLE_LOAD = 1025;
    public static final int MESSAGE_DISPLAY_SHARE_ICON = 1026;
    public static final int MESAGGE_COMMENT = 1016;
    public static final int MESAGGE_COMMENT_REPORT = 1015;
    public static final int MESAGGE_COMMENT_FLOOR = 1024;
    public static final int MESAGGE_COMMENT_LOGIN = 1014;
    public static final int MESAGGE_IFRAME_READY = 1013;
    public static final int MESAGGE_DISPLAY_AD = 1010;
    public static final int MESAGGE_SHARE_NEWS_BY_DEFAULT = 1009;
    public static final int MESAGGE_SHARE_NEWS_BY = 1005;
    public static final int MESAGGE_CLICK_RELATE_NEWS = 1003;
    private static final int MESAGGE_SHOW_RELATE_NEWS = 1002;
    /**
     * Bundle key under which shareNewsby stores the target package name in the handler message.
     */
    public static final String KEY_SHARE_BY_APK = "key_share_by_apk";
    /**
     * Passed as the package or extra value in reports when the generic share dialog is used
     * instead of a specific app.
     */
    public static final String SHARE_BY_DEFAULT = "more";
    /**
     * Used as the delay for both the ad message and the share icon message, not only for ads.
     */
    private static final int DISPLAY_AD_DELAY = 500;
    public static final String KEY_LOGIN_COMMENT_URL = "key_login_commnet_url";
    public static final String KEY_RELATED_NEWS_ID = "key_related_news_id";
    public static final String KEY_IMG_IDX = "key_img_idx";

    /**
     * Type codes compared with mONews.getType(). isFlux compares against SA_08_FLUX, and
     * updateHalfActionBar compares against the same literal as SA_02_NATIVE.
     */
    public static final String SA_02_NATIVE = "0x02";
    public static final String SA_01_WEBVIEW = "0x01";
    public static final String SA_08_FLUX = "0x08";
    /**
     * iFrameReady skips ad display when the item's third-ad flag equals this value.
     */
    public static final String USE_THIRD_AD = "1";
    public static final String KEY_IFRAME_LOADING_TIME = "key_iframe_loading_time";

    public static final int COMMENT_COMMON_ERROR = 1;
    public static final int COMMENT_STOKEN_ERROR = 2;
    /**
     * Divisor that turns the raw web content height into count inside measurePercent. For example,
     * 2020 / 101 gives 20.
     */
    private static final int ONE_NEWS_HEIGHT = 101;
    /**
     * Indexes into the "_"-split header image URL, read by setHeaderImgSize.
     */
    private final int V3API_WIDTH = 3;
    private final int V3API_HEIGHT = 4;
    private final int V3API_MIN_LENGTH = 5;

    /**
     * Values of currentFragment, which names the web child fragment on screen. selectWebPage
     * toggles between the two, and measurePercent reads the fragment it names.
     */
    public static final int INDEX_NATIVE_FRAGMENT=0;
    public static final int INDEX_URL_FRAGMENT=1;
    /**
     * Read once in onCreate and used as the header image's top offset.
     */
    private int actionbarHeight;
    public DetailListView commentsListView;
    private ViewGroup commentLoadMoreLayout;
    private TextView commentLoadMoreText;
    CommentAdapter commentsListAdapter;
    private View mFootView;

    private FrameLayout mRootLayout;
    NewsOnePageDetailActivity mActivity;
    LoadingManager loadingManager;
    /**
     * Fetched when the fragment object is constructed. praiseComment uses it for login state and
     * addComment uses it for the user id.
     */
    private LoginConfig loginConfigCallback = ConfigManager.getInstance().getLoginConfig();
    /**
     * Total comment count. It takes the server value on each page and is incremented locally after
     * a successful post. hasMorePage is derived by comparing it with the adapter's group count.
     */
    private long commentCount = 0L;

    CommentsListener commentsListener;
    /**
     * Set by loadArticle. onScrollY checks it together with canScroll.
     */
    private boolean articleLoaded;
    NewsOnePageHeaderDetailShareIcon mNewsOnePageDetailShareIcon;
    HiddenBarLayout mNewsOnePageHeaderDetailAd;
    RelatedNewsLayout mNewsOnePageHeaderDetailRelateAd;
    VisibilityFrameLayout mNewsOnePageHeaderEmpty;
    DetailHandler mHandler;
    /**
     * True while the server reports more comments than the adapter holds. showLoadMore clears it
     * so one request runs at a time.
     */
    private boolean hasMorePage=false;

    private int currentFragment=INDEX_NATIVE_FRAGMENT;
    boolean mIsShowImg;
    /**
     * One-shot flags so that each view-style report fires at most once per fragment instance.
     */
    private boolean mShareShowed=false;
    private boolean mAdShowed=false;
    /**
     * Set when the ad bar or the second ad panel was filled, so onResume can make their content
     * visible again.
     */
    private boolean mIsSetAD = false;
    private boolean mIsSetOutBrain = false;
    private boolean mNeedHideMargin;

    private NewsInstaViewHeaderWebFragment mNewsInstaWebHeaderFragment;
    private NewsInstaViewHeaderWebFragment mNewsInstaWebUrlHeaderFragment;
    private FixedWidthFrameLayout mNewsOnePageHeaderWeb;
    private RelativeLayout instaViewContainer;
    private FrameLayout progressContainer;
    private ProgressBar instaProgressBar;
    ProgressBar commentProgressBar;
    private Button btnInstaView;

    /**
     * Ids of comments already used as paging cursors, so loadMoreComments never sends the same
     * page request twice.
     */
    HashSet mCommentLastCids=new HashSet();
    private NewsOnePageHeaderImg headerImg;
    /**
     * Set when setHeaderImg shows the header image. showWebFragment reads it to decide whether the
     * spacer comes back when returning to the native fragment.
     */
    private boolean headerImgShow;

    /**
     * Passed to the reporting calls. initData and onDestroyView reset it to empty.
     */
    private String upack = "";
    /**
     * Searched by id in clickAssociateNews. The raw list is iterated as NewsItem.
     */
    List associateNewses = new ArrayList();

    HiddenPanelLayout mNewsOnePageHeaderDetailOutBrain;

    CommentHeaderView mNewsOnePageHeaderEmptyComment;
    CommentContainerView mNewsOnePageHeaderComment;
    private String mRelatedContentid;
    private String mRelatedUpack;
    String associateUpack = "";
    /**
     * count and percent start at -1, meaning not yet measured. percent only grows, within 0 to
     * 100.
     */
    private int count = -1;
    private int percent = -1;

    /**
     * Guards clickOpenCms so the CMS item opens once. onResume sets it back to true.
     */
    boolean mIsOpenCms = true;

    /**
     * Packs the item and context into arguments whose keys onCreate reads back. The item is
     * converted with toValues() and rebuilt with NewsItem.fromValues, so news must not be null
     * here. relateContentid and relateUpack select the related-report branches later.
     */
    public static NewsOnePageDetailFragment newInstance(NewsItem news, ONewsScenario scenario, int from, String relateContentid, String relateUpack, boolean needHideMargin) {
        NewsOnePageDetailFragment fragment = new NewsOnePageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putInt(":from", from);
        args.putParcelable(":news", news.toValues());
        args.putString(":related_contentid", relateContentid);
        args.putString(":related_upack", relateUpack);
        args.putBoolean(":need_hide_margin", needHideMargin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read before the arguments, so it is available even when no arguments were set.
        actionbarHeight = (int)getResources().getDimension(R.dimen.action_bar_height);
        loadingManager = new LoadingManager(getActivity());
        if (args != null) {
            mFrom = args.getInt(":from");
            mONews = NewsItem.fromValues((ContentValues) args
                    .getParcelable(":news"));
            mScenario = args.getParcelable(":scenario");
            mRelatedContentid = args.getString(":related_contentid");
            mRelatedUpack = args.getString(":related_upack");
            // Defaults to false, so the bottom-margin removal in onSizeChanged happens only when
            // requested.
            mNeedHideMargin = args.getBoolean(":need_hide_margin", false);
            Logger.log("DetailFragment mONews=" + mONews);
            NewsOnePageDetailActivity.trace.append("3、初始化Fragment -->onCreate()正常" + " \n");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_one_page_detail_fragment, container, false);
        mRootLayout = (FrameLayout)view.findViewById(R.id.root_layout);
        headerImg = (NewsOnePageHeaderImg)view.findViewById(R.id.header_img);
        commentsListView = (DetailListView)view.findViewById(R.id.comments_list);
        // Makes this fragment the target of the list's ScrollCallback: onScroll,
        // onScrollStateChanged, onScrollY, onSizeChanged and the header-count queries.
        commentsListView.setScrollCallback(this);

        mFootView = inflater.inflate(R.layout.comment_list_footer, null);
        // The footer sits after all comment rows. onScrollStateChanged treats reaching the last
        // position as the trigger to page. getInVisibleHeaderAndFooter counts the footer when it
        // is hidden or there are no comments.
        commentsListView.addFooterView(mFootView);
        commentLoadMoreLayout = (ViewGroup)view.findViewById(R.id.comment_load_more_layout);
        commentProgressBar = (ProgressBar)view.findViewById(R.id.comment_progress_bar);
        commentLoadMoreText = (TextView)view.findViewById(R.id.comment_load_more_text);

        // Out-link items get no share icon, so this field stays null and later code checks for
        // null before using it.
        if(!isOutLink()) {
            mNewsOnePageDetailShareIcon = new DetailShareIconView(this, getContext(), false);
        }

        // Both ad views exist only when isShowAD() holds, meaning neither out-link nor insta-view.
        // Otherwise they stay null.
        if(isShowAD())
        {
            mNewsOnePageHeaderDetailAd = new HiddenBarLayout(getContext());
            mNewsOnePageHeaderDetailOutBrain = new HiddenPanelLayout(getContext());
        }

        // These four headers are created for every item. Their constructors take the context plus
        // a false flag.
        mNewsOnePageHeaderDetailRelateAd =new AssociateNewsShareIcon(this,getContext(),false);
        mNewsOnePageHeaderEmpty = new VisibilityFrameLayout(getContext());
        mNewsOnePageHeaderComment = new CommentContainerView(getContext(), false);
        mNewsOnePageHeaderEmptyComment = new CommentHeaderView(getContext(),false);

        // Images are allowed when the item came from a push (isFromGcm) or the user preference
        // allows them. The flag later gates the header image, ads and the image atlas.
        mIsShowImg = isFromGcm() || NewsPreferences.getInstance(getContext()).isShowImage();

        // Items that carry a web URL lose the root layout padding.
        if (!TextUtils.isEmpty(mONews.getWebUrl())) {
            mRootLayout.setPadding(0, 0, 0, 0);
        }

        // Order matters. initData attaches the adapter and initHandler creates mHandler before
        // anything can post messages. initWebFragment then adds all header views using the objects
        // created above.
        initData();
        initHandler();
        initInstaView(view);
        initWebFragment();

        return view;
    }


    /**
     * The conditions mirror onCreateView, so a null view is never added. The share icon is added
     * only for non-out-link items, and the two ad views only when the item is neither out-link nor
     * insta-view. The order set here is the same order getInvisibleHeaderByIndex walks.
     */
    private void addHeader() {
        if(!isOutLink())
            commentsListView.addHeaderView(mNewsOnePageDetailShareIcon, null, false);
        if(!isOutLink()&&!isInstanView())
        commentsListView.addHeaderView(mNewsOnePageHeaderDetailAd, null, false);
        commentsListView.addHeaderView(mNewsOnePageHeaderDetailRelateAd, null, false);
        if(!isOutLink()&&!isInstanView())
        commentsListView.addHeaderView(mNewsOnePageHeaderDetailOutBrain, null, false);
        // Both comment headers start hidden. displayAllComments reveals the normal header, and the
        // empty header shows only when the first page has no items.
        mNewsOnePageHeaderComment.applyVisibility(View.GONE);
        commentsListView.addHeaderView(mNewsOnePageHeaderComment, null, false);
        mNewsOnePageHeaderEmptyComment.applyVisibility(View.GONE);
        commentsListView.addHeaderView(mNewsOnePageHeaderEmptyComment, null, false);
    }

    /**
     * Takes a last percentage reading if none exists and releases the ad container. Any exception
     * here is printed and ignored so the read report below still runs.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (percent < 0) {
                measurePercent();
            }
            AdManager.getInstance().release(mNewsOnePageHeaderDetailAd.getContainer());
        }catch (Exception e){
            e.printStackTrace();
        }
        // A view that was never measured, for example one whose web content height stayed 0, is
        // reported as fully read.
        if (percent == -1)
            percent = 100;
        // The report carries the read percentage, the activity's scroll offset (infocshare), the
        // reading duration (infoctime) and the related-item ids.
        ReportThread.post(new NewsReportTask(mONews, mScenario, mFrom, percent, upack, infocshare(), infoctime(), mRelatedContentid, mRelatedUpack, true));
        // For logged-out users, the percentage and the item are also appended to ReportManager's
        // lists.
        if(!LoginStateHolder.getInstance(getContext()).isLoggedIn()){
            ReportManager.getInstance().detailPercentList.add(percent);
            ReportManager.getInstance().detailPercentONewsList.add(mONews);
        }
        // Clears upack and removes the web header, so a recreated view starts from a clean list.
        upack = "";
        destroyWebView();
    }

    private void destroyWebView(){
        commentsListView.removeHeaderView(mNewsOnePageHeaderWeb);
    }

    /**
     * Only a NewsOnePageDetailActivity host sets mActivity and commentsListener, and that host
     * must also implement CommentsListener or the cast throws. Under any other host both stay null
     * and the null checks elsewhere skip those paths.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsOnePageDetailActivity) {
            this.mActivity = (NewsOnePageDetailActivity)context;
            commentsListener = (CommentsListener)context;
        }
    }

    /**
     * Sends the related-news shown and clicked lists each time the fragment pauses, except in
     * debug mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isDebug()) {
            reportAlgorithm();
        }
    }

    /**
     * Restores ad visibility for views that were loaded earlier and re-arms clickOpenCms.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mIsSetAD) {
            mNewsOnePageHeaderDetailAd.setContentVisibility(View.VISIBLE);
        }
        if(mIsSetOutBrain) {
            mNewsOnePageHeaderDetailOutBrain.setContentVisibility(View.VISIBLE);
        }
        mIsOpenCms=true;
    }

    /**
     * The adapter receives this fragment as its CommentActionCallback, which routes praise, reply
     * and more-replies actions back to the methods below.
     */
    private void initData() {
        upack = "";
        commentsListAdapter = new CommentAdapter(getActivity(), this);
        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);
    }

    private void initHandler() {
        mHandler = new DetailHandler(this);
    }


    /**
     * Action 7 is reported before the null check, so even a null item is counted.
     */
    @Override
    public void praiseComment(CommentItem item) {

        reportDetailAction(7, mONews.getId(), "");
        if (item == null) {return;}
        // The CommentReport action is 1 when logged out and 2 when logged in. The praise itself
        // runs on a background thread through CommentActionRunnable.
        new CommentReport()
                .setTargetId(item.getId())
                .setContentId(mONews == null ? "" : mONews.getId())
                .setAction(!(loginConfigCallback.isLoggedIn()) ? 1 : 2)
                .report();

        BackgroundThread.post(new CommentActionRunnable(this, item));
    }

    /**
     * Forwards the comment id to the host activity only. Nothing happens when the host is not a
     * NewsOnePageDetailActivity.
     */
    @Override
    public void replyComment(String commentId) {
        if (commentsListener != null) {
            commentsListener.onCommentIdReceived(commentId);
        }
    }

    /**
     * Fetches more replies of one comment floor. The floor comment's timestamp and id act as the
     * cursor, and LoadMoreFloorCallback receives the reply.
     */
    @Override
    public void moreComment(CommentItem item) {
        if (item == null) {return;}

        CommentRequest2 request = new CommentRequest2()
                .forMore()
                .contentId(mONews.getId())
                .time(item.getTimestamp())
                .commentId(item.getId());

        new LoadMoreFloorCallback(this, item).send(request);
    }

    @Override
    public void showHotReport() {
        reportDetailAction(10, mONews.getId(), "");
    }

    /**
     * May be reached from a background callback, so the refresh is posted to the UI thread. It is
     * dropped once the fragment has no activity.
     */
    final void notifyMoreFailed(CommentItem item) {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new RefreshCommentsRunnable(this, item));
    }

    /**
     * Null or empty lists are ignored, so a failed request leaves the earlier related items in
     * place.
     */
    public void updateRelateNews(List items) {
        if (items == null || items.size() <= 0) return;
        if(mNewsOnePageHeaderDetailRelateAd != null) {
            mNewsOnePageHeaderDetailRelateAd.setItems(items);
        }
    }

    /**
     * The ad counts as scrolled only while visible and taller than 10 px. Action 17 is reported
     * once per fragment.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(mNewsOnePageHeaderDetailAd != null && mNewsOnePageHeaderDetailAd.getVisibility() == View.VISIBLE && mNewsOnePageHeaderDetailAd.getHeight() > 10) {
            AdManager.getInstance().onScrolled();
            if(!mAdShowed) {
                reportDetailAction(17, mONews.getId(), "");
                mAdShowed=true;
            }
        }
        // Both share blocks use the same flag, so only the first one to fire runs. If the icon is
        // fully visible (100%), ReportCommentActionRunnable is posted. If it is only partly
        // visible, the next block reports action 16 and the runnable is never posted.
        if(mNewsOnePageDetailShareIcon != null && mNewsOnePageDetailShareIcon.getVisibility() == View.VISIBLE && mNewsOnePageDetailShareIcon.getHeight() > 10) {
            if(!mShareShowed && getVisibilityPercents(mNewsOnePageDetailShareIcon)==100) {
                BackgroundThread.post(new ReportCommentActionRunnable(this));
                mShareShowed=true;
            }
        }
        if(mNewsOnePageDetailShareIcon != null && mNewsOnePageDetailShareIcon.getVisibility() == View.VISIBLE && mNewsOnePageDetailShareIcon.getHeight() > 10) {
            if(!mShareShowed) {
                reportDetailAction(16, mONews.getId(), "");
                mShareShowed=true;
            }
        }
    }

    /**
     * Estimates the share of a view on screen from its local visible rectangle. With height 200:
     * top 50 and bottom 200 give 100*150/200 = 75, and top 0 and bottom 80 give 40. A full
     * rectangle, or any shape neither branch matches (such as bottom 0), returns 100.
     */
    public int getVisibilityPercents(View view){
        int percents = 100;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int height = view.getHeight();
        if(rect.top != 0 || rect.bottom != height){
            if(rect.top > 0){
                percents = 100 * (height - rect.top)/height;
            } else if(rect.bottom > 0 && rect.bottom < height){
                percents = 100 * rect.bottom/height;
            }
        }
        return percents;
    }

    /**
     * Any scroll state change enables canScroll. Paging starts only on idle, when the last visible
     * position is the final item, which is the footer.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        canScroll = true;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            int lastItemIdx = view.getCount() - 1;
            final int lastVisibleItemIdx = view.getLastVisiblePosition();

            // showLoadMore clears hasMorePage, so repeated idle events at the bottom do not send
            // more requests until a response sets it again.
            if (hasMorePage && lastVisibleItemIdx == lastItemIdx) {
                showLoadMore();
                loadMoreComments();
            }
        }
    }

    /**
     * Updates the read percentage on every vertical scroll step.
     */
    @Override
    public void onScrollY(int scrollY, int oldScroolY, AbsListView absListView) {
        measurePercent();

        if (canScroll && articleLoaded) {
            int dy = scrollY - oldScroolY;
        }
    }

    private boolean canScroll;

    /**
     * Moves the activity header only for items of type "0x02" hosted by a
     * NewsOnePageDetailActivity.
     */
    private void updateHalfActionBar(int dy) {
        if (mONews.getType() != null && mONews.getType().equals("0x02") && mActivity != null) {
            mActivity.scrollHeaderBy(dy);
        }
    }

    /**
     * One-shot: the root's bottom margin is set to 0 on the first size change when newInstance
     * asked for it, and the flag is then cleared.
     */
    @Override
    public void onSizeChanged() {
        if(mNeedHideMargin && mRootLayout != null){
            mNeedHideMargin = false;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mRootLayout.getLayoutParams();
            lp.bottomMargin = 0;
            mRootLayout.setLayoutParams(lp);
        }
    }

    /**
     * Index 10 passes every inequality test in getInvisibleHeaderByIndex, so all seven header
     * views are checked. One is added for the footer when it is hidden or there are no comment
     * groups. Example: spacer and ad hidden, visible footer, three comments gives 2.
     */
    @Override
    public int getInVisibleHeaderAndFooter() {
        int count = getInvisibleHeaderByIndex(10);
        if(isInvisible(mFootView) || commentsListAdapter.getGroupCount() == 0) {
            count += 1;
        }
        return count;
    }

    // Counts the invisible header views placed before the given header index
    private int getInvisibleHeaderByIndex(int index){
        // The nested tests make index n check the first n views in the order spacer, share icon,
        // ad bar, related news, second ad panel, comment header, empty comment header. For
        // example, index 3 checks only the spacer, share icon and ad bar. The web header is never
        // counted, and null views count as visible.
        int count = 0;
        if(index > 0) {
            if(isInvisible(mNewsOnePageHeaderEmpty)) {
                count += 1;
            }
            if(index != 1) {
                if(isInvisible(mNewsOnePageDetailShareIcon)) {
                    count += 1;
                }
                if(index != 2) {
                    if(isInvisible(mNewsOnePageHeaderDetailAd)){
                        count += 1;
                    }
                    if(index != 3) {
                        if(isInvisible(mNewsOnePageHeaderDetailRelateAd)){
                            count += 1;
                        }
                        if(index != 4) {
                            if(isInvisible(mNewsOnePageHeaderDetailOutBrain)){
                                count += 1;
                            }
                            if(index != 5) {
                                if(isInvisible(mNewsOnePageHeaderComment)){
                                    count += 1;
                                }
                                if(index != 6) {
                                    if(isInvisible(mNewsOnePageHeaderEmptyComment)){
                                        count += 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Index 0 yields 0. Any other index adds 1 to the hidden-header count. For example, index 2
     * with a hidden spacer and a visible share icon gives 1 + 1 = 2.
     */
    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int index) {
        if(index == 0) {
            return 0;
        }
        return getInvisibleHeaderByIndex(index) + 1;
    }

    /**
     * A view under 10 px tall counts as hidden even when VISIBLE. Null returns false, so headers
     * that were never created are not counted.
     */
    private boolean isInvisible(View view){
        if(view != null) {
            if(view.getVisibility() != View.VISIBLE || view.getHeight() < 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fixes the top of the header order: the image spacer first, then the web fragment host, then
     * the headers from addHeader.
     */
    private void initWebFragment() {
        commentsListView.addHeaderView(mNewsOnePageHeaderEmpty, null, false);
        mNewsOnePageHeaderWeb = new WebFragmentConfigurator(this, getContext());
        commentsListView.addHeaderView(mNewsOnePageHeaderWeb, null, false);
        addHeader();
    }

    /**
     * The native fragment is always added once. For insta-view items the URL fragment is added to
     * the same container as well, becomes current and reveals the switch button. The null checks
     * stop repeated calls from adding fragments twice.
     */
    final void configWebFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (mNewsInstaWebHeaderFragment == null) {
            mNewsInstaWebHeaderFragment = NewsInstaViewHeaderWebFragment.newInstance(mONews, mScenario, mFrom,INDEX_NATIVE_FRAGMENT);
            fragmentTransaction.add(R.id.web_fragment_container, mNewsInstaWebHeaderFragment, "native_web");
            currentFragment=INDEX_NATIVE_FRAGMENT;
        }
        if (isInstanView() && mNewsInstaWebUrlHeaderFragment == null) {
            mNewsInstaWebUrlHeaderFragment = NewsInstaViewHeaderWebFragment.newInstance(mONews, mScenario, mFrom,INDEX_URL_FRAGMENT);
            fragmentTransaction.add(R.id.web_fragment_container, mNewsInstaWebUrlHeaderFragment, "url_web");
            currentFragment=INDEX_URL_FRAGMENT;
            setInstaViewVisible(View.VISIBLE);
        }
        // commitAllowingStateLoss does not throw if the host state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The switch button's label is the two string resources joined by a space, and its typeface
     * comes from FontManager. Clicks go to selectWebPage through SelectWebPageClickListener.
     */
    private void initInstaView(View view) {
        instaProgressBar = (ProgressBar)view.findViewById(R.id.insta_progress_bar);
        btnInstaView = (Button)view.findViewById(R.id.btn_insta_view);
        instaViewContainer = (RelativeLayout)view.findViewById(R.id.insta_view_container);
        progressContainer = (FrameLayout)view.findViewById(R.id.progress_container);
        btnInstaView.setOnClickListener(new SelectWebPageClickListener(this));
        String textStart=getResources().getString(R.string.insta_view_text_start);
        String textEnd=getResources().getString(R.string.insta_view_text_end);
        btnInstaView.setText(textStart+" "+textEnd);
        btnInstaView.setTypeface(FontManager.getInstance().getTypeface(NewsSdk.INSTAMCE.getContext()));
    }

    final void showInstanViewGuide() {
        if(mActivity != null) {
            mActivity.showTipIfNeeded();
        }
    }

    public void setProgressVisible(int visible) {
        instaProgressBar.setVisibility(visible);
    }

    /**
     * GONE also hides the progress container. Other values change only the insta view container.
     */
    public void setInstaViewVisible(int visible) {
        if(visible == View.GONE) {
            progressContainer.setVisibility(View.GONE);
        }
        instaViewContainer.setVisibility(visible);
    }

    public void setProgressValue(int progress) {
        instaProgressBar.setProgress(progress);
    }

    /**
     * Hides the switch controls and flips to whichever web fragment is not current.
     */
    public void selectWebPage() {
        setInstaViewVisible(View.GONE);
        if(currentFragment==INDEX_URL_FRAGMENT){
            showWebFragment(INDEX_NATIVE_FRAGMENT);
        }else{
            showWebFragment(INDEX_URL_FRAGMENT);
        }
    }

    final void sendEventInstaView() {
        EventBusHolder.getBus().post(new InstaViewEvent());
    }

    /**
     * Returning to the native fragment shows the image spacer again only if a header image was
     * shown. The URL fragment always hides the spacer.
     */
    private void showWebFragment(int switchFragment) {
        currentFragment=switchFragment;
        if(INDEX_NATIVE_FRAGMENT==switchFragment){
            show(mNewsInstaWebHeaderFragment);
            if(true == headerImgShow){
                mNewsOnePageHeaderEmpty.setVisibilityState(View.VISIBLE);
            }
        }else if(INDEX_URL_FRAGMENT==switchFragment){
            show(mNewsInstaWebUrlHeaderFragment);
            mNewsOnePageHeaderEmpty.setVisibilityState(View.GONE);
        }
    }

    /**
     * Hides whichever web fragment is not f. Hiding the native one hides the share row, and hiding
     * the URL one shows it. Each show or hide uses its own commit(), which throws if called after
     * the host saved its state.
     */
    private void show(Fragment f) {
        if(mNewsInstaWebHeaderFragment != null && mNewsInstaWebHeaderFragment != f) {
            hide(mNewsInstaWebHeaderFragment);
            if(mNewsOnePageDetailShareIcon != null) {
                mNewsOnePageDetailShareIcon.setShareVisibility(View.GONE);
            }
        }
        if(mNewsInstaWebUrlHeaderFragment != null && mNewsInstaWebUrlHeaderFragment != f) {
            hide(mNewsInstaWebUrlHeaderFragment);
            if(mNewsOnePageDetailShareIcon != null) {
                mNewsOnePageDetailShareIcon.setShareVisibility(View.VISIBLE);
            }
        }

        if(f != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(f);
            ft.commit();
        }
    }

    private void hide(Fragment f) {
        if(f != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(f);
            ft.commit();
        }
    }

    /**
     * Flux items show the share row and load comments only. Related news and ads are not requested
     * here.
     */
    public void configFlux() {
        if(mNewsOnePageDetailShareIcon != null) {
            mNewsOnePageDetailShareIcon.setShareVisibility(View.VISIBLE);
        }
        loadComments();
    }

    /**
     * The share icon appears after DISPLAY_AD_DELAY, through MESSAGE_DISPLAY_SHARE_ICON.
     */
    public void loadArticle() {
        articleLoaded = true;
        displayShareIconEvent();
    }

    /**
     * Ads are posted with a delay only when isShowAD() holds. The header image and related news
     * are requested right away.
     */
    public void configHtml() {
        setHeaderImg();
        loadRelatedNews();
        loadComments();
        if (isShowAD())
            displayADEvent();
    }

    /**
     * The loading time travels in the message bundle under KEY_IFRAME_LOADING_TIME. If the handler
     * has not been created yet, the event is dropped.
     */
    public void frameReady(int iframeLoadingTime) {
        Message message = new Message();
        message.what = MESAGGE_IFRAME_READY;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_IFRAME_LOADING_TIME, iframeLoadingTime);
        message.setData(bundle);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    public void actionBarAnim() {
        if(mActivity != null) {
            mActivity.scrollHeader(mRootLayout, (byte)2);
        }
    }

    public void hideCustomView() {
        if(mNewsInstaWebHeaderFragment != null) {
            mNewsInstaWebHeaderFragment.hideCustomView();
        }
    }

    public void setFontStyle(String style) {
        if(mNewsInstaWebHeaderFragment != null) {
            mNewsInstaWebHeaderFragment.setFontStyle(style);
        }
    }

    public View getCustomView() {
        return mNewsInstaWebHeaderFragment != null ? mNewsInstaWebHeaderFragment.getCustomView() : null;
    }

    /**
     * Insta-view items skip the related-news request here.
     */
    final void iFrameReady(int iframeLoadingTime) {
        reportIframeLoadingTime(iframeLoadingTime);
        if(!isInstanView()) {
            loadRelatedNews();
        }
        // Ads display only when the item has no web URL and its third-ad flag is not "1". A null
        // flag shows ads only outside debug mode. So flag null in debug gives no ads, flag null in
        // release gives ads, and flag "0" gives ads.
        if(TextUtils.isEmpty(mONews.getWebUrl()) && (mONews.getThirdAdFlag() == null || !mONews.getThirdAdFlag().equals(USE_THIRD_AD)) && (mONews.getThirdAdFlag() != null || !isDebug())) {
            displayADEvent();
        }
    }

    /**
     * The image is used if it is cached, or if images are allowed and the device is on Wi-Fi. An
     * empty URL never shows.
     */
    private void setHeaderImg() {
        String imgUrl = getONews().getImageUrl();
        boolean isCached = ImageCacheManager.getInstance().isCached(imgUrl);
        boolean showImg = false;
        if(!TextUtils.isEmpty(imgUrl) && (isCached || (mIsShowImg && NetworkUtils.isWifiConnected(getActivity())))){
            loadHeaderImage(headerImg.getImageView(), imgUrl);
            showImg = true;
        }
        if(showImg){
            headerImgShow = true;
            setHeaderImgSize(imgUrl);
            headerImg.setImageVisibility(View.VISIBLE);
            // The spacer takes the image's height so the list content starts below it, and tapping
            // the spacer opens the image atlas.
            mNewsOnePageHeaderEmpty.setItemHeight(headerImg.getImageHeight());
            mNewsOnePageHeaderEmpty.setVisibilityState(View.VISIBLE);
            mNewsOnePageHeaderEmpty.setOnClickListener(new OpenImageAtlasClickListener(this));
        }
    }

    /**
     * A 48 dp spacer that is INVISIBLE, so it takes space without showing.
     */
    private void configHeaderEmpty(){
        mNewsOnePageHeaderEmpty.setItemHeight(DimenUtil.dpToPx(48));
        mNewsOnePageHeaderEmpty.setVisibilityState(View.INVISIBLE);
    }

    // The image url carries its width and height as the 4th and 5th "_"-separated parts
    public void setHeaderImgSize(String url){
        // Example: "a_b_c_640_480.jpg" splits into five parts, giving width "640" from index 3 and
        // height "480.jpg" from index 4, which is cut at the first dot to "480". URLs with fewer
        // than five parts leave the size and offset unset.
        String[] sizes = url.split("_");
        if (sizes != null && sizes.length >= 5) {
            String width = sizes[V3API_WIDTH];
            String height = sizes[V3API_HEIGHT];
            if (!TextUtils.isEmpty(height) && height.contains(".")) {
                int point = height.indexOf(".");
                height = height.substring(0, point);

            }
            headerImg.setImageSize(width, height);
            headerImg.setTopOffset(actionbarHeight);
        }
    }

    /**
     * The memory cache is checked first. On a miss, the Volley ImageLoader fetches the image and
     * DetailImageLoadListener receives the result.
     */
    private void loadHeaderImage(ImageView imgView, String url) {
        com.android.volley.toolbox.ImageLoader imageLoader = ImageCacheManager.getInstance()
                .getImageLoader();
        Bitmap bitmap = ImageCacheManager.getInstance().getImageCache().getBitmap(url);
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
        } else {
            imageLoader.get(url, new DetailImageLoadListener(this, ImageCacheManager.getInstance().getImageCache(), url, imgView));
        }
    }

    /**
     * Uses mScenario's code both to build the request scenario and as a request parameter, so
     * mScenario must not be null. The result goes to DetailRelateNewsCallback.
     */
    private void loadRelatedNews() {
        RelatedNewsRequest relatedNewsRequest = new RelatedNewsRequest(ONewsScenario.ofTen(mScenario.getCode()));
        new DetailRelateNewsCallback(this).execute(relatedNewsRequest.buildRequest(mONews.getId(), mScenario.getCode()));
    }

    /**
     * Ignored once the screen is finishing. Every event is first forwarded to the native web
     * fragment, then feedback and detail-ad events are handled here.
     */
    @Override
    public void onEventInUiThread(NewsEvent event) {
        if(isFinish()) return ;
        if(mNewsInstaWebHeaderFragment!=null){
            mNewsInstaWebHeaderFragment.onEventInUiThread(event);
        }
        if(event instanceof FeedbackEvent) {
            onHandleFeedbackResult((FeedbackEvent)event);
        }else if(event instanceof DetailAdEvent) {
            onHandleEventDetailAd((DetailAdEvent)event);
        }
    }


    /**
     * Passes animation on. initAdView returns early if the container already has children, so
     * repeated events do not reload the ad.
     */
    private void onHandleEventDetailAd(DetailAdEvent event) {
        initAdView(true);
    }

    /**
     * Shows a toast only while the fragment is visible and attached.
     */
    private void onHandleFeedbackResult(FeedbackEvent event) {
        if(!isVisible() || getActivity() == null) return ;
        if(event.isSuccess()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_tag_feedback_fail), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Action 4 is reported only when the item has an id. The actual share is left to DetailHandler
     * through the message.
     */
    public void shareNewsby(String packageName) {

        if(mONews.getId() != null){
                reportDetailAction(4, mONews.getId(), packageName);
        }

        Message message = new Message();
        message.what = MESAGGE_SHARE_NEWS_BY;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHARE_BY_APK, packageName);
        message.setData(bundle);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }


    /**
     * Runs only when NewsSdk.INSTAMCE.isEnabled() is false. It opens the share dialog for the
     * package, then sends the detail report and the algorithm report.
     */
    public void shareByApk(String packageName, int position, int action) {
        if(!NewsSdk.INSTAMCE.isEnabled()) {
            ShareDialog.show(getActivity(), packageName, getONews().getTitle(), getShareUrl(), "");

            reportDetailAction(action, position, mONews.getId(), packageName);
            reportAlgorithmShare(packageName);
        }
    }


    public NewsItem getONews() {
        return mONews;
    }

    /**
     * Returns an empty string when no item is loaded.
     */
    public String getShareUrl() {
        return getONews() != null ? getONews().getUrl() : "";
    }


    /**
     * Unlike shareByApk, this path has no isEnabled check. It uses the default title and reports
     * with SHARE_BY_DEFAULT.
     */
    public void shareByDefault(int position, int action) {
        ShareDialog.show(getActivity(), "", getResources().getString(R.string.share_default_title), getShareUrl(),  "");

        reportDetailAction(action, position, mONews.getId(), SHARE_BY_DEFAULT);
        reportAlgorithmShare(SHARE_BY_DEFAULT);
    }


    /**
     * Picks the reporter by origin: push items first, then related openings (from 55, or both
     * related ids present), then from 56, otherwise the plain keyed report.
     */
    public void reportAlgorithmShare(String packageName) {

        if(isFromGcm()){
            NewsReporter.reportItemLater(mONews, mScenario, upack, packageName);
        }else{
            // clickAssociateNews opens items with from 55, so a related article opened from this
            // screen takes this branch.
            if(mFrom == 55 || (!TextUtils.isEmpty(mRelatedContentid) && !TextUtils.isEmpty(mRelatedUpack))) {
                NewsReporter.reportItemWithThree(mONews, mScenario, mRelatedContentid, mRelatedUpack, packageName);
            }else if(mFrom == 56) {
                NewsReporter.reportItemDelayed(mONews, mScenario, mRelatedContentid, packageName);
            }else{
                NewsReporter.reportItemWithKey(mONews, mScenario, packageName);
            }
        }
    }

    /**
     * Both return 0 when the host is not a NewsOnePageDetailActivity. infocshare returns the
     * activity's scroll offset.
     */
    public int infoctime() {
        return mActivity != null ? mActivity.getDurationSum():0;
    }

    public int infocshare() {
        return mActivity != null ? mActivity.getScrollOffset():0;
    }

    /**
     * Sent only while the related-news header is visible, with associateUpack and this item's id
     * as context.
     */
    public void reportAlgorithm() {
        if(mNewsOnePageHeaderDetailRelateAd != null && mNewsOnePageHeaderDetailRelateAd.getVisibility() == View.VISIBLE) {
            NewsReporter.reportListsAsync(mScenario, mNewsOnePageHeaderDetailRelateAd.takeShownNews(), mNewsOnePageHeaderDetailRelateAd.takeClickedNews(),associateUpack,mONews.getId());
        }
    }
    /**
     * This overload sets scene and position and is used by the share paths. The three-argument
     * overload sets an action type instead.
     */
    public static void reportDetailAction(int scene, int position, String id, String extra) {
        DetailReport report = new DetailReport();
        report.setScene(scene);
        report.setPosition(position);
        report.setNewsId(id);
        report.setExtra(extra);

        report.report();
    }

    public static void reportDetailAction(int action, String id, String extra) {
        DetailReport report = new DetailReport();
        report.setActionType(action);
        report.setNewsId(id);
        report.setExtra(extra);

        report.report();
    }

    public static void reportDetailRelateNews(String id, int position) {
        DetailReport report = new DetailReport();
        report.setNewsId(id);
        report.setRelatedPosition(position);

        report.report();
    }

    /**
     * Linear search by id. Every matching item is opened with from 55 and a bundle under the same
     * related keys newInstance writes, holding this item's id and associateUpack.
     */
    public void clickAssociateNews(String contentId) {
        Logger.log("clickAssociateNews : " + contentId);
        if(associateNewses != null && !associateNewses.isEmpty()){
            Iterator<NewsItem> iterator = associateNewses.iterator();
            while (iterator.hasNext()) {
                NewsItem item = iterator.next();
                if(item.getId().equals(contentId)){
                    if(mActivity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(":related_upack", associateUpack);
                        bundle.putString(":related_contentid", mONews.getId());
                        NewsSdk.INSTAMCE.openNews(mActivity, mScenario, item, 55, bundle);
                    }else if(isInstanView()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(":related_upack", associateUpack);
                        bundle.putString(":related_contentid", mONews.getId());
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            NewsSdk.INSTAMCE.openNews(activity, mScenario, item, 55, bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * The four hard-coded package names map to scenes 1 to 4 in the order listed. Any other
     * package, including null, uses scene 5.
     */
    final void shareByPackageName(String packageName, int position) {
        if(!NewsSdk.INSTAMCE.isEnabled()) {
            int scene = 5;
            if("com.whatsapp".equals(packageName)) {
                scene = 1;
            } else if("com.facebook.katana".equals(packageName)) {
                scene = 2;
            } else if("com.google.android.apps.plus".equals(packageName)) {
                scene = 3;
            } else if("com.twitter.android".equals(packageName)) {
                scene = 4;
            }
            shareByApk(packageName, position, scene);
        }
    }

    /**
     * Returns at once if the ad container already has children, which keeps one ad per view.
     */
    private void initAdView(boolean animationEnabled) {
        if(mNewsOnePageHeaderDetailAd != null && mNewsOnePageHeaderDetailAd.getContainer() != null && mNewsOnePageHeaderDetailAd.getContainer().getChildCount() > 0) {
            return;
        }
        if(isShowAD()) {
            boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(mActivity);
            if (mIsShowImg && isNetworkConnected) {
                Map<String, String> info = new HashMap<>();
                info.put("cpid", mONews.getCpid());
                info.put("newsid", mONews.getId());
                AdManager.getInstance().loadAd(mNewsOnePageHeaderDetailAd.getContainer(), info, animationEnabled);
                mNewsOnePageHeaderDetailAd.setContentVisibility(View.VISIBLE);
                // Loads only with network and images allowed. Otherwise the ad content is hidden.
                // mIsSetAD lets onResume show the content again.
                mIsSetAD = true;
            } else {
                mNewsOnePageHeaderDetailAd.setContentVisibility(View.GONE);
            }
        }
    }

    /**
     * The panel is shown only when loadOutBrain reports success. With no network or images off, it
     * is hidden.
     */
    private void initOUtbrain() {
        if(isShowAD()) {
            boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(mActivity);
            if (mIsShowImg && isNetworkConnected) {
                Map<String, String> info = new HashMap<>();
                info.put("cpid", mONews.getCpid());
                info.put("newsid", mONews.getId());
                if (AdManager.getInstance().loadOutBrain(mNewsOnePageHeaderDetailOutBrain.getContainer(), mONews.getUrl(),info)) {
                    mNewsOnePageHeaderDetailOutBrain.setContentVisibility(View.VISIBLE);
                    mIsSetOutBrain = true;
                }
            } else {
                mNewsOnePageHeaderDetailOutBrain.setContentVisibility(View.GONE);
            }
        }
    }

    /**
     * Both type checks compare against ScenarioIds.toHexString of a fixed id, so they depend on
     * that helper's formatting. A null item or type means false.
     */
    private boolean isOutLink() {
        return mONews != null && mONews.getType() != null && ScenarioIds.toHexString(1).equals(mONews.getType());
    }

    private boolean isInstanView() {
        return mONews != null && mONews.getType() != null && ScenarioIds.toHexString(262144).equals(mONews.getType());
    }

    private boolean isFlux() {
        return mONews != null && !TextUtils.isEmpty(mONews.getType()) && SA_08_FLUX.equals(mONews.getType());
    }

    /**
     * Ads are shown for every item that is neither out-link nor insta-view.
     */
    private boolean isShowAD(){
        return !isOutLink() && !isInstanView();
    }

    /**
     * Hot comments load on a background thread. This is called only after a non-empty first page.
     */
    private void loadHotComments() {
        BackgroundThread.post(new LoadHotCommentsTask2(this));
    }

    /**
     * Does nothing without a network, and then comment headers stay hidden. The first page request
     * carries no cursor.
     */
    private void loadComments() {
        if (!NetworkUtils.isNetworkAvailable(mActivity))
           return;

        CommentRequest2 request = new CommentRequest2()
                .forList()
                .contentId(mONews.getId());

        new CommentPostCallback(this).send(request);
    }


    /**
     * The last comment in the adapter is the cursor. Its id is recorded before sending, so
     * reaching the bottom twice before a reply sends only one request.
     */
    private void loadMoreComments() {
        if(commentsListAdapter == null || commentsListAdapter.getGroupCount() == 0) return;
        CommentItem lastComment = commentsListAdapter.getComment(commentsListAdapter.getGroupCount()-1);
        if (mCommentLastCids.contains(lastComment.getId()))
            return;
        mCommentLastCids.add(lastComment.getId());
        CommentRequest2 request = new CommentRequest2()
                .forList()
                .contentId(mONews.getId())
                .lastCommentId(lastComment.getId())
                .time(lastComment.getTimestamp());
        new CommentLoadCallback2(this, lastComment).send(request);
    }

    /**
     * Skipped when there are no comments or the list is not ready. Otherwise it scrolls after 100
     * ms.
     */
    public void scrollToComment() {
       if (commentsListAdapter == null || commentsListAdapter.isEmpty() || !commentsListView.isReadyToScroll()) return;
        commentsListView.postDelayed(new ScrollToCommentsRunnable(this), 100);
    }

    /**
     * Reports the comment action first. The text is trimmed and sent with the given comment id.
     * The sending indicator is shown right after the request is sent.
     */
    public void addComment(String comment, String commentId) {
        report_comment();
        CommentRequest2 request = new CommentRequest2()
                .forPost()
                .userId(loginConfigCallback.getUserId())
                .content(comment.trim())
                .contentId(mONews.getId())
                .commentId(commentId);

        new AddCommentCallback(this, commentId).send(request);
        if(loadingManager != null){
            loadingManager.showLoading(1, R.string.comment_sending);
        }
    }

    final void notifyAddSuccess() {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new LoadingFinishedRunnable(this));
    }

    final void notifyAddFailed(int result) {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new ShowCommentErrorRunnable(this, result));
    }

    /**
     * Type 256 is the first page, 257 the next page and 258 a just-posted comment. Other codes, or
     * any response while detached, are ignored.
     */
    final void displayComments(BaseResponse response, int type) {
       if(!isDetached()) {
           switch (type) {
               case 256:
                   displayAllComments(response);
                   break;
               case 257:
                   displayMoreComments(response);
                   break;
               case 258:
                   displayAddComments(response);
                   break;
               default:
                   break;
           }
       }
    }

    /**
     * Replies are merged into the floor whose id matches. Empty replies change nothing.
     */
    final void displayMoreFloorComments(BaseResponse response, String floorCommentId) {
        if(!isDetached()) {
            if(response.getItems() != null && response.getItems().size() > 0) {
                commentsListAdapter.updateReplies(response.getItems(), floorCommentId);
            }
        }
    }

    /**
     * The comment header becomes visible even when there are no comments. An empty first page
     * shows the empty-comment header instead.
     */
    private void displayAllComments(BaseResponse response){
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        if(response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
            commentsListAdapter.setComments(response.getItems());
            commentsListAdapter.notifyDataSetChanged();
            if(commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            // Example: 20 loaded with a server count of 35 gives true. The count is only refreshed
            // when a listener exists, so without one commentCount stays 0 and paging ends.
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if(!hasMorePage) {
                showNoMoreLayout();
            }
            loadHotComments();
        } else {
            mNewsOnePageHeaderEmptyComment.applyVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty page leaves hasMorePage false, as showLoadMore set it, so paging stops.
     */
    private void displayMoreComments(BaseResponse response){
        if(response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListAdapter.addComments(response.getItems());
            if(commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            // Example: 40 loaded of 40 gives false, and the footer switches to the last-comment
            // text.
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if(!hasMorePage) {
                showNoMoreLayout();
            }
        }
    }

    /**
     * Only the first returned item is added. The empty-comment header is removed for good, and the
     * list scrolls to the comments.
     */
    private void displayAddComments(BaseResponse response){
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        if(response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
            CommentItem comment = (CommentItem)response.getItems().get(0);
            commentsListAdapter.addComment(comment);
            if(commentsListener != null) {
                // Counted locally rather than from the response. Example: 35 becomes 36, and with
                // 20 groups loaded paging stays on.
                commentCount = commentCount + 1;
                commentsListener.onCommentCountUpdated(commentCount);
            }
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if(!hasMorePage) {
                showNoMoreLayout();
            }
            scrollToComment();


        }else{
            mNewsOnePageHeaderEmptyComment.applyVisibility(View.VISIBLE);
        }
    }

    /**
     * Hot comments replace the adapter's hot set and make the comment header visible.
     */
    final void displayHotComments(List items) {
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        commentsListAdapter.setHotComments(items);
        commentsListAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing hasMorePage blocks further paging until a response decides again.
     */
    private void showLoadMore(){
        if(getActivity() == null) return;
        hasMorePage = false;
        commentLoadMoreText.setText(getResources().getString(R.string.comment_loading_more));
        commentProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * May run off the UI thread. It posts only while the progress bar is visible and an activity
     * exists.
     */
    final void hideLoadMore(){
        if(getActivity() == null) return;
        if(commentProgressBar.getVisibility() != View.VISIBLE) return;
        getActivity().runOnUiThread(new HideCommentProgressRunnable(this));
    }

    /**
     * Switches the footer to the last-comment text and hides the spinner.
     */
    private void showNoMoreLayout(){
        if(getActivity() == null) return;
        commentLoadMoreText.setText(getResources().getString(R.string.onews_sdk_detail_last_comment));
        commentProgressBar.setVisibility(View.GONE);
    }

    /**
     * Both display events are delayed by 500 ms, and they are dropped if the handler has not been
     * created yet.
     */
    private void displayADEvent() {
        Message msg = new Message();
        msg.what = MESAGGE_DISPLAY_AD;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, DISPLAY_AD_DELAY);
        }
    }

    private void displayShareIconEvent() {
        Message msg = new Message();
        msg.what = MESSAGE_DISPLAY_SHARE_ICON;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, DISPLAY_AD_DELAY);
        }
    }

    /**
     * Repeats the out-link and insta-view checks, so the share icon never appears for those items.
     */
    final void displayShareIcon() {
        if(!isOutLink() && !isInstanView() && mNewsOnePageDetailShareIcon != null) {
            mNewsOnePageDetailShareIcon.setShareVisibility(View.VISIBLE);
        }
    }

    /**
     * Ad bar first, then the second panel. Any exception is printed and swallowed.
     */
    final void displayAD(){
        try{
            if(isShowAD()) {
                initAdView(false);
                initOUtbrain();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // Updates the highest read percentage of the article shown in the current web fragment
    private void measurePercent() {
        // && binds tighter than ||, so this returns when both web fragments are null or the root
        // layout is null.
        if(mNewsInstaWebHeaderFragment == null && mNewsInstaWebUrlHeaderFragment == null || mRootLayout == null) return;

        int webContentHeight = 0;
        float scale = 0f;

        if(currentFragment == INDEX_NATIVE_FRAGMENT && mNewsInstaWebHeaderFragment != null) {
            webContentHeight = mNewsInstaWebHeaderFragment.getContentHeight();
            scale = mNewsInstaWebHeaderFragment.getScale();
        }else if(currentFragment==INDEX_URL_FRAGMENT && mNewsInstaWebUrlHeaderFragment != null) {
            webContentHeight = mNewsInstaWebUrlHeaderFragment.getContentHeight();
            scale = mNewsInstaWebUrlHeaderFragment.getScale();
        }else{
            return;
        }

        // The rendered height is the web content height times the page scale.
        float contentHeight = webContentHeight * scale;

        int scrollOffset = commentsListView.getScrollOffset();

        int statusBarHeight = DimenUtil.getStatusBarHeight();

        // Example: content 2000 at scale 1.5 gives 3000. A scroll offset of 1200 plus a 60 px
        // status bar gives 1260, which is 42%. Once percent reaches 100, no more readings are
        // taken.
        if(percent < 100 && (contentHeight != 0)) {
            float ycView = scrollOffset + statusBarHeight;
            if(count <= 0) {
                count = webContentHeight/ONE_NEWS_HEIGHT;
            }
            // percent only rises, and readings above 100 are ignored, so scrolling back up never
            // lowers it.
            int percentNew =  (int)((100 * ycView)/contentHeight);
            if(percent < percentNew && percentNew <= 100) {
                percent = percentNew;
            }
        }
    }

    /**
     * Runs only when the item has a translation source, and starts the configurator's service task
     * with it.
     */
    public void translateBody() {
        if(mONews != null && !TextUtils.isEmpty(mONews.getTranslateSource())) {
            Logger.log("TranslateBody   clicked ---------------");
            NewsSdk.INSTAMCE.getConfigurator().startServiceTask(mONews.getTranslateSource());
        }
    }

    /**
     * Same origin branching as reportAlgorithmShare but with other reporter calls. Action 6 is
     * always reported afterwards.
     */
    public void report_comment() {
        if(isFromGcm()) {
            NewsReporter.reportItemSimple(mONews, upack);
        }else{
            if(mFrom == 55 || (!TextUtils.isEmpty(mRelatedContentid) && !TextUtils.isEmpty(mRelatedUpack))) {
                NewsReporter.reportItemBy(mONews, mScenario, mRelatedContentid, mRelatedUpack);
			}else if(mFrom == 56) {
                NewsReporter.reportItemAt(mONews, mScenario, mRelatedContentid, mRelatedUpack);
            }else{
                NewsReporter.reportItemForScenario(mScenario, mONews);
            }
        }

        reportDetailAction(6, mONews.getId(), "");
    }

    public void reportIframeLoadingTime(int iframeLoadingTime) {
        NewsSdk.INSTAMCE.getConfigurator().reportSuccess(getShareUrl(), iframeLoadingTime, "1");
    }

    /**
     * Returns without an item, a CMS id, or while the one-shot guard is off. The CMS id is parsed
     * with ScenarioIds.parseHex, and any failure is swallowed.
     */
    public void clickOpenCms() {
        try {
            if (mONews == null || mONews.getCmsInfo() == null || mONews.getCmsInfo().getId() == null || !mIsOpenCms)
                return;


            // Cleared before opening, so quick repeated taps open only one screen until onResume.
            mIsOpenCms = false;
            NewsSdk.INSTAMCE.openNewsWithType(getActivity(), mScenario, mONews, ScenarioIds.parseHex(mONews.getCmsInfo().getId()));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The list is the header image, if any, followed by the item's JSON image list. If the JSON is
     * malformed, entries read before the error are kept.
     */
    public void openImgAltas(String index) {
        try {
            if(mIsShowImg){
                ArrayList<String> imglists = new ArrayList<>();
                int point = 0;
                if(mONews != null && mONews.getImageUrl() != null && !TextUtils.isEmpty(mONews.getImageUrl())){
                    imglists.add(mONews.getImageUrl());
                    point = 1;
                }
                if(mONews != null && mONews.getImageList() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(mONews.getImageList());
                        for(int i=0; i < jsonArray.length(); i++){
                            imglists.add(jsonArray.getString(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The page index is taken as is when a header image leads the list, and one lower
                // when it does not. Example: "2" gives 2 or 1. A non-numeric index throws and is
                // caught, so nothing opens.
                int currentIndex = (point == 0  ? Integer.parseInt(index) - 1 : Integer.parseInt(index));
                NewsSdkAltasActivity.startImagesWithId(getContext(), currentIndex, imglists, null, null, mONews.getId());
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


}
