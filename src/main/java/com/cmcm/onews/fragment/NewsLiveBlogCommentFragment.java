/*
 * Shows, pages and posts comments for one live-blog news item. The arguments bundle carries the
 * scenario, the news as ContentValues and an origin code, and onCreate restores the news and
 * origin from it. onCreateView builds the list and adapter and requests the first page. Server
 * responses come back through displayComments, which replaces, appends or inserts rows, and a full
 * load then queues hot comments on a background thread. Adapter callbacks for praise, reply and
 * more-replies either send requests or forward data to the hosting activity. Scroll callbacks
 * record the list position so isCommentListOnTop can report whether the list rests at its very
 * top.
 */
package com.cmcm.onews.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.comment.CommentRequest2;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.ad.CommentActionCallback;
import com.cmcm.onews.ad.CommentAdapter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.CommentReport;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.ScrollCallback;
import com.cmcm.onews.ui.widget.LoadingManager;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NetworkUtils;

import java.util.List;

public class NewsLiveBlogCommentFragment extends NewsBaseFragment implements CommentActionCallback, ScrollCallback {
    public static final int MESAGGE_COMMENT = 1016;
    public static final int MESAGGE_COMMENT_FLOOR = 1024;

    public static final int COMMENT_STOKEN_ERROR = 2;
    public static final int COMMENT_COMMON_ERROR = 1;

    public DetailListView commentsListView;
    /**
     * Read once when the fragment is built; praiseComment uses it for the logged-in check and
     * addComment for the user id.
     */
    private LoginConfig loginConfigCallback = ConfigManager.getInstance().getLoginConfig();
    LoadingManager loadingManager;
    CommentAdapter commentsListAdapter;
    CommentMessageHandler mHandler;
    CommentsListener commentsListener;
    /**
     * Total reported by the server, compared with the adapter's group count to set hasMorePage,
     * and bumped by one locally after each added comment. It is only refreshed when a listener
     * exists, so without one it stays 0 and any non-empty page counts as the last.
     */
    private long commentCount = 0;
    private int mFirstItemTop;
    private int mFirstVisibleItem;
    private int mScrollState;
    private ViewGroup commentLoadMoreLayout;
    private ProgressBar commentProgressBar;
    private TextView commentLoadMoreText;
    private boolean hasMorePage = false;
    private View mFootView;

    public static NewsLiveBlogCommentFragment newInstance(ONewsScenario scenario, NewsItem news, int from) {
        NewsLiveBlogCommentFragment commentFragment = new NewsLiveBlogCommentFragment();
        return setArgument(commentFragment, scenario, news, from);
    }

    /**
     * The news goes in as ContentValues, and the keys must match the ones onCreate reads back. The
     * scenario is stored here but onCreate does not read it.
     */
    public static NewsLiveBlogCommentFragment setArgument(NewsLiveBlogCommentFragment commentFragment, ONewsScenario scenario, NewsItem news, int from){
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        bundle.putParcelable(":news", news.toContentValues());
        bundle.putInt(":from", from);
        commentFragment.setArguments(bundle);
        return  commentFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        loadingManager = new LoadingManager(getActivity());
        if (arguments != null) {
            mONews = NewsItem.fromContentValues((ContentValues) arguments.getParcelable(":news"));
            mFrom = arguments.getInt(":from");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsLiveBlogActivity) {
            commentsListener = ((NewsLiveBlogActivity) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_liveblog_comment_list, container, false);
        initHandler();
        commentsListView = (DetailListView) view.findViewById(R.id.comment_list);
        // The footer is attached before setAdapter, because ListView on older platform versions
        // rejects footers added after an adapter is set.
        mFootView = inflater.inflate(R.layout.onews_comment_footer, null);
        commentsListView.addFooterView(mFootView);

        commentLoadMoreLayout = (ViewGroup) view.findViewById(R.id.comment_load_more_layout);

        commentProgressBar = (ProgressBar) view.findViewById(R.id.comment_load_more_progressbar);
        commentLoadMoreText = (TextView) view.findViewById(R.id.comment_load_more_btn);

        commentsListAdapter = new CommentAdapter(getActivity(), this);
        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);
        commentsListView.setScrollCallback(this);
        // The load runs last, so the adapter already exists when a response is handed to it.
        loadComments();

        return view;
    }

    /**
     * Callbacks from the comments list adapter
     */
    @Override
    public void showHotReport() {

    }

    @Override
    public void praiseComment(final CommentItem comment) {
        // A null comment is ignored, so neither the report nor the praise task is sent.
        if (comment != null) {
            // The action is 1 when logged out and 2 when logged in. The report is sent before the
            // praise task is queued, even if that task later fails.
            new CommentReport().setTargetId(comment.getId()).setContentId(mONews == null ? "" : mONews.getContentId()).setAction((!loginConfigCallback.isLoggedIn()) ? 1 : 2).report();

            BackgroundThread.post(new RecordCommentTask(this, comment));
        }
    }

    @Override
    public void replyComment(String cmtId) {
        if (commentsListener != null) {
            commentsListener.onCommentIdReceived(cmtId);
        }
    }

    @Override
    public void moreComment(CommentItem comment) {
        if (comment != null) {
            // The request carries the content id plus the timestamp and id of the tapped comment.
            // The callback keeps the comment so that a failure can refresh that row through
            // notifyMoreFailed.
            CommentRequest2 request = new CommentRequest2().forMore().contentId(mONews.getContentId()).time(comment.getTimestamp()).commentId(
                    comment.getId());
            new CommentMessageCallback(this, comment).send(request);
        }
    }

    /**
     * Can be called off the UI thread, so the refresh is posted to it; once the fragment is
     * detached the refresh is skipped.
     */
    final void notifyMoreFailed(final CommentItem comment) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CommentRefreshTask(this, comment));
        }
    }

    /**
     * 256 replaces the list, 257 appends a page and 258 inserts one posted comment; any other
     * value is ignored.
     */
    final void displayComments(BaseResponse response, int response_type) {
        switch (response_type) {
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

    // Loads the first page of comments when the network is available
    private void loadComments() {
        // When offline nothing is requested, and this method makes no retry, so the list stays
        // empty.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            CommentRequest2 request = new CommentRequest2().forList().contentId(mONews.getContentId());
            new HotCommentsCallback(this).send(request);
        }
    }
    private void initHandler() {
        mHandler = new CommentMessageHandler(this);
    }

    final void displayMoreFloorComments(BaseResponse response, String filterMoreCommentsId) {
        // A null or empty reply list leaves the rows as they are; the filter id is passed
        // unchanged to the adapter.
        if (response.getItems() == null || response.getItems().size() <= 0) {
            return;
        }
        commentsListAdapter.updateReplies(response.getItems(), filterMoreCommentsId);
    }

    /**
     * For example, a count of 40 with 20 groups leaves hasMorePage true and the footer's progress
     * bar showing; 20 of 20 switches the footer to its last-comment text. An empty response
     * changes nothing, including the footer's visibility.
     */
    private void displayAllComments(BaseResponse response) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListAdapter.setComments(response.getItems());
            commentsListAdapter.notifyDataSetChanged();
            if (commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            hasMorePage = (commentsListAdapter.getGroupCount() < commentCount);
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            // Hot comments are requested only after a non-empty first page.
            loadHotComments();
        }

    }

    private void displayMoreComments(BaseResponse response) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListAdapter.addComments(response.getItems());
            if (commentsListener != null) {
                commentCount = response.getCount();
                commentsListener.onCommentCountUpdated(commentCount);
            }
            hasMorePage = (commentsListAdapter.getGroupCount() < commentCount);
            if (!hasMorePage) {
                showNoMoreLayout();
            }
        }
    }

    private void displayAddComments(BaseResponse response) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            // Only the first returned item is added, and the count grows by one locally instead of
            // being taken from the response.
            CommentItem comment = (CommentItem) response.getItems().get(0);
            commentsListAdapter.addComment(comment);
            if (commentsListener != null) {
                commentsListener.onCommentCountUpdated(++commentCount);
            }
        }
    }

    /**
     * Replaces the hot set and forces a redraw of the whole list.
     */
    final void displayHotComments(List<CommentItem> response) {
        commentsListAdapter.setHotComments(response);
        commentsListAdapter.notifyDataSetChanged();
    }

    private void showNoMoreLayout() {
        // getResources needs the fragment to be attached, hence the activity check.
        if (getActivity() != null) {
            commentLoadMoreText.setText(getResources().getString(R.string.onews_sdk_detail_last_comment));
            commentProgressBar.setVisibility(View.GONE);
        }
    }

    private void loadHotComments() {
        BackgroundThread.post(new LoadHotCommentsTask(this));
    }

    /**
     * Interface with the server
     */
    public void addComment(String text, String parentCommentId) {
        CommentRequest2 request = new CommentRequest2().forPost().userId(
                loginConfigCallback.getUserId()).content(text.trim()).contentId(mONews.getContentId()).commentId(parentCommentId);
        new CommentAddCallback(this).send(request);
        if (loadingManager != null) {
            loadingManager.showLoading(1, R.string.onews_sdk_detail_comment_loading);
        }
    }

    final void notifyAddSuccess() {
        // The result may arrive on a worker thread, so hiding the loading view is posted to the UI
        // thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HideLoadingTask(this));
        }
    }

    final void notifyAddFailed(int errorCode) {
        if (getActivity() != null) {
            // The error code goes to the task unchanged; nothing runs if the fragment is detached.
            getActivity().runOnUiThread(new LoadingErrorTask(this, errorCode));
        }
    }

    public boolean isCommentListOnTop() {
        // The list must be idle, the first row shown and its top edge flush. mFirstItemTop keeps
        // its last value while row 0 is scrolled out, because onScroll updates it only when row 0
        // is first.
        return mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mFirstVisibleItem == 0
                && mFirstItemTop == 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // Feeds the idle check in isCommentListOnTop.
        mScrollState = state;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        if (mFirstVisibleItem == 0) {
            // Index 0 among the children is the first visible row, so its top edge is 0 only when
            // the list is scrolled fully up.
            View firstVisibleItemView = absListView.getChildAt(mFirstVisibleItem);
            if (firstVisibleItemView != null) {
                mFirstItemTop = firstVisibleItemView.getTop();
            }
        }
    }

    @Override
    public void onScrollY(int y, int oldY, AbsListView v) {

    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    public int getInVisibleHeaderAndFooter() {
        return 0;
    }

    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int position) {
        return 0;
    }

}
