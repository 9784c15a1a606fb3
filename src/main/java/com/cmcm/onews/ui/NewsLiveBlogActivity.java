/*
 * Shows one live-blog news item in two stacked containers inside a scroll layout: the live-blog
 * fragment on top and its comment-list fragment below. launch packs the item as ContentValues, the
 * scenario in a nested bundle and a source code; onCreate unpacks them, sends push reports when
 * isFromPush() is true, then builds the fragments and the comment input. toggleCommentPanel and
 * the scroll callbacks move the two containers with translationY animations and keep
 * commentPanelHidden and the slide helper's full mode in step. Replying to a comment needs a
 * login: a broadcast receiver is registered in onCreate and unregistered in onDestroy. Share and
 * read-duration events are reported as they happen.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.fragment.CommentsListener;
import com.cmcm.onews.fragment.NewsLiveBlogCommentFragment;
import com.cmcm.onews.fragment.NewsLiveBlogFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.AppEnterReport;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.DurationReport;
import com.cmcm.onews.report.PageShowReport;
import com.cmcm.onews.report.PushReport;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.util.CurrentNews;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.share.ShareDialog;

import java.lang.reflect.Field;

/**
 * The activity implements the comment, scroll and share callbacks itself. The comment fragment,
 * the scroll layout and the share dialog therefore call back into this class, which holds all
 * comment-panel state.
 */
public class NewsLiveBlogActivity extends NewsSlideActivity
		implements
			CommentsListener,
			ScrollCallback2,
			ShareListener {

	/**
	 * launch liveblog with liveblog data (single news item)
	 * 
	 * @param context
	 * @param news
	 *            : the liveblog item
	 * @param scenario
	 * @param from
	 */
	public static void launch(Context context, NewsItem news,
			ONewsScenario scenario, int from) {
		// Any missing argument drops the launch without a message: news is needed for
		// toContentValues and scenario for the nested bundle.
		if (context == null || news == null || scenario == null) {
			return;
		}

		Intent intent = new Intent(context, NewsLiveBlogActivity.class);
		// The item is rebuilt with NewsItem.fromContentValues in onCreate, so this ":news" key
		// must match the one read there.
		intent.putExtra(":news", news.toContentValues());

		Bundle bundle = new Bundle();
		// The scenario goes in its own bundle. onCreate sets that bundle's class loader before
		// getParcelable so that ONewsScenario can be resolved.
		bundle.putParcelable(":scenario", scenario);
		intent.putExtra(":bundle", bundle);
		intent.putExtra(":from", from);

		// Starting an activity from a context that is not an activity requires
		// FLAG_ACTIVITY_NEW_TASK; without it the platform refuses the start.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	private NewsItem news;// news item to be displayed in liveblog

	/**
	 * onCreate always sets this to ONewsScenario.ofTwelve(), and it is what both fragments and
	 * reportAction receive. The scenario from the intent is kept apart in intentScenario.
	 */
	private ONewsScenario scenario;

	private ONewsScenario intentScenario;

	// related news
	private String relatedContentId;
	private String relatedUpack;

	/**
	 * activity single view to display 2 fragments
	 */
	// fragments
	NewsLiveBlogFragment liveBlogFragment;
	private FrameLayout firstContentLayout;
	private TextView refreshNewsView;

	// comment inputting
	private RelativeLayout commentAllLayout;
	private RelativeLayout commentNotifyLayout;
	EditText commentEditText; // input edittext
	ImageView commentSendButton;
	private ImageView commentInputBg; // bg

	// comment display
	NewsLiveBlogCommentFragment commentFragment;
	FrameLayout secondContentLayout;

	// comment click
	private TextView clickCommentText;// num of comments
	private RelativeLayout clickCommentLayout; // hint layout showing num of
												// comments
	private boolean commentPanelHidden = true;

	// comments list and comment inputting related vars
	ScrollFrameLayout scrollLayout;
	boolean resumed = false;
	/**
	 * Last value passed to onCommentCountUpdated; the label only shows it once it is above zero.
	 */
	long commentCount = 0;
	/**
	 * Set by onCommentIdReceived and cleared by hideCommentInput, so a reply target lasts only
	 * until the input panel closes.
	 */
	String replyToId; // comment id replying to
	/**
	 * Read once when the activity object is built; onResume and onCommentIdReceived ask it for the
	 * current login state.
	 */
	LoginConfig loginConfig = ConfigManager.getInstance().getLoginConfig();

	/**
	 * Attached to commentNotifyLayout in initCommentViews; that layout's height is what
	 * isKeyboardOpen compares with the screen height.
	 */
	ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new LiveBlogKeyboardListener(this);

	private FragmentManager fragmentManager;

	private ONewsScenario pushScenario;
	private String source = "";
	/**
	 * Registered in onCreate; loginReceiverRegistered stops unregisterLoginReceiver from
	 * unregistering a receiver that is not registered, which the platform rejects.
	 */
	private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);
	private boolean loginReceiverRegistered = false;

	// ---------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		try {
			// Reading any extra makes the intent's extras be unpacked. If that throws, the
			// activity finishes before it uses any other value from the intent.
			getIntent().getStringExtra("SecurityCheck");
		} catch (Exception e) {
			finish();
			return;
		}

		scenario = ONewsScenario.ofTwelve();

		// parse scenario and content id etc from extra
		try {
			Bundle extra = intent.getBundleExtra(":bundle");
			if (extra != null) {
				// Without this class loader, unparcelling the ONewsScenario inside the nested
				// bundle could not find its class.
				extra.setClassLoader(ONewsScenario.class.getClassLoader());
				intentScenario = extra.getParcelable(":scenario");
			}
			extra = intent.getBundleExtra(":extra");
			if (extra != null) {
				relatedContentId = extra.getString(":related_contentid");
				relatedUpack = extra.getString(":related_upack");
			}
			ContentValues newsValues = intent.getParcelableExtra(":news");
			// Defaults to 50 when the launcher gave no ":from"; the value is handed to both
			// fragments.
			from = intent.getIntExtra(":from", 50);
			news = NewsItem.fromContentValues(newsValues);
			CurrentNews.contentId = news.getContentId();
			// A push launch reports the push show, the app entry and the item show before the
			// layout is built. pushScenario is set here, but the fragments still receive scenario.
			if (isFromPush()) {

				pushScenario = ONewsScenario.ofSeven();

				final String pushId = intent.getStringExtra(":pushid");
				// Missing push extras read as byte 0 and are reported as such.
				final byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
				final byte showType = intent.getByteExtra(":showtype", (byte) 0);
				final byte imgView = intent.getByteExtra(":imgview", (byte) 0);
				reportPushShow(pushId, news.getContentId(), showType, imgView, pushType);

				reportEnterFromNotification();
				NewsSdk.INSTAMCE.notifyFinish();
				NewsReporter.sendItemShow("", news);
			}
		} catch (Exception e) {
			// Parsing failures are only logged, so setContentView and initViews still run with
			// whatever fields were assigned before the exception.
			e.printStackTrace();
		}

		// The layout must be set before initViews, because every findViewById there depends on it.
		setContentView(R.layout.onews__activity_liveblog);

		initViews();
		registerLoginReceiver();
		// Page type 6 is also what reportEnterFromNotification sends, so a push launch produces
		// two page-show reports with that type.
		new PageShowReport().setPageType(6).report();
	}

	// -------------- initiate and setup views
	// ----------------------------------------------------------

	/**
	 * initiate views (2 fragment containers)
	 */
	public void initViews() {
		// back button
		View backButton = findViewById(R.id.liveblog_back);
		backButton.setOnClickListener(new LiveBlogRetryClickListener(this));
		TextView commCountBgIcon = (TextView) findViewById(R.id.click_comment_def_iv);
		TextView backText = (TextView) findViewById(R.id.tv_live_blog_back);
		// The icon font is applied to text views whose text is drawn as glyphs from that font.
		Typeface iconFont = FontManager.getInstance().getTypeface(this);
		commCountBgIcon.setTypeface(iconFont);
		backText.setTypeface(iconFont);
		// The fragments are created from news, scenario and from, so initViews has to run after
		// onCreate has parsed the intent.
		initFragments();
		initCommentViews();
		initRefreshView();
	}

	private void initFragments() {
		fragmentManager = getSupportFragmentManager();

		// the comment list
		if (commentFragment == null) {
			// After recreation the fragment manager restores fragments by tag; reusing them avoids
			// adding a second copy to the same container.
			Fragment fragment = fragmentManager.findFragmentByTag(NewsLiveBlogCommentFragment.class.getName());
			if (fragment != null && fragment instanceof NewsLiveBlogCommentFragment) {
				commentFragment = (NewsLiveBlogCommentFragment) fragment;
			} else {
				commentFragment = NewsLiveBlogCommentFragment.newInstance(scenario, news, from);
			}
		}

		// the liveblog item info
		if (liveBlogFragment == null) {
			Fragment fragment = fragmentManager.findFragmentByTag(NewsLiveBlogFragment.class.getName());
			if (fragment != null && fragment instanceof NewsLiveBlogFragment) {
				liveBlogFragment = (NewsLiveBlogFragment) fragment;
			} else {
				liveBlogFragment = NewsLiveBlogFragment.newInstance(scenario, news, from);
			}
		}

		try {
			// isAdded skips a restored fragment. commitAllowingStateLoss lets the commit go
			// through even after state has been saved, but that transaction is not kept if the
			// activity is later restored.
			if (!liveBlogFragment.isAdded()) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(R.id.liveblog_content_first, liveBlogFragment, NewsLiveBlogFragment.class.getName());
				ft.commitAllowingStateLoss();
			}

			if (!commentFragment.isAdded()) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(R.id.liveblog_content_second, commentFragment, NewsLiveBlogCommentFragment.class
						.getName());
				ft.commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// The helper starts in full mode; toggleCommentPanel, onScrollFling and onScrollEnabled
		// change it later.
		slideHelper.setFullMode(true);

		scrollLayout = (ScrollFrameLayout) findViewById(R.id.liveblog_content);
		// Scroll events from this layout reach onScrollFling, onScrollOffset, onScrollEnabled and
		// isScrollAtTop here.
		scrollLayout.setScrollCallback(this);

		// content layouts
		firstContentLayout = (FrameLayout) findViewById(R.id.liveblog_content_first);
		secondContentLayout = (FrameLayout) findViewById(R.id.liveblog_content_second);

		secondContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LiveBlogLayoutListener(this));
	}

	private void initRefreshView() {
		refreshNewsView = (TextView) findViewById(R.id.iv_refresh_news);
		refreshNewsView.setTypeface(FontManager.getInstance().getTypeface(this));
		refreshNewsView.setOnClickListener(new LiveBlogRefreshClickListener(this));
	}

	final void hideCommentInput() {
		// The fade only runs while the send button is still visible, so repeated calls do not
		// restart it. Focus is cleared and the reply target dropped on every call.
		if (commentSendButton != null && commentSendButton.getVisibility() != View.GONE) {
			commentSendButton.setVisibility(View.GONE);
			Animation hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
					R.anim.onews_input_bg_alpha_hide);

			commentInputBg.setAnimation(hideAnimation);
			commentInputBg.setVisibility(View.GONE);
			clickCommentLayout.setVisibility(View.VISIBLE);
		}
		if (commentEditText != null) {
			commentEditText.clearFocus();
		}
		replyToId = null;
	}

	final void showCommentInput() {
		// Mirrors hideCommentInput: the comment-count hint is hidden while the input background
		// fades in.
		if (commentSendButton != null && commentSendButton.getVisibility() != View.VISIBLE) {
			commentSendButton.setVisibility(View.VISIBLE);
			Animation showAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
					R.anim.onews_input_bg_alpha_show);

			commentInputBg.setAnimation(showAnimation);
			commentInputBg.setVisibility(View.VISIBLE);
			clickCommentLayout.setVisibility(View.GONE);
		}
		// 有内容才可以点击发送
		boolean hasContent = !TextUtils
				.isEmpty(commentEditText.getText().toString());
		// Runs on every call, even when visibility did not change, so the button's enabled state
		// always matches the current text.
		commentSendButton.setEnabled(hasContent);
	}

	/**
	 * No-op for null or already visible views; hideView does the same for GONE.
	 */
	private void showView(View v) {
		if (v != null) {
			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideView(View v) {
		if (v != null) {
			if (v.getVisibility() != View.GONE) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Display height in pixels, set in initCommentViews. Before that it is 0, which makes
	 * isKeyboardOpen return false.
	 */
	private float screenHeight;

	/**
	 * The keyboard counts as open when commentNotifyLayout is more than 15% shorter than the
	 * screen. With screenHeight 1920 the threshold is 288: a height of 1100 leaves 820, so true; a
	 * height of 1800 leaves 120, so false. A height of 0 (not laid out yet) gives false.
	 */
	final boolean isKeyboardOpen() {
		int height = commentNotifyLayout.getHeight();
		if (height > 0 && screenHeight > 0
				&& screenHeight - height > (screenHeight * 0.15F)) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Initialize the views of comment panel
	 */
	private void initCommentViews() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		commentNotifyLayout = (RelativeLayout) findViewById(R.id.comment_notify_layout);
		commentNotifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
		clickCommentLayout = (RelativeLayout) findViewById(R.id.click_comment_def_layout);
		commentEditText = (EditText) findViewById(R.id.input_comment_def_edit);
		// set the custom cursor drawable through reflection
		try {
			// Sets the private TextView field mCursorDrawableRes by reflection. If the field is
			// absent or not accessible, the exception is ignored and the default cursor stays.
			Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
			cursorField.setAccessible(true);
			cursorField.set(commentEditText, R.drawable.onews_edittext_cursor);
		} catch (Exception ignored) {
		}
		commentSendButton = (ImageView) findViewById(R.id.input_comment_btn);
		commentInputBg = (ImageView) findViewById(R.id.comment_input_bg);
		clickCommentText = (TextView) findViewById(R.id.click_comment_def_tv);
		commentAllLayout = (RelativeLayout) findViewById(R.id.comment_all_layout);
		// Each listener receives this activity and uses the package-visible fields and final
		// methods such as showCommentInput, hideKeyboard and toggleCommentPanel.
		clickCommentLayout.setOnClickListener(new LiveBlogSendClickListener(this));
		commentSendButton.setOnClickListener(new LiveBlogCommentClickListener(this));
		commentInputBg.setOnClickListener(new LiveBlogCloseClickListener(this));
		commentEditText.addTextChangedListener(new LiveBlogTextWatcher(this));
		commentEditText.setOnTouchListener(new LiveBlogTouchListener(this));
	}

	/**
	 * share the liveblog
	 */
	public void share() {
		// Empty app name and the share title resource open the general share dialog for the item
		// URL. Action 3 with type "more" is then reported as a detail event and as an item action.
		ShareDialog.show(this, "", this.getResources()
				.getString(R.string.onews_sdk_share_title), news.getUrl(), "");
		// emit a share event
		reportEvent(3, news.getContentId(), "more");

		reportAction("more");
	}

	public void reportAction(final String atype) {
		// Push launches report through reportItemLater with the source given to setSource; all
		// other launches use reportItemWithKey.
		if (isFromPush()) {
			NewsReporter.reportItemLater(news, scenario, source, atype);
		} else {
			NewsReporter.reportItemWithKey(news, scenario, atype);
		}

	}

	/**
	 * Builds and sends a new DetailReport on every call; it is static and needs no activity state.
	 */
	public static void reportEvent(int action, String docid, String atype) {
		DetailReport report = new DetailReport();
		report.setAction(action);
		report.setContentId(docid);
		report.setActionType(atype);
		report.report();

	}

	/**
	 * Shows a short toast, reusing the previous one if present.
	 * 
	 * @param resId
	 */
	public void showToast(int resId) {
		// One Toast is kept and updated, so rapid calls change the message of a single toast
		// instead of creating a new one each time.
		if (toast == null) {
			toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	private Toast toast;

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while the input method is active and the edit text exists.
		if (imm.isActive() && commentEditText != null) {
			imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on ACTION_DOWN and routed to handleBack, so super.onKeyDown never
		// receives the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			handleBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	final void handleBack() {
		// With the comment panel open, back only collapses it. Otherwise the activity finishes;
		// for push launches with a configurator, the SDK entry intent is started first with
		// ":refresh" true.
		if (!collapseCommentPanel()) {

			if (isFromPush() && NewsSdk.INSTAMCE.getConfigurator() != null) {

				// relaunch the app entry with the refresh flag
				try {
					Intent intent = NewsSdk.INSTAMCE.getIntent();
					intent.putExtra(":refresh", true);
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			finish();

		}

	}

	// -----------------------Live blog related comment
	// callbacks----------------------------

	@Override
	public void onCommentCountUpdated(long count) {
		// show comment num
		commentCount = count;
		// A count of 0 or less leaves the label untouched, so a number shown earlier is not
		// cleared.
		if (count > 0) {
			clickCommentText.setVisibility(View.VISIBLE);
			clickCommentText.setText(String.valueOf(commentCount));
		}
	}

	@Override
	public void onCommentsError(int errorCode) {
		// Error code 2 is handled as "not logged in": the login screen opens with type false (sent
		// as -1) and the hint switches to the logged-out text.
		if (errorCode == 2) {
			// not logged in,
			startLogin(false);
			setHintText(false);
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.onews_sdk_detail_comment_fail),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isLogin = loginConfig.isLoggedIn();
		// 根据是否登录二处理评论的提示语，历史回退的时候会重新调用该生命周期
		setHintText(isLogin);
	}

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this exact action reach loginReceiver.
		filter.addAction("com.cmcm.indianews_us.login.authorize");
		registerReceiver(loginReceiver, filter);
		loginReceiverRegistered = true;

	}

	private void unregisterLoginReceiver() {
		if (loginReceiverRegistered) {
			unregisterReceiver(loginReceiver);
			loginReceiverRegistered = false;
		}
	}

	@Override
	public void onCommentsLoaded() {
		Toast.makeText(this,
				getResources().getString(R.string.onews_sdk_detail_comment_success),
				Toast.LENGTH_SHORT).show();

	}

	// --------------comment input related --------------
	/** called when a comment is to be replied */
	@Override
	public void onCommentIdReceived(String commentId) {
		// The id is stored before the login check, so it stays set while the login screen is
		// shown, until hideCommentInput clears it.
		replyToId = commentId; // to be replied

		if (!loginConfig.isLoggedIn()) {
			startLogin(true);
		} else {
			commentEditText.requestFocus();
			showKeyboard();
		}

	}

	final void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it, so the input method may decline.
		imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	private void setHintText(boolean isLogin) {
		commentEditText.setHint(isLogin
				? R.string.onews_sdk_detail_comment_hint
				: R.string.onews_sdk_detail_comment_notlogin_hint);
	}

	void startLogin(boolean loginType) {
		Intent i = new Intent("com.cmcm.indianews_us.login");
		// true (a reply from onCommentIdReceived) is sent as 1, and false (from onCommentsError)
		// as -1.
		i.putExtra("comment_login_type", loginType ? 1 : -1);
		i.putExtra(":from", 1);
		startActivity(i);
	}

	// -------------------------slide and resume
	// related---------------------------------------------

	final void toggleCommentPanel() {

		// Opening slides the live blog up by its own height and moves the comment list from its
		// current offset to 0 over 200 ms; closing does the reverse. With a 1200 px first layout,
		// opening animates it from 0 to -1200, and closing moves the list from 0 to 1200.
		if (commentPanelHidden) { // hidden, move content to refresh

			commentPanelHidden = false;

			slideHelper.setFullMode(true);
			scrollLayout.setVisibility(View.VISIBLE);

			// move y
			animateSlide(firstContentLayout, 0, -firstContentLayout.getHeight(), 200);
			animateTranslationY(secondContentLayout, secondContentLayout.getTranslationY(), 0, 200);

			// The refresh button is shown only while the comment panel is hidden.
			hideView(refreshNewsView);

		} else { // to hide comment list and view refresh

			commentPanelHidden = true;
			slideHelper.setFullMode(false);

			// move y
			animateSlide(secondContentLayout, 0, firstContentLayout.getHeight(), 200);
			animateTranslationY(firstContentLayout, firstContentLayout.getTranslationY(), 0, 200);
			showView(refreshNewsView);
		}
	}

	private void animateTranslationY(View view, float fromY, float toY, long duration) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				new float[]{fromY, toY});
		animator.setDuration(duration);
		animator.start();
	}

	/**
	 * Unlike the animateTranslationY calls, which start from the view's current translation,
	 * callers here give 0 as the start, so the view first jumps to 0.
	 */
	final void animateSlide(View view, float fromY, float toY, long duration) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				new float[]{fromY, toY});
		animator.setDuration(duration);
		animator.start();
	}

	/**
	 * Returns true only when the panel was open and this call closed it; handleBack finishes the
	 * activity only on false.
	 */
	private boolean collapseCommentPanel() {
		boolean collapsed = false;

		if (!commentPanelHidden) {
			collapsed = true;
			toggleCommentPanel();
		}

		return collapsed;

	}

	@Override
	public void onShare(int type, boolean hasImage, int itemIndex, boolean canvas) {
		// Sharing runs only while NewsSdk.INSTAMCE.isEnabled() is false. Types 0 to 4 each pick a
		// fixed app package for shareToApp, 9 opens the general share, and any other type does
		// nothing.
		if (!NewsSdk.INSTAMCE.isEnabled()) {
			switch (type) {
				case 0 :
					shareToApp("com.facebook.katana");
					break;
				case 1 :
					shareToApp("com.twitter.android");
					break;
				case 2 :
					shareToApp("com.google.android.apps.plus");
					break;
				case 3 :
					shareToApp("com.bsb.hike");
					break;
				case 4 :
					shareToApp("com.whatsapp");
					break;
				case 9 :
					share();
					break;
				default :
					break;

			}
		}

	}

	private void shareToApp(final String appName) {
		if (!NewsSdk.INSTAMCE.isEnabled()) {

			// The app package name is passed to the dialog and also used as the action type in
			// both reports.
			ShareDialog.show(this, appName, news.getTitle(), news.getUrl(), "");
			// emit a share event
			reportEvent(3, news.getContentId(), appName);
			reportAction(appName);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Without a readTimer, leaving the page reports nothing. Otherwise the duration is
		// reported as page type 16 and the tracker is reset afterwards.
		if (readTimer != null) {
			// reportPageLeave reads readTimer.getDuration(), so it has to run before reset clears
			// the tracker.
			releaseResources();
			reportPageLeave(16);
			readTimer.reset();
		}
	}

	private void releaseResources() {
	}

	public void setSource(String source) {
		this.source = source;
	}

	protected void reportPageLeave(int pageType) {
		DurationReport report = new DurationReport();
		report
				.setImageMode(NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).isShowImage() ? 1 : 2);
		report.setDuration(readTimer.getDuration());
		report.setNetType(NetworkUtil.getNetworkType(NewsSdk.INSTAMCE.getContext()));
		report.setPageType(pageType);
		report.report();
	}

	@Override
	public void onScrollFling() {
		slideHelper.setFullMode(true);
		// A duration of 0 makes the live blog snap back to 0 at once instead of animating.
		animateTranslationY(firstContentLayout, firstContentLayout.getTranslationY(), 0, 0);
	}

	@Override
	public void onScrollOffset(float offset) {
		// nothing to do
	}

	// content scroll callback
	@Override
	public void onScrollEnabled(boolean enabled) {

		// Enabling scroll marks the panel hidden, snaps the live blog back to 0, shows the refresh
		// button and leaves full mode; disabling changes nothing.
		if (enabled) {
			commentPanelHidden = true;

			animateTranslationY(firstContentLayout, firstContentLayout.getTranslationY(), 0, 0);

			showView(refreshNewsView);
			slideHelper.setFullMode(false);

		}

	}

	@Override
	public boolean isScrollAtTop() {
		// True only while the comment panel is open and the list is at its top; a hidden panel
		// gives false whatever the list position.
		return !commentPanelHidden && isCommentListOnTop();
	}

	// ----------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLoginReceiver();
	}

	private boolean isCommentListOnTop() {
		// A missing comment fragment counts as not at top.
		return (commentFragment == null) ? false : commentFragment.isCommentListOnTop();
	}

	private void reportPushShow(String pushId, String newsId, byte showType, byte imgView,
			byte pushType) {
		// Reporting errors are only logged, so a failed push report does not stop onCreate.
		try {
			NewsSdk.INSTAMCE.reportError(2, pushId);

			// 上报push展示数据
			PushReport pushReport = new PushReport();
			pushReport.setType(2); // push对应的value
			pushReport.setContentId(newsId);
			// Seconds since the epoch, cast to int.
			pushReport.setTime((int) (System.currentTimeMillis() / 1000));
			pushReport.setShowType(showType);
			pushReport.setImgView(imgView);
			pushReport.setPushType(pushType);
			pushReport.setPushId(pushId);
			pushReport.report();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// While VideoPlayerManager reports portrait, the back press is ignored here.
		if (!VideoPlayerManager.getInstance().isPortrait()) {
			super.onBackPressed();
		}
	}

	private static void reportEnterFromNotification() {
		AppEnterReport enterReport = new AppEnterReport();
		// Both the app-entry and the page-show report use from value 4, which this class sends
		// only for notification entries.
		enterReport.setFrom(4);
		enterReport.report();
		PageShowReport report = new PageShowReport();
		report.setFrom(4).setPageType(6).report();
		Logger
				.log("从通知栏进入app" +
						" report");

	}

}
