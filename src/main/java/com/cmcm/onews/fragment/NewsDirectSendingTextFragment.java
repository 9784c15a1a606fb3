/*
 * Shows the live comment feed for a match and, until the stored start time passes, covers it with
 * a panel holding a countdown and the two team squads. onCreateView and onResume call
 * calculateMatchTime, which either builds that panel and starts the one-second countdown, or
 * removes it and starts comment polling. Each request goes to CommentLoadCallback with a pair of
 * message codes for success and failure. The results come back to onLoadSuccess and
 * onLoadMoreSuccess. requestCommentDelayed, resumeGetComment, onPause and setUserVisibleHint share
 * the isStopGetDelayedMessage and isNeedGetDelayedMessage flags to decide whether the next poll is
 * queued now or deferred.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.comment.CommentRequest2;
import com.cmcm.comment.CommentRequestBuilder;
import com.cmcm.config.AppConfig;
import com.cmcm.onews.ad.ImageTextAdapter;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.SquadTeam;
import com.cmcm.onews.ui.MatchInfoCallback;
import com.cmcm.onews.ui.NewsDirectSendingActivity;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.TimeFormatter;
import com.cmcm.onews.util.font.FontManager;

import java.util.List;

/**
 * As a MatchInfoCallback, it registers with the hosting activity in onAttach and unregisters in
 * onDetach, and gets squad updates through onGetMatchInfo.
 */
public class NewsDirectSendingTextFragment extends NewsDirectSendingBaseFragment
		implements MatchInfoCallback
{
	/**
	 * Match id read from the ":rid" argument in onCreate.
	 */
	String mRid;
	/** 是否已经结束的状态*/
	private boolean mIsGameEnd;
	/**
	 * 中间区 无数据 加载中全屏
	 */
	private FrameLayout mFlCenterLoad;
	/**
	 * The text and spinner of the centre overlay, which showLoading and setCenterLoadNoData switch
	 * between a loading state and a no-data state.
	 */
	private TextView mTvLoadMore;
	private ProgressBar pbLoadMore;

	/**
	 * The handler message codes. MESSAGE_COUNT_DOWN is posted every second by setCountDownTv, and
	 * MESSAGE_REFRESH_COMMENT and MESSAGE_LOAD_COMMENT are posted after mTimeDelayed by
	 * requestCommentDelayed.
	 */
	private final static int MESSAGE_COUNT_DOWN = 1;
	public final static int MESSAGE_LOAD_COMMENT_SUCCESS = 2;
	public final static int MESSAGE_LOAD_COMMENT_FAILED = 3;
	public final static int MESSAGE_LOAD_MORE_COMMENT_SUCCESS = 4;
	public final static int MESSAGE_LOAD_MORE_COMMENT_FAILED = 5;
	public final static int MESSAGE_REFRESH_COMMENT_SUCCESS = 6;
	public final static int MESSAGE_REFRESH_COMMENT_FAILED = 7;
	public final static int MESSAGE_REFRESH_COMMENT = 8;
	public final static int MESSAGE_LOAD_COMMENT = 9;

	/**
	 * 描述：延迟请求刷新
	 */
	public int mTimeDelayed;
	/**
	 * 描述：预测最新比赛的开始时间
	 */
	private long mStartTime;

	ListView mListView;
	private ViewGroup mRootView;

	/**
	 * Feed the left and right squad lists of the pre-match panel; setPreScoreViewData fills them
	 * from squads 0 and 1.
	 */
	ImageTextAdapter preLeftScoreAdapter;
	ImageTextAdapter preRightScoreAdapter;

	private TextView preStartTime;
	private TextView preCountDown;
	private TextView preLeftTerm;
	private TextView preRightTerm;
	private ListView preLeftListView;
	private ListView preRightListView;
	/**
	 * Inflated once by initPreScoreView and removed from the root once the match starts;
	 * setPreScoreViewData only acts while this view has a parent.
	 */
	private View preScoredView;
	/**
	 * Null until the first non-empty response reaches displayComments, which is why every getter
	 * checks it first.
	 */
	CommentAdapter mListAdapter;

	/**
	 * The footer exists only when mIsGameEnd is true, so the footer helpers below must only run
	 * for ended games.
	 */
	private ViewGroup footView;
	private TextView mTvButtonLoadMore;
	private ProgressBar mProgressBar;

	/**
	 * Set to null in onDestroy, so the message-sending helpers check it before use.
	 */
	private TextFragmentHandler mHandler = new TextFragmentHandler(this);
	// 是否是加载中
	boolean mIsOnLoad = false;
	// 是否加载更多
	boolean mIsLoadMore ;
	// 是否还有更多
	boolean mIsHasMore = true;
	/**
	 * Taken from the activity at attach time and replaced on each onGetMatchInfo.
	 */
	private MatchInfo mMatchInfo;

	/** 是否停止 倒计时 */
	private boolean mIsStopCount;
	/**
	 * Stop blocks any new scheduling in requestCommentDelayed; need records that a poll was
	 * skipped, so resumeGetComment can re-arm it later.
	 */
	private boolean isStopGetDelayedMessage = false;
	private boolean isNeedGetDelayedMessage = false;

	private NewsDirectSendingActivity mActivity;

	/**
	 * StartTime is a boxed Long passed to putLong, so a null value throws NullPointerException
	 * when it is unboxed.
	 */
	public static NewsDirectSendingTextFragment newInstance(Long StartTime,
															boolean isGameEnd, String rid) {
		NewsDirectSendingTextFragment fragment = new NewsDirectSendingTextFragment();
		Bundle b = new Bundle();
		b.putString(":rid", rid);
		b.putBoolean(":game_end", isGameEnd);
		b.putLong(":startTime", StartTime);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the defaults stay: mRid null, mIsGameEnd false and mStartTime 0, so
		// the match always counts as started.
		Bundle b = getArguments();
		if (b != null) {
			mRid = b.getString(":rid");
			mIsGameEnd = b.getBoolean(":game_end", false);
			mStartTime = b.getLong(":startTime");
		}
		// 配置中的刷新间隔为秒
		mTimeDelayed = AppConfig.getInstance().getLiveConfig().getRefreshInterval() * 1000;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to a parent; the framework adds the returned view to the
		// container.
		mRootView = (ViewGroup) inflater.inflate(
				R.layout.news_direct_sending_dollar_fragment, null,false);
		mListView = (ListView) mRootView
				.findViewById(R.id.news_direct_sending_fragment_list);
		// Paging older comments through the footer and TextScrollListener is only enabled for
		// finished games, because live games poll for new comments instead.
		if(mIsGameEnd){ //只有取消刷新的过程，才添加脚布局
			footView = (ViewGroup) inflater
					.inflate(R.layout.news_list_footview, null);
			mProgressBar = (ProgressBar) footView
					.findViewById(R.id.news_list_item_loading_pb);
			mTvButtonLoadMore = (TextView) footView
					.findViewById(R.id.news_list_item_loading_tv);
			mListView.addFooterView(footView);
			mListView.setOnScrollListener(new TextScrollListener(this));
		}
		mListView.setSelector(R.drawable.list_selector_transparent); // 设置无背景色
		//中间区无数据加载
		mFlCenterLoad = (FrameLayout) mRootView.findViewById(R.id.fl_center_load);
		mTvLoadMore =(TextView) mRootView.findViewById(R.id.news_direct_sending_load_more_tv);
		pbLoadMore = (ProgressBar) mRootView.findViewById(R.id.news_direct_sending_load_more_pb);
		// Decides right away whether the pre-match panel or the comment polling applies.
		calculateMatchTime();
		return mRootView;
	}



	private void initListView() {
		mListAdapter = new CommentAdapter(this, getActivity(), null);
		mListView.setAdapter(mListAdapter);

	}
	// 给handler发送消息
	final void sendMessage(int what,BaseResponse response ) {
		// Removing pending messages with the same code first leaves at most one queued message per
		// code.
		Message msg = new Message();
		msg.obj = response;
		msg.what = what;
		if (mHandler != null) {
			mHandler.removeMessages(what);
			mHandler.sendMessage(msg);
		}

	}

	final  void setCenterLoadNoData() {
		// After the start time the overlay says there is no data; before it, it says the feed has
		// not opened.
		if (System.currentTimeMillis() > mStartTime) {
			mTvLoadMore.setText(getResources().getString(R.string.direct_sending_load_no_data));
		} else {
			mTvLoadMore.setText(getResources().getString(R.string.direct_sending_load_not_open));
		}
		mTvLoadMore.setTextColor(getResources().getColor(R.color.direct_sending_load_no_data_color));
		pbLoadMore.setVisibility(View.GONE);
		mFlCenterLoad.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		mTvLoadMore.setText(getResources().getString(R.string.direct_sending_load_more));
		mTvLoadMore.setTextColor(getResources().getColor(R.color.direct_sending_load_more_color));
		pbLoadMore.setVisibility(View.VISIBLE);
		mFlCenterLoad.setVisibility(View.VISIBLE);
	}

	// ================================================接口请求区 开始================================================
	/**
	 * 描述：加载评论
	 *
	 * @param rid
	 **/
	final void loadComments(String rid) {
		// Runs only while mIsOnLoad is false and sets it before any request, so repeated calls do
		// not start overlapping first loads.
		if (!mIsOnLoad) { // 用于控制不在加载中时才可以开启新的线程加载网络数据
			mIsOnLoad = true;
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				showLoading();
				CommentRequestBuilder builder = new CommentRequestBuilder();
				CommentRequest2 request = builder.allComments().setMatchId(rid);
				startLoader(request,
						MESSAGE_LOAD_COMMENT_SUCCESS,
						MESSAGE_LOAD_COMMENT_FAILED);
			}else{
				// With no network, the failure code is sent at once with a null response, taking
				// the same path as a failed request.
				sendMessage(MESSAGE_LOAD_COMMENT_FAILED, null);
			}
		}
	}

	/**
	 * 描述：刷新评论
	 *
	 * @param rid
	 * @param item
	 */
	final void refreshComments(String rid, CommentItem item) {
		// Asks for comments newer than the given item by its id and timestamp; item is
		// dereferenced, so it must not be null.
		CommentRequestBuilder builder = new CommentRequestBuilder();
		CommentRequest2 request = builder.newComments().setLastCommentId(item.getId())
				.setLastTime(item.getTimestamp()).setMatchId(rid);
		startLoader(request, MESSAGE_REFRESH_COMMENT_SUCCESS,
				MESSAGE_REFRESH_COMMENT_FAILED);
	}

	/**
	 * 描述：加载更多评论
	 *
	 * @param rid
	 */
	final void loadMoreComments(String rid) {
		// Pages backwards from the last shown comment. getLastCommentModel returns null on an
		// empty list, so this needs at least one comment already loaded.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			CommentRequestBuilder builder = new CommentRequestBuilder();
			CommentItem item = getLastCommentModel();
			CommentRequest2 request = builder.allComments().setLastCommentId(item.getId())
					.setLastTime(item.getTimestamp()).setMatchId(rid);
			startLoader(request, MESSAGE_LOAD_MORE_COMMENT_SUCCESS,
					MESSAGE_LOAD_MORE_COMMENT_FAILED);
		}else{
			// Clearing the flag without a request lets a later scroll try again.
			mIsLoadMore = false;
		}
	}

	// 开始评论请求
	private void startLoader(final CommentRequest2 request,
			final int successAction, final int failedAction) {
		new CommentLoadCallback(this, successAction, failedAction).send(request);
	}
	// 是否延迟刷新
	final void requestCommentDelayed(boolean isOnFail) {
		// Polling only happens while the fragment is visible and not stopped; otherwise the need
		// flag is set for resumeGetComment. With a refresh interval of 10 s (10000 ms) and
		// comments present, a refresh is queued after 10000 ms unless the game has ended. With no
		// comments, a load is queued after the delay, or sent immediately when isOnFail is true.
		if (isVisibleToUser && isStopGetDelayedMessage == false) {
			setNeedGetDelayedMessage(false);
			if (mListAdapter != null && mListAdapter.getComments() != null
					&& mListAdapter.getComments().size() > 0) { // 有数据的时候，刷新
				if(mIsGameEnd){  //比赛结束就不在继续了
					return;
				}
				sendDelayMessage(MESSAGE_REFRESH_COMMENT, mTimeDelayed);
			} else if(!isOnFail){
				// 如果没有数据就加载评论
				sendDelayMessage(MESSAGE_LOAD_COMMENT, mTimeDelayed);
			} else {
				sendMessage(MESSAGE_LOAD_COMMENT, null);
			}

		} else {
			setNeedGetDelayedMessage(true);
		}
	}

	private void sendDelayMessage(int what, long timeDelayed) {
		// Pending messages with the same code are removed first, so repeated calls push the single
		// scheduled poll back rather than stacking polls.
		Message msg = Message.obtain();
		msg.what = what;
		if (mHandler != null) {
			mHandler.removeMessages(what);
			mHandler.sendMessageDelayed(msg, timeDelayed);
		}
	}

	public void setStopGetDelayedMessage(boolean isStopGetDelayedMessage) {
		this.isStopGetDelayedMessage = isStopGetDelayedMessage;
	}

	public void setNeedGetDelayedMessage(boolean isNeedGetDelayedMessage) {
		this.isNeedGetDelayedMessage = isNeedGetDelayedMessage;
	}

	// ================================================接口请求区 结束================================================

	private void setFooterOnLoad() {
		mProgressBar.setVisibility(View.VISIBLE);
		mTvButtonLoadMore.setText(getActivity().getResources().getString(
				R.string.direct_sending_load_more));
	}

	private void setFooterOnLoadComplte() {
		mProgressBar.setVisibility(View.GONE);
		mTvButtonLoadMore.setText(getActivity().getResources().getString(
				R.string.news_list_item_loading_finish_tv));
	}

	/**
	 * Clears mIsLoadMore so another load-more can start, and puts the footer back into its loading
	 * state.
	 */
	final void onLoadMoreFailed() {
		mIsLoadMore = false;
		setFooterOnLoad();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops all queued work and marks a poll as needed, so the next resume can restart
		// polling.
		removeHandlerMessage();
		setNeedGetDelayedMessage(true);
		reportDuration(12);
		if (adder != null) {
			adder.reset();
		}
	}

	/**
	 * Setting the stop flag here also stops callbacks that are still in flight from rescheduling
	 * through requestCommentDelayed.
	 */
	private void removeHandlerMessage(){
		if (mHandler != null){
			setStopGetDelayedMessage(true);
			mHandler.removeMessages(MESSAGE_LOAD_COMMENT_SUCCESS);
			mHandler.removeMessages(MESSAGE_LOAD_COMMENT_FAILED);
			mHandler.removeMessages(MESSAGE_LOAD_MORE_COMMENT_SUCCESS);
			mHandler.removeMessages(MESSAGE_REFRESH_COMMENT_SUCCESS);
			mHandler.removeMessages(MESSAGE_REFRESH_COMMENT_FAILED);
			mHandler.removeMessages(MESSAGE_REFRESH_COMMENT);
			mHandler.removeMessages(MESSAGE_LOAD_COMMENT);
			mHandler.removeMessages(MESSAGE_COUNT_DOWN);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		calculateMatchTime();
	}

	/**
	 * Passing true makes an empty list load at once instead of waiting a full interval.
	 */
	public void resumeGetComment() {
		if (isNeedGetDelayedMessage && mHandler != null) {
			setStopGetDelayedMessage(false);
			requestCommentDelayed(true);
		}

	}
	/**
	 * 计算比赛时间 判断是显示 预计分栏 还是 比赛已开始蒙版
	 */
	private void calculateMatchTime() {
		// Once the start time has passed, this stops the countdown, removes the pre-match panel
		// and resumes polling. Before that, it hides the centre overlay and shows the panel with
		// the current squads.
		long curTime =	System.currentTimeMillis();
		// 比赛开始
		if(curTime > mStartTime){
			mRootView.setBackgroundColor(getResources().getColor(R.color.direct_sending_dollar_fragment_root_color));
			mIsStopCount = true;
			mHandler.removeMessages(MESSAGE_COUNT_DOWN);
			// 把预计比分移除
			if(preScoredView != null && preScoredView.getParent() != null ){
				mRootView.removeView(preScoredView);
			}
			setNeedGetDelayedMessage(true);
			resumeGetComment();

		} else if (mRootView != null){ // 比赛没有开始
			mFlCenterLoad.setVisibility(View.GONE);   //中间蒙版隐藏
			initPreScoreView();
			setPreScoreViewData(this.mMatchInfo);
		}
	}

	private void initPreScoreView() {
		if (preScoredView == null) {
			// The panel is built only on the first call; later calls just refresh the countdown
			// text.
			preScoredView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.news_direct_sending_pre_dollar_fragment, null);
			preLeftListView = (ListView) preScoredView .findViewById(R.id.listview_left);
			preRightListView = (ListView) preScoredView.findViewById(R.id.listview_right);
			preLeftTerm = (TextView) preScoredView .findViewById(R.id.team_left);
			preRightTerm = (TextView)  preScoredView.findViewById(R.id.team_right);
			preCountDown = (TextView) preScoredView.findViewById(R.id.count_down_title);
			preStartTime =(TextView) preScoredView.findViewById(R.id.game_time);

			 preLeftScoreAdapter = new ImageTextAdapter(getActivity().getApplicationContext());
			 preRightScoreAdapter = new ImageTextAdapter(getActivity().getApplicationContext());
			preRightListView.setAdapter(preRightScoreAdapter);
			preLeftListView.setAdapter(preLeftScoreAdapter);
			// 设置开始时间
			preStartTime.setText(" " + TimeFormatter.formatTime(mStartTime));

			// Added on top of the root at full size, so it covers the comment list.
			mRootView.addView(preScoredView, ViewGroup .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			setListener();
		}
		setCountDownTv();
	}
	  // 设置监听
	private void setListener(){
        preLeftListView.setOnItemClickListener(new TextLeftItemClickListener(this));
        preRightListView.setOnItemClickListener(new TextRightItemClickListener(this));
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// On the first attach the panel does not exist yet, so setPreScoreViewData does nothing
		// until calculateMatchTime applies the data after building it.
		if (context != null && context instanceof  NewsDirectSendingActivity) {
			mActivity =(NewsDirectSendingActivity)context;
			mMatchInfo = mActivity.getMatchInfo();
			setPreScoreViewData(this.mMatchInfo);
			mActivity.addMatchListener(this);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mActivity != null) {
			mActivity.removeMatchListener(this);
		}
	}

	// 设置倒计时
	final void setCountDownTv() {
		// Remaining seconds are split into h:mm:ss with hours unpadded. For example, 3725 s gives
		// hour 1, min (3725-3600)/60 = 2 and sec 5, shown as "1:02:05". 90000 s shows as
		// "25:00:00". Another tick is queued after 1000 ms unless mIsStopCount is set.
		if (this.mStartTime > System.currentTimeMillis()) {
			long time = (mStartTime - System.currentTimeMillis())/1000;
			int hour = (int) (time / 60/ 60);
			String countDown = hour + ":";
			int min = (int) ((time - hour * 60 * 60) / 60);
			if(min < 10){
				countDown = countDown + "0" + min + ":";
			} else {
				countDown = countDown + min + ":";
			}
			int second  = (int)(time % 60);
			if(second < 10){
				countDown = countDown + "0" + second;
			} else {
				countDown = countDown + second;
			}
			Typeface typeface = FontManager.getInstance().getTypeface(getActivity());
			if (null != typeface) {
				preCountDown.setTypeface(typeface);
			}
			preCountDown.setText(countDown);
			if (mIsStopCount == false) {
				mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_COUNT_DOWN), 1000);
			}
		}else{     //比赛开始
			// The start time has passed, so the view switches to the started state.
			calculateMatchTime();
		}
	}
	/**
	 * Loads a typeface from the "fonts/" asset folder and returns null if creation throws.
	 */
	private static Typeface getTypefaceFromAsset(Context context, String fontName) {
		Typeface typeface = null;
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"
					+ fontName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return typeface;
	}

	/**
	 * Needs an attached panel and at least two squads. The first squad fills the left side, the
	 * second fills the right, and any further squads are ignored.
	 */
	private void setPreScoreViewData(MatchInfo info) {
		if (preScoredView != null && preScoredView.getParent() != null) {
			if (info != null) {
				MatchInfo matchInfo = info;
				if (matchInfo != null) {
					List<SquadTeam> teams = matchInfo.getSquads();
					if (teams != null && teams.size() >= 2) {
						if (preLeftScoreAdapter != null) {
							preLeftScoreAdapter.setItems(teams.get(0).getPlayers());
						}
						if (preRightScoreAdapter != null) {
							preRightScoreAdapter.setItems(teams.get(1).getPlayers());
						}
						preLeftTerm.setText(teams.get(0).getTeam());
						preRightTerm.setText(teams.get(1).getTeam());
					}
				}
			}
		}
	}

	@Override
	public  void onDestroy() {
		super.onDestroy();
		removeHandlerMessage();
		// Clearing the handler makes the sending helpers skip any message sent after destruction.
		mHandler = null;
		setNeedGetDelayedMessage(false);
	}
	/**  显示评论 兼容增量和第一次加载 */
	final void displayComments(boolean isAdd, BaseResponse response) {
		// A null or empty item list changes nothing on screen.
		if (response.getItems() != null && response.getItems().size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			if (mListView.getAdapter() == null) {
				initListView();
			}

			if(mFlCenterLoad.getVisibility() == View.VISIBLE){ //加载成功 中下间的蒙版移除
				mFlCenterLoad.setVisibility(View.GONE);
			}

			// With isAdd false, items replace an empty list or are passed to addComments with -1,
			// followed by a refresh. With isAdd true, a CommentInsertRunnable is posted to the
			// list's queue once a list exists; otherwise the items become the list.
			if(!isAdd){
				if(mListAdapter.getComments() ==  null || mListAdapter.getComments().size() == 0){
					mListAdapter.setComments(response.getItems());
				}else{
					mListAdapter.addComments(-1, response.getItems()); // 添加
						}
						mListAdapter.notifyDataSetChanged(); // 刷新
					}
					else{
					if(mListAdapter.getComments() != null){
						mListView.post(new CommentInsertRunnable(this, response));
					}else{
						mListAdapter.setComments(response.getItems()); //增量注入
					}
				}

        }
	}
	//获取listview 第一行的数据
	final CommentItem getFirstCommentModel() {
		CommentItem item = null;
		if (mListAdapter != null && mListAdapter.getComments() != null
				&& mListAdapter.getComments().size() > 0) {
			// Returns the first shown comment, or null when the adapter or its list is missing or
			// empty.
			item = (CommentItem) mListAdapter.getComments().get(0);
		}
		return item;
	}
    // 获得listView最后一个数据
	private CommentItem getLastCommentModel() {
		CommentItem item = null;
		if (mListAdapter != null && mListAdapter.getComments() != null
				&& mListAdapter.getComments().size() > 0) {
			List<CommentItem> list = mListAdapter.getComments();
			// The last shown comment is the anchor for loading older ones.
			item = list.get(list.size() - 1);
		}
		return item;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible after the start time restarts polling. Becoming hidden only sets the
		// stop flag, so messages already queued still fire.
		if (isVisibleToUser) {
			if (System.currentTimeMillis() > mStartTime) {
				setNeedGetDelayedMessage(true);
				resumeGetComment();
			}

		} else {
			setStopGetDelayedMessage(true);
		}
	}


	@Override
	public void onGetMatchInfo(MatchInfo info) {
		this.mMatchInfo = info;
		setPreScoreViewData(this.mMatchInfo);
	}

	final void setViewVisibility(final View view,final int visibility){
			// Sets the visibility only when it differs from the current value.
			if (view.getVisibility() != visibility) {
				view.setVisibility(visibility);
			}
	}
	/**
	 * 评论的请求成功之后的回调
	 */
	final void onLoadSuccess(boolean isFirst,BaseResponse response){
		// If the adapter already holds comments, the method returns with nothing displayed and no
		// poll scheduled. A first non-empty response is shown, and an empty one shows the no-data
		// overlay. In both cases, a finished game stops there; otherwise the next poll is
		// scheduled.
		if(response.getItems() != null && !response.getItems().isEmpty()) {
				if(mListAdapter != null && mListAdapter.getComments() != null && mListAdapter.getComments().size() != 0){
					return;
			     } else{
					   //显示评论数据
					 displayComments(isFirst, response);
					 // 比赛已结束不需要继续刷新数据了
				      if(mIsGameEnd) {
						   return;
			          }
				 }

			}else  { // 无数据
				     setCenterLoadNoData();
					 if(mIsGameEnd) {
						 return;
					 }
				}
			requestCommentDelayed(false);
		}

	final  void onLoadMoreSuccess(BaseResponse response) {
			// An empty page means the end: mIsHasMore is cleared and the footer shows the finished
			// text.
			mIsLoadMore = false;
			if (response != null && response.getItems() != null
					&& !response.getItems().isEmpty()) {

				displayComments(false, response);

			} else {
				mIsHasMore = false;
				setFooterOnLoadComplte();
			}
		}
	protected	void reportDuration(int sub_action) {
		// The image mode is reported as 1 when images are shown and 2 otherwise, and the duration
		// is read from adder.
		DurationReport durationReport = new DurationReport();
		durationReport.setImageMode(NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext())
				.isShowImage() ? 1 : 2);
		durationReport.setDuration(adder.getDuration());
		durationReport.setNetworkType(NetworkUtils.getNetworkType(NewsSdk.INSTAMCE.getContext()));
		durationReport.setSubAction(sub_action);
		durationReport.report();
	}
}
