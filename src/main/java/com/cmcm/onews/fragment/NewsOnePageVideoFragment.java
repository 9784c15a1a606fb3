/*
 * Hosts a news video detail screen: it embeds a video player fragment above a list whose headers
 * carry the video details, share icons, related news and comment section, and whose rows are
 * comments. onCreateView wires the views, then queues a display message that leads to comment and
 * related news loading. Comment requests go out through callback objects that report back via
 * displayComments, displayMoreFloorComments, displayHotComments and the notify methods, all
 * sharing commentCount, hasMorePage and mCommentLastCids. Paging is driven by scroll state, and
 * sharing and pause events feed the reporting helpers.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.CommentRequest2;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.onews.ad.CommentActionCallback;
import com.cmcm.onews.ad.CommentAdapter;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.FeedbackEvent;
import com.cmcm.onews.event.NewsBodyTranslateEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.async.RelatedNewsRequest;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.CommentReport;
import com.cmcm.onews.ui.CommentContainerView;
import com.cmcm.onews.ui.CommentHeaderView;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.NewsOnePageHeaderDetailVideoShareIcon;
import com.cmcm.onews.ui.NewsOnePageHeaderVideoDetial;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.RelatedNewsLayout;
import com.cmcm.onews.ui.ScrollCallback;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.widget.CmVideoFragment;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.share.ShareDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as the comment adapter's action callback and the list's scroll callback, so user actions on
 * comment rows and list scrolling both land in this fragment.
 */
public class NewsOnePageVideoFragment extends NewsBaseFragment implements CommentActionCallback, ScrollCallback {

    public static final String KEY_SHARE_BY_APK = "key_share_by_apk";

    public static final String KEY_LOGIN_COMMENT_URL = "key_login_commnet_url";
    /**
     * Message codes and error codes published for use with the fragment's handler and comment
     * error paths.
     */
    public static final int MESAGGE_COMMENT_LOGIN = 1014;
    public static final int MESAGGE_ERROR_CONTENT_ID = 1011;
    public static final int MESAGGE_COMMENT = 1016;
    public static final int MESAGGE_COMMENT_FLOOR = 1024;
    public static final int MESAGGE_SHARE_NEWS_BY = 1005;
    public static final int MESAGGE_SHARE_NEWS_BY_DEFAULT = 1009;
    public static final int COMMENT_COMMON_ERROR = 1;
    public static final int COMMENT_STOKEN_ERROR = 2;
    /**
     * Footer row whose text and progress bar switch between loading and last-comment states.
     */
    private ViewGroup commentLoadMoreLayout;
    private TextView commentLoadMoreText;

    private static final int MESAGGE_SHOW_RELATE_NEWS = 1002;

    private static final int MESSAGE_STRART_DISPLAY = 1001;


    /**
     * Set from the news item in initData.
     */
    private String mContentId;
    CommentsListener commentsListener;
    boolean mIsShowImg;
    NewsOnePageHeaderDetailVideoShareIcon mNewsOnePageDetailShareIcon;
    RelatedNewsLayout mNewsOnePageHeaderDetailRelateNews;
    NewsOnePageHeaderVideoDetial mNewsOnePageHeaderVideoDetial;
    public DetailListView commentsListView;
    CommentAdapter commentsListAdapter;
    FragmentHandler mHandler;
    NewsOnePageVideoActivity mActivity;
    public CmVideoFragment mCmVideoView;
    FrameLayout mVideoContainer;
    ProgressBar commentProgressBar;
    private View mFootView;
    private CommentContainerView mNewsOnePageHeaderComment;
    private CommentHeaderView mNewsOnePageHeaderEmptyComment;
    /**
     * Related upack read from the arguments; the reporting methods choose a report branch by
     * whether it is empty.
     */
    private String mRelatedUpack;
    private String upack = "";

    /**
     * Packs the news item as ContentValues plus the scenario, origin and related identifiers into
     * arguments, so onCreate can rebuild them when the fragment is recreated.
     */
    public static NewsOnePageVideoFragment newInstance(NewsItem news, ONewsScenario scenario, int from, String relatedContentId, String relatedUpack) {
        NewsOnePageVideoFragment newsDetailsFragment = new NewsOnePageVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putInt(":from", from);
        args.putParcelable(":news", news.toContentValues());
        args.putString(":related_contentid", relatedContentId);
        args.putString(":related_upack", relatedUpack);
        newsDetailsFragment.setArguments(args);
        return newsDetailsFragment;
    }

	/**
	 * Restores mFrom, mONews, mScenario and mRelatedUpack from the arguments; onCreateView and
	 * every loader dereference mONews, so the arguments built by newInstance are expected here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
        if (args != null) {
            mFrom = args.getInt(":from");
            mONews = NewsItem.fromContentValues((android.content.ContentValues)args.getParcelable(
                    ":news"));
            mScenario = args.getParcelable(":scenario");
            mRelatedUpack = args.getString(":related_upack");
            Logger.debug("DetailFragment mONews=" + mONews);

            NewsOnePageVideoActivity.debugLog.append("3、初始化Fragment -->onCreate()正常 \n");
        }
	}
    /**
     * Server side comment total, compared with the adapter's group count to decide whether more
     * pages exist.
     */
    private long commentCount = 0;

    /**
     * Ids of comments already used as the paging cursor, so each cursor triggers at most one
     * more-comments request.
     */
    HashSet mCommentLastCids = new HashSet();

    /**
     * Order matters: initData sets the news and adapter, initHandler creates mHandler, and only
     * then initVideoView sends a message on it; swapping the last two would hit a null handler.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_news_video, container, false);

        commentsListView = (DetailListView) contentView.findViewById(R.id.comments_list);
        commentsListView.setScrollCallback(this);
        // The footer is added while load-more is disabled on the list; paging is handled instead
        // in onScrollStateChanged.
        mFootView = inflater.inflate(R.layout.comment_footer, null);

        commentsListView.setLoadMoreEnabled(false);
        commentsListView.addFooterView(mFootView);
        commentLoadMoreLayout = (ViewGroup) contentView.findViewById(R.id.comment_load_more_layout);
        commentProgressBar = (ProgressBar) contentView.findViewById(R.id.comment_progress);
        commentLoadMoreText = (TextView) contentView.findViewById(R.id.comment_load_more_text);

        mVideoContainer = (FrameLayout) contentView.findViewById(R.id.video_container);

        // Header views are created here but attached to the list later in addHeader.
        mNewsOnePageDetailShareIcon = new DetailVideoShareIcon(this,getContext(),true);
        mNewsOnePageHeaderVideoDetial = new NewsOnePageHeaderVideoDetial(getContext());

        mNewsOnePageHeaderDetailRelateNews = new PageCommentsListener(this,getContext(),true);
        mNewsOnePageHeaderDetailRelateNews.setTitleRes(R.string.related_news);

        mNewsOnePageHeaderComment = new CommentContainerView(getContext(),true);
        mNewsOnePageHeaderEmptyComment = new CommentHeaderView(getContext(),true);

        mIsShowImg = NewsPreferences.getInstance(getContext()).isShowImage();
        // The player is placed into the video container with commitAllowingStateLoss, so the swap
        // does not throw if state has already been saved.
        mCmVideoView = CmVideoFragment.newInstance();
        mCmVideoView.setOnLanScapeListener(new VideoFullscreenListener(this));
        mCmVideoView.setIdVideoDetial(true);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.video_container, mCmVideoView);
        transaction.commitAllowingStateLoss();

        initData();
        initHandler();
        initVideoView();

        return contentView;
    }

    /**
     * Both getters return 0 when the player has not been created.
     */
    public int getVideoTime() {
       return mCmVideoView != null ? mCmVideoView.getAllTime() : 0;
    }

    public int getVideoPercent() {
        return mCmVideoView != null ? mCmVideoView.getPercent() : 0;
    }

    /**
     * Casts to LinearLayout params, so the container is expected to sit inside a LinearLayout;
     * with no params set, nothing changes.
     */
    final void setViewHeight(final FrameLayout view,int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if(layoutParams != null) {
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Headers are added in display order: video details, share icons, related news, comment
     * header, then the empty-comment placeholder, which later loads remove once comments exist.
     */
    private void addHeader() {
        commentsListView.addHeaderView(mNewsOnePageHeaderVideoDetial, null, false);
        commentsListView.addHeaderView(mNewsOnePageDetailShareIcon, null, false);
        mNewsOnePageDetailShareIcon.setShareVisibility(View.VISIBLE);
        commentsListView.addHeaderView(mNewsOnePageHeaderDetailRelateNews, null, false);
        commentsListView.addHeaderView(mNewsOnePageHeaderComment, null, false);
        commentsListView.addHeaderView(mNewsOnePageHeaderEmptyComment, null, false);
    }

    /**
     * Caps related news at ten; for example a list of 14 items shows items 0 to 9, and an empty or
     * null list leaves the header untouched.
     */
    final void updateRelateNews(List news) {
        if (news != null && news.size() > 0
            && mNewsOnePageHeaderDetailRelateNews != null) {
            List newsList = new ArrayList();
            if (news.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    newsList.add(news.get(i));
                }
            } else {
                newsList.addAll(news);
            }
            mNewsOnePageHeaderDetailRelateNews.setItems(newsList);
        }
    }

    /**
     * Only when the host is the video activity are mActivity and commentsListener set, and the
     * host must then implement CommentsListener or the cast throws; with any other host both stay
     * null.
     */
    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
        if (context instanceof NewsOnePageVideoActivity) {
            mActivity = (NewsOnePageVideoActivity) context;
            commentsListener = (CommentsListener)context;
            return;
        }
	}

    /**
     * Binds the adapter to the list both ways so the adapter can reach its list view.
     */
    private void initData() {
        mContentId = mONews.getContentId();
        mNewsOnePageHeaderVideoDetial.setNews(mONews);
        commentsListAdapter = new CommentAdapter(getActivity(), this);

        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);
    }

    private void initHandler() {
        mHandler = new FragmentHandler(this);
    }

    /**
     * Reports the praise with state 2 when the user is logged in and 1 otherwise, then records the
     * praise off the UI thread.
     */
    @Override
    public void praiseComment(CommentItem item) {
        if (item != null) {
            new CommentReport().setTargetId(item.getId())
                    .setContentId(mONews == null ? "" : mONews.getContentId())
                    .setState(loginConfigCallback.isLoggedIn() ? 2 : 1).report();
            BackgroundThread.post(new RecordCommentRunnable(this,item));
        }
    }

    @Override
    public void showHotReport() {

    }

    @Override
    public void replyComment(String id) {
        if (commentsListener != null) {
            commentsListener.onCommentIdReceived(id);
        }

    }

    /**
     * Requests further replies under one comment, using that comment's timestamp and id as the
     * cursor.
     */
    @Override
    public void moreComment(CommentItem item) {
        if (item != null) {
            CommentRequest2 request = new CommentRequest2().forMore().contentId(mONews.getContentId()).time(item.getTimestamp()).commentId(item.getId());
            new MoreFloorCallback(this, item).send(request);
        }
    }

    /**
     * Hops to the UI thread because it may be called from a request callback; nothing happens once
     * the fragment is detached.
     */
    final void notifyMoreFailed(final CommentItem item) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CommentUpdateRunnable(this,item));
        }
    }

	/**
	 * Loads the next page only when scrolling stops with the last row, footer included, visible
	 * and hasMorePage is set; for example count 23 and last visible 22 triggers it.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int itemsLastIndex = view.getCount() - 1;//数据集最后一项的索引
            int visibleLastIndex = view.getLastVisiblePosition();//可见区的最后一项索引
            if (hasMorePage && visibleLastIndex == itemsLastIndex) {
                showLoadMore();
                loadMoreComments();
            }
        }
	}

    /**
     * Cleared by showLoadMore and recomputed when a page arrives, so a second idle scroll cannot
     * fire a duplicate request meanwhile.
     */
    private boolean hasMorePage;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollY(int y,int oldY,final AbsListView view){

    }

    @Override
    public void onSizeChanged(){}

    /**
     * Always reports zero invisible headers and footers to the scroll callback.
     */
    @Override
    public int getInVisibleHeaderAndFooter(){
        return 0;
    }

    @Override
    public int getInVisibleHeaderAndFooterFromIndex(final int idx){
        return 0;
    }

	public NewsItem getONews() {
		return mONews;
	}

    public boolean isFullScreen(){
        return mCmVideoView != null ? mCmVideoView.isFull() : false;
    }

    public void backToPortrait(){
        if(mCmVideoView != null){
            mCmVideoView.backToPortrait();
        }
    }

    /**
     * Restores the 202 dp container height when the keyboard hides, skipped while the player is
     * fullscreen or already at that height.
     */
    public void hidedInput() {
        int headerHight = DimenUtil.dpToPx(202);
        if (mVideoContainer.getHeight() != headerHight) {
            if (mCmVideoView != null && !mCmVideoView.isFull()) {
                setViewHeight(mVideoContainer, headerHight);
            }
        }
    }

    /**
     * Only shrinks the container: a height of 150 against a 404 px container applies, a larger
     * height is ignored.
     */
    public void showedInput(final int height) {
        if (height < mVideoContainer.getHeight()) {
            setViewHeight(mVideoContainer, height);
        }
    }

   /**
    * Resumes playback from the saved video position, or 0 when the item has no video, then
    * attaches headers and queues the start display message.
    */
   private void initVideoView(){
       long time = mONews.getVideo() != null ? mONews.getVideo().position : 0;
       mCmVideoView.startPlay(mONews, true, time);
       addHeader();
       Message message = new Message();
       message.what = MESSAGE_STRART_DISPLAY;
       mHandler.sendMessage(message);
   }

    final void startDisplay() {
        NewsOnePageVideoActivity.debugLog.append("7. startDisplay \n");
        displayData();
    }

    private void displayData() {
        loadComments();
        loadRelatedNews();
    }

    /**
     * Ignores events once the fragment is finishing; a non-empty translated body replaces the news
     * body and reloads comments.
     */
    @Override
    public void onEventInUiThread(NewsEvent event) {
        if (isFinish()) {
            return;
        }

        if (event instanceof NewsBodyTranslateEvent) {
            String body = ((NewsBodyTranslateEvent) event).getBody();
            if (!TextUtils.isEmpty(((NewsBodyTranslateEvent) event).getBody())) {
                Logger.debug("[loadDetail] news body translate result 1 : " + ((NewsBodyTranslateEvent) event).getBody());
                mONews.setBody(body);
                loadComments();
            }
        }else if(event instanceof FeedbackEvent){
            onHandleFeedbackResult((FeedbackEvent)event);
            return;
        }
    }

    /**
     * Toasts only while the fragment is visible and attached, since getResources needs an attached
     * fragment.
     */
    private void onHandleFeedbackResult(FeedbackEvent event) {
        if (!isVisible() || getActivity() == null) {
            return;
        }
        if (event.isSuccess()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_tag_feedback_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes the share through mHandler with the package name in the bundle; it is dropped when
     * the handler is not yet created.
     */
    public void shareNewsby(String packageName) {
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
     * Shows the share dialog only while the SDK reports itself disabled.
     */
    public void shareByApk(String packName, int flag) {
        if (!NewsSdk.INSTAMCE.isEnabled()) {
            ShareDialog.show(getActivity(), packName,
                mONews.getTitle(), mONews.getUrl(), "");
        }
    }

    /**
     * Shares with the default text and reports the share as "more".
     */
    public void shareByDefault(int flag) {
        if (mONews != null) {
            ShareDialog.show(getActivity(), "", getResources().getString(R.string.share_default_text), mONews.getUrl(), "");
            reportAlgorithmShare("more");
        }
    }

    /**
     * Picks the report by origin: push launches use the upack variant; origin 55, or both related
     * id and upack present, use the three-part variant; otherwise origin 56 reports later with the
     * related id and the rest report with the key.
     */
    public void reportAlgorithmShare(String operation) {
        if (mActivity != null) {
            // from gcm
            if (isFromGcm()) {
                NewsReporter.reportItemAt(mONews, mScenario, upack, operation);
            } else if (mFrom != 55
                    && (TextUtils.isEmpty(mActivity.getRelatedContentId()) || TextUtils.isEmpty(mRelatedUpack))) {
                if (mFrom == 56) {
                    NewsReporter.reportItemLater(mONews, mScenario, mActivity.getRelatedContentId(), operation);
                } else {
                    NewsReporter.reportItemWithKey(mONews, mScenario, operation);
                }
            } else {
                NewsReporter.reportItemWithThree(mONews, mScenario, mActivity.getRelatedContentId(), mRelatedUpack, operation);
            }

        }
    }

    /**
     * Fetches hot comments on the background thread; called after the first page of comments
     * arrives.
     */
    private void loadHotComments() {
        BackgroundThread.post(new HotCommentsLoadRunnable(this));
    }

    /**
     * Skipped entirely without network, in which case the comment section stays as first built.
     */
    private void loadComments() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            CommentRequest2 request = new CommentRequest2().forList().contentId(mONews.getContentId());
            new CommentPostCallback2(this).send(request);
        }
    }

    /**
     * Related news state kept for reporting; associateUpack is passed with shown and clicked items
     * on pause.
     */
    List associateNewses = new ArrayList();
    String associateUpack = "";

    /**
     * Reports shown and clicked related news only while that header is visible; the take methods
     * suggest the lists are drained per call.
     */
    public void reportAlgorithm() {
        if (mNewsOnePageHeaderDetailRelateNews != null
                && mNewsOnePageHeaderDetailRelateNews.getVisibility() == View.VISIBLE) {
            NewsReporter.reportListsAsync(mScenario, mNewsOnePageHeaderDetailRelateNews.takeShownNews(),
                    mNewsOnePageHeaderDetailRelateNews.takeClickedNews(), associateUpack, mONews.getContentId());
        }
    }

    /**
     * Reporting on pause is skipped in debug builds.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isDebug()) {
            reportAlgorithm();
        }
    }

    /**
     * Read once when the fragment is constructed and reused for the login state and user id.
     */
    private LoginConfig loginConfigCallback = ConfigManager.getInstance().getLoginConfig();

    /**
     * Uses the last loaded comment as the cursor; if its id is already in mCommentLastCids, no
     * request is sent, so one cursor yields one page request.
     */
    private void loadMoreComments() {
        if (commentsListAdapter != null && commentsListAdapter.getGroupCount() != 0) {
            CommentItem item = commentsListAdapter.getComment(commentsListAdapter.getGroupCount() - 1);
            if (!mCommentLastCids.contains(item.getId())) {
                mCommentLastCids.add(item.getId());
                CommentRequest2 request = new CommentRequest2()
                        .forList()
                        .contentId(mONews.getContentId())
                        .lastCommentId(item.getId())
                        .time(item.getTimestamp());
                new CommentRemoveCallback(this, item).send(request);
            }
        }
    }

    /**
     * Scrolls only when comments exist and the list is ready, after a 100 ms delay so the list can
     * lay out the new row.
     */
    public void scrollToComment() {
        if (commentsListAdapter != null && !commentsListAdapter.isEmpty() && commentsListView.isReadyToScroll()) {
            commentsListView.postDelayed(new CommentsSelectRunnable(this), 100);
        }
    }

    // load associate news
    private void loadRelatedNews() {
        // Builds a ten-item scenario from the current category and requests related news for this
        // content id.
        RelatedNewsRequest request = new RelatedNewsRequest(ONewsScenario.ofTen(mScenario.getCategory()));
        new AssociateNewsCallback(this).execute(request.buildRequest(mONews.getContentId(), mScenario.getCategory()));
    }

    /**
     * Same origin branching as reportAlgorithmShare, applied to comment posting and without an
     * operation name.
     */
    public void report_comment() {

        if (mActivity != null) {
            // from GCM
            if (isFromGcm()) {
                NewsReporter.reportItemSimple(mONews, upack);
            } else if (mFrom != 55 && (TextUtils.isEmpty(mActivity.getRelatedContentId()) || TextUtils
                    .isEmpty(mRelatedUpack))) {
                if (mFrom == 56) {
                    NewsReporter.reportItemLater(mONews, mScenario, mActivity.getRelatedContentId(),
                            mRelatedUpack);
                } else {
                    NewsReporter.reportItemScenario(mONews, mScenario);
                }
            } else {
                NewsReporter.reportItemLater(mONews, mScenario, mActivity.getRelatedContentId(), mRelatedUpack);
            }
        }
    }

    /**
     * Reports the comment first, then posts the trimmed text under floorId as the reply target;
     * content must be non-null because trim is called on it.
     */
    public void addComment(String content, String floorId) {
        report_comment();
        CommentRequest2 request = new CommentRequest2()
                .forPost()
                .userId(loginConfigCallback.getUserId())
                .content(content.trim())
                .contentId(mONews.getContentId())
                .commentId(floorId);
        new AddCommentCallback2(this, floorId).send(request);
    }

    /**
     * Both notify methods run their follow-up on the UI thread and do nothing once detached.
     */
    final void notifyAddSuccess() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CommentsRefreshRunnable(this));
        }
    }

    final void notifyAddFailed(final int errorCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CommentsPositionRunnable(this, errorCode));
        }
    }

    /**
     * Dispatches by request type: 256 replaces the list, 257 appends a page, 258 inserts a posted
     * comment; any other value is ignored.
     */
    final void displayComments(BaseResponse response, int type) {
        switch (type) {
            case 256: {
                displayAllComments(response);
                break;
            }
            case 257: {
                displayMoreComments(response);
                break;
            }
            case 258: {
                displayAddComments(response);
                break;
            }
        }
    }

    /**
     * Merges extra replies into the thread identified by floorId; an empty result changes nothing.
     */
    final void displayMoreFloorComments(BaseResponse response, String floorId) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentsListAdapter.updateReplies(response.getItems(), floorId);
        }
    }

    /**
     * A non-empty first page swaps the empty placeholder for the list, updates the count and loads
     * hot comments; an empty page shows the placeholder and reports a count of 0.
     */
    private void displayAllComments(BaseResponse response) {
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
            commentsListAdapter.setComments(response.getItems());
            commentsListAdapter.notifyDataSetChanged();
            if (commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            // For example 20 loaded against a total of 45 keeps paging on; 45 of 45 switches the
            // footer to the last-comment text.
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount ? true : false;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            loadHotComments();
        } else {
            mNewsOnePageHeaderEmptyComment.applyVisibility(View.VISIBLE);
            if (commentsListener != null) {
                commentsListener.onCommentCountUpdated(0);
            }
        }
    }

    /**
     * Appends a page; an empty page leaves hasMorePage cleared by showLoadMore, so paging stops.
     */
    private void displayMoreComments(BaseResponse response) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListAdapter.addComments(response.getItems());
            if (commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount ? true : false;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
        }
    }

    /**
     * Inserts the first returned item as the new comment and scrolls to it; the local count grows
     * by one rather than being refetched.
     */
    private void displayAddComments(BaseResponse response) {
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
            CommentItem comment = (CommentItem) response.getItems().get(0);
            commentsListAdapter.addComment(comment);
            if (commentsListener != null) {
                // commentCount only advances together with the listener update.
                commentCount++;
                commentsListener.onCommentCountUpdated(commentCount);
            }
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount ? true : false;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            scrollToComment();
        } else {
            mNewsOnePageHeaderEmptyComment.applyVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the hot comment set and refreshes the list.
     */
    final void displayHotComments(List comments) {
        mNewsOnePageHeaderComment.applyVisibility(View.VISIBLE);
        commentsListAdapter.setHotComments(comments);
        commentsListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears hasMorePage before the request so repeated idle scroll events do not start parallel
     * loads.
     */
    private void showLoadMore() {
        if (getActivity() == null) {
            return;
        }
        hasMorePage = false;
        commentLoadMoreText.setText(getResources().getString(R.string.onews_sdk_detail_comment_loading));
        commentProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar on the UI thread, only if it is currently showing.
     */
    final void hideLoadMore() {
        if (getActivity() == null) return;
        if (commentProgressBar.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new HideCommentProgressRunnable2(this));
        }
    }

    /**
     * Marks the end of the comments by showing the last-comment text and hiding the progress bar.
     */
    private void showNoMoreLayout() {
        if (getActivity() == null) {
            return;
        }
        commentLoadMoreText.setText(getResources().getString(R.string.onews_sdk_detail_last_comment));
        commentProgressBar.setVisibility(View.GONE);
    }
}
