/*
 * Shows a live comment list for one news item's match and lets a logged-in user post to it.
 * newInstance packs the arguments, onCreate reads them back, and onCreateView builds the views,
 * registers the login receiver and starts the first load. Each load is run by the single `loader`,
 * and the replies are folded into the adapter by displayAllComments or displayRefreshComments.
 * Both of these record `lastServerItem` and then post a delayed MESSAGE_DELAY_REFRESH, which keeps
 * polling going. onPause sets `isStopRefresh` to halt that chain, and onResume restarts it at
 * once. A posted comment is shown locally first, and its later server copy is filtered out by
 * matching `mineCommentItem`.
 */
package com.cmcm.onews.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.comment.CommentRequest2;
import com.cmcm.comment.CommentRequestBuilder;
import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.config.RemoteConfigManager;
import com.cmcm.onews.adapter.DirectCommentAdapter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.ChatListView;
import com.cmcm.onews.ui.DirectCommentsNotifyView;
import com.cmcm.onews.ui.NewsDirectSendingActivity;
import com.cmcm.onews.ui.ScrollBottomListener;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * As the ScrollBottomListener registered on the list in initView, this fragment gets
 * scrollToBottomDismiss, which hides the new-comments notice.
 */
public class NewsDirectCommentsFragment extends NewsDirectSendingBaseFragment implements ScrollBottomListener {
    private static final String LOGIN_SUCCESS_ACTION = "com.cmcm.indianews_us.login.authorize";
    /**
     * These codes are `what` values for the one CommentsHandler. ALL_COMMENT and REFRESH_ADD tag
     * the reply chosen in loadComments, and DELAY_REFRESH is the timed poll.
     */
    public static final int MESSAGE_ALL_COMMENT = 257;
    public static final int MESSAGE_DELAY_REFRESH = 258;
    public static final int MESSAGE_REFRESH_ADD = 259;
    public static final int MESSAGE_STOKEN_INVALID = 260;
    private NewsDirectSendingActivity activity;
    private String commentMatchId;
    ImageView commentSendtn;
    DirectCommentAdapter directCommentAdapter;
    ChatListView directCommentsList;
    private RelativeLayout inputCheckerView;
    EditText inputCommentDefEdit;
    /**
     * This is true from onPause until onResume. While it is set, requestCommentsDelay posts
     * nothing, so the poll chain ends.
     */
    private boolean isStopRefresh;
    /**
     * This holds the one request in flight, or null. cancelTask cancels it and clears it before
     * any new request is assigned.
     */
    private CommentRequestCallback loader;
    private String mRelatedContentid;
    private String mRelatedUpack;
    /**
     * This is the full display height in pixels, not the fragment's height. It stays 0 until
     * initView, which makes isShowInput return false.
     */
    private float mWindowHeight;
    /**
     * This is the user's last locally shown comment. Refresh replies drop server items whose
     * content and uid equal it, so the comment is not listed twice.
     */
    private CommentItem mineCommentItem;
    /**
     * This is the cursor for incremental loads. While it is null, loadComments asks for the full
     * list.
     */
    private CommentItem lastServerItem;
    private CommentInputCallback notifyListener;
    DirectCommentsNotifyView notifyView;
    /**
     * This is the poll interval in milliseconds: a configured 5 seconds becomes 5000.
     */
    public int refreshTime;
    /**
     * This is created in initView, so any method that posts or removes messages needs onCreateView
     * to have run first.
     */
    CommentsHandler handler = null;
    LoginConfig loginConfigCallback = ConfigManager.getInstance().getLoginConfig();
    private BroadcastReceiver receiver = new LoginResultReceiver(this);
    boolean mIsShowedInput = false;
    ViewTreeObserver.OnGlobalLayoutListener inputChecker = new CommentLayoutListener(this);

    /**
     * The keys here must match the ones onCreate reads. The news item travels as ContentValues and
     * must be non-null, because toContentValues is called on it.
     */
    public static NewsDirectCommentsFragment newInstance(NewsItem news, ONewsScenario scenario, int from, String relatedContentid, String relatedPackUp, String matchId) {
        NewsDirectCommentsFragment f = new NewsDirectCommentsFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putInt(":from", from);
        args.putParcelable(":news", news.toContentValues());
        args.putString(":related_contentid", relatedContentid);
        args.putString(":related_upack", relatedPackUp);
        args.putString("matchId", matchId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config value is in seconds and is converted to milliseconds for Handler delays.
        this.refreshTime = RemoteConfigManager.getInstance().getCommentConfig().getRefreshSeconds() * 1000;
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, so a null `mONews` would fail later in
        // report_comment.
        if (args != null) {
            this.mFrom = args.getInt(":from");
            this.mONews = NewsItem.fromContentValues((ContentValues) args.getParcelable(":news"));
            this.mScenario = (ONewsScenario) args.getParcelable(":scenario");
            this.mRelatedContentid = args.getString(":related_contentid");
            this.mRelatedUpack = args.getString(":related_upack");
            this.commentMatchId = args.getString("matchId");
        }
    }

    private void initView(View inflateView) {
        // The adapter and handler must exist before onCreateView calls loadComments and before any
        // reply arrives.
        this.directCommentAdapter = new DirectCommentAdapter(getActivity());
        this.handler = new CommentsHandler(this);
        this.directCommentsList = (ChatListView) inflateView.findViewById(R.id.direct_comments_list);
        this.directCommentsList.setAdapter(this.directCommentAdapter);
        this.directCommentsList.setScrollBottomListener(this);
        this.notifyView = (DirectCommentsNotifyView) inflateView.findViewById(R.id.comments_notify_view);
        this.notifyView.setOnNotifyClickListener(new ScrollToBottomClickListener(this));
        // Screen metrics, not layout size, give a fixed reference height for the keyboard test.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.mWindowHeight = (float) dm.heightPixels;
        this.inputCheckerView = (RelativeLayout) inflateView.findViewById(R.id.input_checker_layout);
        // The layout listener added here is removed again in onDestroy.
        this.inputCheckerView.getViewTreeObserver().addOnGlobalLayoutListener(this.inputChecker);
        this.inputCommentDefEdit = (EditText) inflateView.findViewById(R.id.comment_input_edit);
        // Sets the cursor drawable through reflection; failures are ignored.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this.inputCommentDefEdit, Integer.valueOf(R.drawable.onews_edittext_cursor));
        } catch (Exception e) {
        }
        this.commentSendtn = (ImageView) inflateView.findViewById(R.id.comment_send_button);
        // Clicks go through CommentSubmitClickListener, touches on the field go through
        // LoginTouchListener, and text edits go through CommentTextWatcher.
        this.commentSendtn.setOnClickListener(new CommentSubmitClickListener(this));
        this.inputCommentDefEdit.setOnTouchListener(new LoginTouchListener(this));
        this.inputCommentDefEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    /**
     * Any running request is cancelled first, so only one loader is alive at a time. With no item
     * from the server yet, all comments are fetched and answered as MESSAGE_ALL_COMMENT.
     * Otherwise only comments after the last server item's id and time are fetched, answered as
     * MESSAGE_REFRESH_ADD.
     */
    final void loadComments() {
        // Cancelling first keeps a stale reply from overwriting the request chosen below.
        cancelTask();
        CommentRequest2 request;
        int msgId = MESSAGE_ALL_COMMENT;
        CommentItem comment = getLastItem();
        if (comment == null) {
            request = new CommentRequestBuilder().allComments().setMatchId(this.commentMatchId);
        } else {
            request = new CommentRequestBuilder().newComments().setLastCommentId(comment.getId()).setLastTime(comment.getTimestamp()).setMatchId(this.commentMatchId);
            msgId = MESSAGE_REFRESH_ADD;
        }
        // The callback carries msgId, so the reply is handled as a full list or as an appended
        // batch.
        this.loader = new CommentMessageCallback2(this, msgId);
        this.loader.execute(request);
    }

    /**
     * The pending MESSAGE_DELAY_REFRESH and any running load are dropped before posting, so
     * a refresh reply cannot land while the send is in flight. The comment is shown locally before
     * the request, and polling is rescheduled afterwards.
     */
    public void addComment(String data) {
        report_comment();
        if (this.notifyListener != null) {
            this.notifyListener.onInputDismissed();
        }
        // Both the queued poll and the in-flight load are dropped so that only the post request is
        // live. requestCommentsDelay at the end restarts polling.
        this.handler.removeMessages(MESSAGE_DELAY_REFRESH);
        cancelTask();
        // The access token comes from the login config, and only trimmed text is sent.
        CommentRequest2 request = new CommentRequestBuilder().addComment().setToken(this.loginConfigCallback.getAccessToken()).setContent(data.trim()).setMatchId(this.commentMatchId);
        // The comment appears in the list before the server answers.
        displayMineComments(data);
        this.loader = new CommentResultCallback(this);
        this.loader.execute(request);
        // The next poll runs one full `refreshTime` after the post.
        requestCommentsDelay();
    }

    private void requestCommentsDelay() {
        requestCommentsDelay((long) this.refreshTime);
    }

    private void requestCommentsDelay(long delayMillis) {
        // While stopped nothing is queued; onResume calls this with a delay of 0 to poll at once.
        if (!this.isStopRefresh) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_DELAY_REFRESH;
            this.handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Returns the newest item received from the server (the first of its newest-first lists), or
     * null before any server item, which makes loadComments ask for all comments.
     */
    private CommentItem getLastItem() {
        return this.lastServerItem;
    }

    private void cancelTask() {
        // cancel(true) is requested and the field is cleared, so a later cancelTask does nothing.
        if (this.loader != null) {
            this.loader.cancel(true);
            this.loader = null;
        }
    }

    public void report_comment() {
        // reportItemBy is used when mFrom is 55 or both related ids are non-empty. Otherwise mFrom
        // 56 uses reportItemAt and any other value uses reportItemScenario. The detail action is
        // reported in every case.
        if (this.mFrom != 55 && (TextUtils.isEmpty(this.mRelatedContentid) || TextUtils.isEmpty(this.mRelatedUpack))) {
            if (this.mFrom == 56) {
                NewsReporter.reportItemAt(this.mONews, this.mScenario, this.mRelatedContentid, this.mRelatedUpack);
            } else {
                NewsReporter.reportItemScenario(this.mONews, this.mScenario);
            }
        } else {
            NewsReporter.reportItemBy(this.mONews, this.mScenario, this.mRelatedContentid, this.mRelatedUpack);
        }
        reportDetailAction(6, this.mONews.getContentId());
    }

    private static void reportDetailAction(int action, String docid) {
        DetailReport report = new DetailReport();
        report.setAction(action);
        report.setContentId(docid);
        report.report();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_direct_comments, container, false);
        initView(view);
        // This registers only if onAttach saw a NewsDirectSendingActivity. onDestroy unregisters
        // under the same condition.
        registerLoginReceiver();
        // The first load has no `lastServerItem`, so it fetches all comments.
        loadComments();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerLoginReceiver in onCreateView.
        unRegisterLoginReceiver();
        if (this.inputCheckerView != null) {
            this.inputCheckerView.getViewTreeObserver().removeGlobalOnLayoutListener(this.inputChecker);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity serves both as the receiver host and as the input callback. With any
        // other host, both fields stay null and their uses are skipped or guarded.
        if (context instanceof NewsDirectSendingActivity) {
            this.activity = (NewsDirectSendingActivity) context;
            this.notifyListener = (NewsDirectSendingActivity) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before the pending poll is removed, so no reply arriving now can queue
        // another one.
        this.isStopRefresh = true;
        this.handler.removeMessages(MESSAGE_DELAY_REFRESH);
        // The duration is reported under source 13 before `adder` is stopped.
        reportDuration(13);
        if (this.adder != null) {
            this.adder.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is refreshed on each resume, because the login state may have changed while the
        // fragment was away.
        notifyCommentHint(this.loginConfigCallback.isLoggedIn());
        // Polling restarts only if onPause stopped it, which avoids a second chain on the first
        // resume.
        if (this.isStopRefresh) {
            this.isStopRefresh = false;
            requestCommentsDelay(0);
        }
    }

    @Override
    public void scrollToBottomDismiss() {
        this.notifyView.dismiss();
    }

    final void displayAllComments(BaseResponse response) {
        // A null or empty reply leaves the list unchanged, but polling is still rescheduled.
        if (response.getItems() != null && response.getItems().size() > 0) {
            this.directCommentAdapter.setItems(response.getItems());
            // Element 0 becomes the cursor, so the next load asks only for comments after it.
            this.lastServerItem = (CommentItem) response.getItems().get(0);
            scrollToBottom();
        }
        requestCommentsDelay();
    }

    final void displayRefreshComments(BaseResponse response) {
        if (response.getItems() != null && response.getItems().size() > 0) {
            List<CommentItem> items = response.getItems();
            // The cursor moves before the own-comment copy is removed, so a reply holding only
            // that copy still advances it.
            this.lastServerItem = items.get(0);
            // Every match is removed, not just the first. For example, after posting "hi" as uid
            // 42, a reply of [hi/42, yo/7] appends only yo/7.
            if (this.mineCommentItem != null) {
                Iterator<CommentItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    CommentItem item = iterator.next();
                    if (item.getContent().equals(this.mineCommentItem.getContent()) && item.getUid().equals(this.mineCommentItem.getUid())) {
                        iterator.remove();
                    }
                }
            }
            // Filtering may empty the list; then nothing is appended or scrolled.
            if (items.size() > 0) {
                boolean delayScroll = false;
                // The bottom check must come before appending, because new rows move the list. A
                // reader scrolled up gets a notice with an avatar of the new comments instead of
                // being moved.
                if (!this.directCommentsList.isAtBottom()) {
                    // The notice shows the avatar of the last item in the batch.
                    this.notifyView.show(items.get(items.size() - 1).getAvatarUrl());
                    delayScroll = true;
                }
                this.directCommentAdapter.appendItems(items);
                if (!delayScroll) {
                    scrollToBottom();
                }
            }
        }
        // Each handled refresh, empty or not, queues the next poll.
        requestCommentsDelay();
    }

    private void displayMineComments(String content) {
        this.mineCommentItem = new CommentItem();
        // The timestamp is in epoch seconds and the id is milliseconds times 1000. At 5000 ms this
        // gives timestamp "5" and id "5000000".
        this.mineCommentItem.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        this.mineCommentItem.setCommentId(String.valueOf(System.currentTimeMillis() * 1000));
        // The nickname and avatar come from the login config, and the uid used by the echo filter
        // is the logged-in user id.
        this.mineCommentItem.setUserName(this.loginConfigCallback.getNickname());
        this.mineCommentItem.setUserIcon(this.loginConfigCallback.getAvatarUrl());
        this.mineCommentItem.setUid(ConfigManager.getInstance().getLoginConfig().getUserId());
        this.mineCommentItem.setContent(content);
        // The shown age (CommentItem.getSubtitle) is derived from these epoch seconds.
        this.directCommentAdapter.addItem(this.mineCommentItem);
        // Posting clears any new-comments notice, since the list then scrolls to the bottom.
        this.notifyView.dismiss();
        scrollToBottom();
    }

    final void scrollToBottom() {
        // This jumps to the last index, which is -1 for an empty adapter. The posted runnable runs
        // after the pending layout pass, once appended rows are measured.
        this.directCommentsList.scrollToItem(this.directCommentAdapter.getCount() - 1);
        this.directCommentsList.post(new ScrollToLastRunnable(this));
    }

    final void notifyOnLineNum(BaseResponse response) {
        // A null response or a missing listener is ignored; otherwise the online count goes to
        // onTextSubmitted.
        if (response != null && this.notifyListener != null) {
            this.notifyListener.onTextSubmitted(response.getOnlineNumber());
        }
    }

    final void login(boolean fixedTitle) {
        // The login screen is opened through an implicit action. NEW_TASK is added,
        // `comment_login_type` is 1 for fixedTitle and -1 otherwise, and `:from` is fixed at 2.
        Intent intent = new Intent("com.cmcm.indianews_us.login");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("comment_login_type", fixedTitle ? 1 : -1);
        intent.putExtra(":from", 2);
        startActivity(intent);
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_SUCCESS_ACTION);
        if (this.activity != null) {
            this.activity.registerReceiver(this.receiver, filter);
        }
    }

    private void unRegisterLoginReceiver() {
        if (this.activity != null) {
            this.activity.unregisterReceiver(this.receiver);
        }
    }

    private void dismissDefEdit() {
        this.inputCommentDefEdit.clearFocus();
        hideKeyBoard();
    }

    final void hidedInput() {
        // The button is hidden only if it exists and is not already GONE.
        if (!(this.commentSendtn == null || this.commentSendtn.getVisibility() == View.GONE)) {
            this.commentSendtn.setVisibility(View.GONE);
        }
        if (this.inputCommentDefEdit != null) {
            this.inputCommentDefEdit.clearFocus();
            this.inputCommentDefEdit.setBackgroundResource(R.drawable.comment_input_bg);
        }
    }

    final void notifyCommentHint(boolean isLogined) {
        this.inputCommentDefEdit.setHint(isLogined ? R.string.onews_sdk_detail_comment_hint : R.string.onews_sdk_detail_comment_notlogin_hint);
    }

    final void showedInput() {
        boolean hasText = false;
        // The send button is enabled only when the trimmed text is non-empty: "  hi " enables it,
        // and "   " leaves it disabled.
        if (!(this.commentSendtn == null || this.commentSendtn.getVisibility() == View.VISIBLE)) {
            this.commentSendtn.setVisibility(View.VISIBLE);
        }
        if (this.inputCommentDefEdit != null) {
            this.inputCommentDefEdit.setBackgroundResource(R.drawable.comment_input_bg);
        }
        ImageView imageView = this.commentSendtn;
        if (!TextUtils.isEmpty(this.inputCommentDefEdit.getText().toString().trim())) {
            hasText = true;
        }
        imageView.setEnabled(hasText);
    }

    // The soft keyboard counts as shown when it covers more than 30% of the window height.
    final boolean isShowInput() {
        int height = this.inputCheckerView.getHeight();
        // For example, with a window of 2000 and a layout of 1200, the covered 800 is more than
        // 600, so the keyboard counts as shown. With a layout of 1500, the covered 500 is not, so
        // it does not.
        return height > 0 && this.mWindowHeight > 0.0f && this.mWindowHeight - ((float) height) > this.mWindowHeight * 0.3f;
    }

    final void hideInput() {
        hideKeyBoard();
    }

    private void hideKeyBoard() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The hide is sent only while
        // the input manager reports itself active.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        if (imm.isActive() && this.inputCommentDefEdit != null) {
            imm.hideSoftInputFromWindow(this.inputCommentDefEdit.getWindowToken(), 0);
        }
    }

    final void showKeyBoard() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.inputCommentDefEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void reportDuration(int source) {
        DurationReport report = new DurationReport();
        // The image mode is 1 when images are shown and 2 otherwise; the duration comes from
        // `adder`.
        report.setImageMode(NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2);
        report.setDuration(this.adder.getDuration());
        report.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
        report.setSource(source);
        report.report();
    }

    public void dispatchTouchEvent() {
        // The keyboard is dismissed only while `mIsShowedInput` is set; otherwise touches pass
        // without effect.
        if (this.mIsShowedInput) {
            dismissDefEdit();
        }
    }
}
