/*
 * Shows one news item's detail page. Static launchers pack the item (as ContentValues), its
 * scenario and optional related-content extras into an Intent; onCreate unpacks them and finishes
 * if the item or the scenario is missing. The article itself is rendered by a
 * NewsOnePageDetailFragment, which loadContent adds once a body or a network connection allows it;
 * otherwise a lazily inflated no-network view is shown. The activity owns the chrome around the
 * fragment: header buttons, an optional URL bar, the comment and share bar, popups, a
 * swipe-to-close panel and a full-screen video container. Most callback overrides just forward to
 * the fragment, while lifecycle methods send entry, read-time and back-navigation reports.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.config.ConfigManager;
import com.cmcm.config.LoginConfig;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.common.ThemeIds;
import com.cmcm.onews.event.InstaViewEvent;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.fragment.CommentsListener;
import com.cmcm.onews.fragment.DetailPageCallback;
import com.cmcm.onews.fragment.NewsOnePageDetailFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioIds;
import com.cmcm.onews.model.ShareItem;
import com.cmcm.onews.report.AdReportManager;
import com.cmcm.onews.report.DetailReport;
import com.cmcm.onews.report.EntryReport;
import com.cmcm.onews.report.LaunchReport;
import com.cmcm.onews.report.NotificationReport;
import com.cmcm.onews.report.PushReport;
import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.card.ReportManager;
import com.cmcm.onews.ui.slide.SlidableConfig;
import com.cmcm.onews.ui.slide.SlidablePanel;
import com.cmcm.onews.ui.widget.ActionMenu;
import com.cmcm.onews.ui.widget.ContentLoader;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.ui.widget.ShareListener;
import com.cmcm.onews.util.AppUtils;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.DimenUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.share.ShareDialog;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class NewsOnePageDetailActivity extends NewsBaseActivity implements DetailPageCallback, CommentsListener, DialogParams, ShareListener {

	/**
	 * Static, so every instance of the page shares it. onCreate clears it, addFragment appends a
	 * step, onPause saves its text to preferences, and showIdError displays it when trace
	 * debugging is on.
	 */
	public static StringBuffer trace = new StringBuffer();

	/**
	 * The two values currentMode flips between in toggleMode. isSpecialMode treats a web item in
	 * MODE_DEFAULT differently.
	 */
	private static int MODE_DEFAULT = 0x01;
	private static int MODE_ALTERNATE = 0x02;

	NewsOnePageDetailFragment detailFragment;
	private FragmentManager fragmentManager;
	private FrameLayout fragmentContainer;
	private FrameLayout videoContainer;
	
	LinearLayout headerLayout;
	private View topBar;
	private TextView leftButton;
	private TextView rightButton;
	private TextView centerButton;
	
	EditText urlInput;
	private TextView urlConfirm;
	private TextView urlLabel;
	private View urlBar;
	
	private View urlBarContainer;
	private TextView sourceText;

	private TextView titleView;

	private RelativeLayout bottomLayout;
	private ImageView shareIcon;
	ImageView sendButton;
	EditText commentInput;
	private TextView commentCountView;
	private View actionPanel;
	private ImageView inputToggle;
	private RelativeLayout shareBar;
	private View overlayView;

	private LinearLayout toolbar;

	/**
	 * Starts as MODE_ALTERNATE, so the first toggleMode call (from initUrlBar) takes the else
	 * branch: black label text on the drawable background, and the mode becomes MODE_DEFAULT. A
	 * later call, for example on an InstaViewEvent, switches it back.
	 */
	private int currentMode = MODE_ALTERNATE;

	/**
	 * Does nothing if the activity, the item or the scenario is null. The item travels as
	 * ContentValues under ":news", and the scenario as a Parcelable inside the ":bundle" bundle,
	 * which onCreate reads back with the scenario's class loader.
	 */
	public static void launchFromActivity(Activity activity, NewsItem news, ONewsScenario scenario, String relatedContentId) {
		if (activity == null || news == null || scenario == null) {
			return;
		}
		final Intent intent = new Intent(activity, NewsOnePageDetailActivity.class);
		intent.putExtra(":news", news.toContentValues());

		Bundle bundle = new Bundle();
		bundle.putParcelable(":scenario", scenario);
		intent.putExtra(":bundle", bundle);

		Bundle extras = new Bundle();
		extras.putString(":related_contentid", relatedContentId);
		intent.putExtra(":extra", extras);

		// This entry point always records origin 56, with relatedContentId in the extras.
		intent.putExtra(":from", 56);
		activity.startActivity(intent);
	}

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start the page. The from
	 * argument is passed to addFlags, while the ":from" extra is fixed at 56. The extras bundle is
	 * stored as given, even if it is null.
	 */
	public static void launchFromContext(Context context, NewsItem news, ONewsScenario scenario, int from, Bundle extras){
		if (context == null || news == null || scenario == null) {
			return;
		}
		final Intent intent = new Intent(context, NewsOnePageDetailActivity.class);
		intent.putExtra(":news", news.toContentValues());

		Bundle bundle = new Bundle();
		bundle.putParcelable(":scenario", scenario);
		intent.putExtra(":bundle", bundle);
		intent.putExtra(":from", 56);
		intent.putExtra(":extra", extras);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(from);
		context.startActivity(intent);
	}

	/**
	 * Unlike the other launchers, this one stores the caller's from as ":from". Only origin 59
	 * gets FLAG_ACTIVITY_NEW_TASK. Null extras leave ":extra" unset, so the new page's related id
	 * and upack stay null; openFullDetail uses this launcher for origin 50 and for any origin it
	 * does not list.
	 */
	public static void launchWithFlag(Context context, NewsItem news, ONewsScenario scenario, int from, Bundle extras){
		if (context == null || news == null || scenario == null) {
			return;
		}
		final Intent intent = new Intent(context, NewsOnePageDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(":scenario", scenario);
		intent.putExtra(":bundle", bundle);
		if (extras != null) {
			intent.putExtra(":extra", extras);
		}
		intent.putExtra(":news", news.toContentValues());
		intent.putExtra(":from", from);

		if (from == 59) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Packs the item and scenario but no ":extra" bundle, so the opened page has no related
	 * content id or upack.
	 */
	public static void launchFromActivityWithFrom(Activity activity, NewsItem news, ONewsScenario scenario, int from) {
		if (activity == null || news == null || scenario == null) {
			return;
		}
		final Intent intent = new Intent(activity, NewsOnePageDetailActivity.class);
		intent.putExtra(":news", news.toContentValues());
		Bundle bundle = new Bundle();
		bundle.putParcelable(":scenario", scenario);
		intent.putExtra(":bundle", bundle);

		intent.putExtra(":from", from);
		activity.startActivity(intent);
	}

	/**
	 * Opens another detail page for a related item from this one. It returns early on a null item,
	 * a null scenario or an empty contentid. The origin is fixed at 55, and any failure while
	 * building or starting the intent is only printed.
	 */
	public void startRelated(NewsItem news, ONewsScenario scenario,
							 String contentid, String upack) {
		if (news == null || scenario == null || TextUtils.isEmpty(contentid)) {
			return;
		}
		try {
			Intent intent = new Intent(NewsSdk.INSTAMCE.getContext(), NewsOnePageDetailActivity.class);
			intent.putExtra(":news", news.toContentValues());

			Bundle bundle = new Bundle();
			bundle.putParcelable(":scenario", scenario);
			intent.putExtra(":bundle", bundle);

			Bundle extras = new Bundle();
			extras.putString(":related_contentid", contentid);
			extras.putString(":related_upack", upack);
			intent.putExtra(":extra", extras);

			intent.putExtra(":from", 55);
			// A page opened from another related page passes on the related_from it was given.
			// Only the first page in a chain supplies its own from, so the original origin is
			// kept however many related pages are opened.
			if (relatedFrom != 0) {
				intent.putExtra(":related_from", relatedFrom);
			} else {
				intent.putExtra(":related_from", from);
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Read once when the instance is constructed. onResume, onCommentIdReceived and the hint logic
	 * ask it whether a user is logged in.
	 */
	LoginConfig loginConfig = ConfigManager.getInstance().getLoginConfig();
	/**
	 * Holds the comment id given to onCommentIdReceived. hideInputBar sets it back to null.
	 */
	String pendingComment;
	/**
	 * Set to true only after scrollHeader starts a header animation.
	 */
	boolean isScrolling = false;
	NewsItem news;
	ONewsScenario scenario;
	String newsId;
	private String relatedContentId;
	private String relatedUpack;
	private String title;
	/**
	 * Set when the item has a web url, or through setHasSource. When it is true as the more menu
	 * is first built, the style entry starts hidden.
	 */
	private boolean hasSource;
	private String videoFragmentTag = "tag_video_fragment";
	private ActionMenu sharePopup;
	/**
	 * A raw list of ShareItem objects that initShareItems rebuilds. Its first entry supplies the
	 * share icon.
	 */
	ArrayList shareItems = new ArrayList<>();
	PopupWindow menuPopup;
	PopupWindow tipPopup;
	private Toast toast;
	ContentLoader contentLoader;
	private NewsIdErrorView idErrorView;
	private ViewStub idErrorStub;
	private NewsOneNoNetView noNetView;
	private ViewStub noNetStub;
	/**
	 * Once true, loadContent never makes the bottom bar visible. The value is also handed to the
	 * fragment in addFragment.
	 */
	private boolean relatedShown = false;

	/**
	 * Taken from the ":related_from" extra, and 0 when that extra is absent. handleBack treats 56
	 * here the same as origin 56.
	 */
	public int relatedFrom = 0;
	/**
	 * onPause adds the read timer's duration here each time the page is left by something other
	 * than an inner jump; getDurationSum exposes the total.
	 */
	private int durationSum = 0;
	private String upack;
	private int actionBarHeight;
	private RelativeLayout rootLayout;
	/**
	 * Registered on the root layout in initViews and removed in onDestroy, so it must not outlive
	 * the view tree.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new DetailLayoutListener(this);

	private BroadcastReceiver loginReceiver = new DetailLoginReceiver(this);
	/**
	 * Guards unregisterLoginReceiver. Android's unregisterReceiver throws IllegalArgumentException
	 * for a receiver that is not registered, so the flag makes a second call, or a call before
	 * registration, a no-op.
	 */
	private boolean loginReceiverRegistered = false;
	

	boolean keyboardVisible = false;
	

	/**
	 * Created with the activity, so posted runnables run on the main looper. showTipIfNeeded uses
	 * it to time the tip popup.
	 */
	protected Handler handler = new Handler();

	private int pageIndex = 1;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// initSwipeBack moves the decor's first child into a swipe panel before setContentView,
		// and the layout set afterwards is placed inside that moved child.
		super.onCreate(savedInstanceState);
		initSwipeBack();
		setContentView(R.layout.activity_detail);
		actionBarHeight = (int) getResources().getDimension(R.dimen.action_bar_height);
		Intent intent = getIntent();
		// When there is no intent, finish is requested but execution goes on; the extras reads
		// below are inside try blocks.
		if (intent == null){
			finish();
		}

		// Cleared on each create, so the trace only holds steps for the most recent detail page.
		trace.setLength(0);
		trace.append("1、进入详情页onCreate()\n");

		// Reading any extra makes Android unparcel the whole extras bundle. If the bundle cannot
		// be read, the exception is caught here and the page closes before any other extra is
		// used.
		try {
			getIntent().getStringExtra("SecurityCheck");
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}

		try {
			Bundle bundle = intent.getBundleExtra(":bundle");
			if (bundle != null) {
				// The scenario is a custom Parcelable, and the bundle needs the app's class loader
				// to recreate it.
				bundle.setClassLoader(ONewsScenario.class.getClassLoader());
				scenario = (ONewsScenario) bundle.getParcelable(":scenario");
			}
			Bundle extras = intent.getBundleExtra(":extra");
			if (extras != null) {
				relatedContentId = extras.getString(":related_contentid");
				relatedUpack = extras.getString(":related_upack");
			}
			relatedFrom = intent.getIntExtra(":related_from", 0);
			news = NewsItem.fromContentValues((ContentValues) intent
					.getParcelableExtra(":news"));

			// An intent without ":from" is treated as origin 50.
			from = intent.getIntExtra(":from", 50);
			title = intent.getStringExtra(":title");

			// For push entries, the byte extras default to 0. The push show and notification entry
			// are reported, then the SDK is notified. The whole block sits inside the try, so a
			// failure here is only printed; a null item still ends at the check below.
			if (isFromPush()) {
				String pushId = intent.getStringExtra(":pushid");
				byte pushType = intent.getByteExtra(":pushtype",
						(byte) 0);
				byte showType = intent.getByteExtra(":showtype", (byte) 0);
				byte imgView = intent.getByteExtra(":imgview", (byte) 0);
				reportPushShow(pushId, news.getContentId(), showType, imgView, pushType);
				reportFromNotification();

				NewsSdk.INSTAMCE.notifyFinish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Everything after this point (initViews, loadContent, the reports) assumes both the item
		// and the scenario are non-null.
		if (news == null || scenario == null) {
			finish();
			return;
		}

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		initInputMethod();

		// Web and URL items get the URL bar instead of a title. Clearing title here makes
		// initViews hide titleView.
		if (ScenarioIds.isWebNews(news) || ScenarioIds.isUrlNews(news)) {
			initUrlBar();
			title = null;
		}

		// initViews must run before loadContent, because loadContent uses fragmentContainer,
		// bottomLayout and noNetView. initHintAnimator looks up its views only after the content
		// layout is set.
		initViews();
		loadContent(false);
		initHintAnimator();
		reportEntry(from);
		registerLoginReceiver();
		new LaunchReport().setAction(1).report();
	}

	private void initInputMethod() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Only delegates to the superclass. getIntent keeps returning the original intent, so extras
	 * delivered to a reused instance are not read.
	 */
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * 直接跳转到输入的URL
	 */
	final void submitInputUrl() {
		// Acts only when the URL bar exists and the text has at least one non-whitespace
		// character.
		if (isUrlInputReady()) {
			CharSequence input = urlInput.getText();
			if (input != null && TextUtils.getTrimmedLength(input) > 0) {
				openInputUrl(input.toString());
			}
		}
	}

	private void openInputUrl(final String url) {
		if (isUrlInputReady()) {
			String trimmedUrl = url.trim();
			if (trimmedUrl.length() > 0) {
				urlInput.clearFocus();
				openWebPage(this, (trimmedUrl.startsWith("http://")
						|| trimmedUrl.startsWith("https://")) ? trimmedUrl
						: "http://" + trimmedUrl);

			}
		}
	}

	/**
	 * Opens the URL in NewsWebViewDetailActivity with origin 59 and web type 1.
	 */
	public void openWebPage(final Context context, final String url) {
		Bundle bundle = new Bundle();
		bundle.putString(":url", url);
		bundle.putInt(":from", 59);
		bundle.putInt(":web_type", 1);

		NewsWebViewDetailActivity.start(context, bundle);
	}

	/**
	 * urlInput is assigned only in initUrlBar, so this is false for items that are neither web nor
	 * URL news. Every URL-bar method checks it first.
	 */
	final boolean isUrlInputReady() {
		return urlInput != null;
	}

	/**
	 * Inflates the URL bar stub, which can only be inflated once. The label's parent acts as the
	 * host container, and the confirm button's parent acts as the clear area.
	 */
	private void initUrlBar() {
		View urlBarRoot = ( (ViewStub) findViewById(R.id.urlbar_stub) ).inflate();
		urlInput = (EditText) urlBarRoot
				.findViewById(R.id.url_input);
		urlConfirm = (TextView) urlBarRoot
				.findViewById(R.id.url_confirm);
		urlLabel = (TextView) urlBarRoot
				.findViewById(R.id.url_label);

		urlBarContainer = (View) urlLabel.getParent();
		urlBarContainer.setVisibility(View.GONE);
		// For URL news the container stays hidden. The input's layout params get a zero right
		// margin, and that same params object is applied to the container.
		if (ScenarioIds.isUrlNews(news)) {
			urlBarContainer.setVisibility(View.GONE);
			RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) urlInput
					.getLayoutParams();
			inputParams.setMargins(inputParams.leftMargin, inputParams.topMargin, 0,
					inputParams.bottomMargin);
			urlBarContainer.setLayoutParams(inputParams);
			urlBarContainer.requestLayout();
		}

		urlBar = (View) urlConfirm.getParent();

		toggleMode();

		urlInput.setOnEditorActionListener(new DetailEditorActionListener(this));

		urlBarContainer.setOnClickListener(new DetailRefreshClickListener(this));
		urlBar.setOnClickListener(new DetailClearInputClickListener(this));

		showUrlHost(urlInput, urlConfirm, urlBar);

	}

	/**
	 * Runs only when the input is the IME target. It hides the host container, shows the confirm
	 * and clear views, and swaps the host text for the full original URL, all selected so that
	 * typing replaces it.
	 */
	private void showUrlEditing(final EditText input, final TextView confirm, final View clear) {
		if (input.isInputMethodTarget()) {
			urlBarContainer.setVisibility(View.GONE);
			confirm.setVisibility(View.VISIBLE);
			clear.setVisibility(View.VISIBLE);
			confirm.setTypeface(FontManager.getInstance().getTextTypeface(NewsSdk.INSTAMCE.getContext()));
			confirm.setTextColor(Color.BLACK);
			confirm.setBackgroundColor(Color.WHITE);

			input.setText(news.getOriginalUrl());
			input.selectAll();
		}
	}

	private void showUrlHost(final EditText input, final TextView confirm, final View clear) {
		if (isUrlInputReady()) {
			if (input != null && confirm != null && clear != null) {
				confirm.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
				if(ScenarioIds.isUrlNews(news)) {
					urlBarContainer.setVisibility(View.GONE);
				} else {
					urlBarContainer.setVisibility(View.VISIBLE);
				}
			}
			try {
				URL url = new URL(news.getOriginalUrl());
				String host = url.getHost();
				urlInput.setText(host);
				urlInput.setGravity(Gravity.CENTER);
			} catch (MalformedURLException e) {
				Logger.debug("formate exception>>oNews originalurl : "
						+ news.getOriginalUrl());
			}
		}
	}

	/**
	 * A no-op without a URL bar. Otherwise it first makes the container visible and hides the
	 * clear area, then restyles the label for the new mode.
	 */
	private void toggleMode() {
		if (isUrlInputReady()) {
			urlBarContainer.setVisibility(View.VISIBLE);
			urlBar.setVisibility(View.GONE);
			if (MODE_DEFAULT == currentMode) {
				urlLabel.setTypeface(FontManager.getInstance().getTextTypeface(NewsSdk.INSTAMCE.getContext()));
				urlLabel.setTextColor(Color.WHITE);
				((View) urlLabel.getParent()).setBackgroundColor(getResources().getColor(R.color.url_label_bg));
				currentMode = MODE_ALTERNATE;
				urlBar.setVisibility(View.GONE);
			} else {
				urlLabel.setTypeface(FontManager.getInstance().getTextTypeface(NewsSdk.INSTAMCE.getContext()));
				urlLabel.setTextColor(Color.BLACK);
				((View) urlLabel.getParent()).setBackgroundResource(R.drawable.url_label_bg);

				currentMode = MODE_DEFAULT;
			}
		}
	}

	/**
	 * True only for a web item whose current mode is MODE_DEFAULT. showMoreMenu then hides the
	 * style entry.
	 */
	private boolean isSpecialMode() {
		return ScenarioIds.isWebNews(news)
				&& currentMode == MODE_DEFAULT;
	}

	private void initViews() {
		fragmentManager = getSupportFragmentManager();

		headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		topBar = findViewById(R.id.top_bar);
		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		noNetStub = (ViewStub) findViewById(R.id.nonet_stub);
		idErrorStub = (ViewStub) findViewById(R.id.id_error_stub);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored as the full display height, so isKeyboardOpen can compare it with the root
		// layout's height.
		screenHeight = dm.heightPixels;
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		// The listener is called on every global layout pass of the root view.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		overlayView = findViewById(R.id.overlay);

		shareBar = (RelativeLayout) findViewById(R.id.share_bar);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		shareIcon = (ImageView) findViewById(R.id.share_icon);

		commentInput = (EditText) findViewById(R.id.comment_input);

		// custom cursor drawable through the hidden TextView field
		try {
			// Sets the TextView's private cursor drawable field through reflection. Any failure is
			// swallowed, which leaves the default cursor in place.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(commentInput, R.drawable.onews_edittext_cursor);
		} catch (Exception ignored) {
		}

		sendButton = (ImageView) findViewById(R.id.send_button);
		inputToggle = (ImageView) findViewById(R.id.input_toggle);

		commentCountView = (TextView) findViewById(R.id.comment_count);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

		actionPanel = findViewById(R.id.action_panel);

		shareBar.setOnClickListener(new DetailCommentClickListener(this));
		sendButton.setOnClickListener(new DetailSendCommentClickListener(this));
		inputToggle.setOnClickListener(new DetailInputClickListener(this));

		commentInput.addTextChangedListener(new DetailTextWatcher(this));
		commentInput.setOnTouchListener(new DetailTouchListener(this));

		leftButton = (TextView) findViewById(R.id.left_button);
		leftButton.setTypeface(FontManager.getInstance().getTypeface(this));
		leftButton.setOnClickListener(new DetailBackClickListener(this));
		
		centerButton = (TextView) findViewById(R.id.center_button);
		centerButton.setTypeface(FontManager.getInstance().getTypeface(this));
		centerButton.setOnClickListener(new DetailFollowClickListener(this));

		rightButton = (TextView) findViewById(R.id.right_button);
		rightButton.setTypeface(FontManager.getInstance().getTypeface(this));
		rightButton.setOnClickListener(new DetailViewClickListener(this));

		toolbar.setOnClickListener(new DetailFirstItemClickListener(this));

		// A source's own page (an item with a web url, which the fragment shows without its
		// padding) hides the right and center buttons and the bottom bar. It also marks the related
		// state, which is then passed to the fragment. Every article names its publisher, so that
		// name (getSource) can't be what is meant here.
		if (news != null) {
			// A non-empty web url hides the right and center buttons and the bottom bar.
			if (!TextUtils.isEmpty(news.getWebUrl())) {
				hasSource = true;
				hideView(rightButton);
				hideView(centerButton);
				hideView(bottomLayout);
				relatedShown = true;
			}
		}
		sourceText = (TextView) findViewById(R.id.source_text);

		// In debug builds that show content ids, the source text is replaced by the item's content
		// id and gets a click listener.
		if (DebugConfig.getInstance().isShowContentId()) {
			if (news != null) {
				newsId = news.getContentId();
				sourceText.setText(newsId);
			}
			sourceText.setOnClickListener(new DetailDebugClickListener(this));
		}

		if (DebugConfig.getInstance().isShowDebugEntry()) {
			findViewById(R.id.debug_button).setVisibility(View.VISIBLE);
			findViewById(R.id.debug_button).setOnClickListener(new DetailTranslateClickListener(this));
		}

		titleView = (TextView) findViewById(R.id.title_text);

		// title is null for web and URL items (cleared in onCreate), so their title view is
		// hidden.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);

		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		videoContainer = (FrameLayout) findViewById(R.id.video_container);
		TextView commentIcon = (TextView) findViewById(R.id.comment_icon);
		commentIcon.setTypeface(FontManager.getInstance().getTypeface(this));
		// Must come after shareIcon is found, because initShareItems sets its drawable.
		initShareItems();

	}

	final void showShareDialog() {
		// The menu is created once and then reused; this activity receives its item clicks through
		// onShare.
		if (sharePopup == null) {
			sharePopup = new ActionMenu(this, null);
			// 监听每个item点击响应
			sharePopup.setShareListener(this);
		}
		sharePopup.show();
	}

	/**
	 * Adds an entry for each share app that is installed and enabled, then always adds the "more"
	 * entry with type 9 last. The type codes 4, 0, 2, 1 and 9 match the index cases in
	 * handleShareTarget. Because the "more" entry is always added, the list is never empty, and
	 * the icon comes from the first app found, or from the "more" entry when no app is present.
	 */
	private void initShareItems() {
		shareItems.clear();

		if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.whatsapp")) {
			shareItems.add(createShareItem(R.string.share_whatsapp,
					R.drawable.share_whatsapp, 4));
		}

		if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.facebook.katana")) {
			shareItems.add(createShareItem(
					R.string.share_facebook, R.drawable.share_facebook, 0));
		}

		if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.google.android.apps.plus")) {
			shareItems.add(createShareItem(R.string.share_google, R.drawable.share_google, 2));
		}

		if (AppUtils.isPackageEnabled(NewsSdk.INSTAMCE.getContext(), "com.twitter.android")) {
			shareItems.add(createShareItem(R.string.share_twitter,
					R.drawable.share_twitter, 1));
		}

		shareItems.add(createShareItem(R.string.share_more,
				R.drawable.share_facebook, 9));
		if (shareItems != null && shareItems.size() > 0) {
			shareIcon.setImageDrawable(((ShareItem) shareItems
					.get(0)).icon);
		}

	}

	/**
	 * The type field is what later arrives as the index in onShare and handleShareTarget.
	 */
	private ShareItem createShareItem(int textId, int resId, int type) {
		ShareItem item = new ShareItem();
		item.title = getResources().getString(textId);
		item.icon = getResources().getDrawable(resId);
		// 知道是哪个item被点击
		item.type = type;
		return item;
	}

	final void launchLogin(boolean showTip) {
		// Starts the login screen through an implicit action. comment_login_type is 1 when a tip
		// should be shown and -1 otherwise; the origin is 1.
		Intent intent = new Intent("com.cmcm.indianews_us.login");
		intent.putExtra("comment_login_type", showTip ? 1 : -1);
		intent.putExtra(":from", 1);
		startActivity(intent);
	}

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		// Listens for the login authorize broadcast. It is registered once in onCreate and paired
		// with unregisterLoginReceiver in onDestroy.
		filter.addAction("com.cmcm.indianews_us." + "login.authorize");
		registerReceiver(loginReceiver, filter);
		loginReceiverRegistered = true;
	}

	private void unregisterLoginReceiver() {
		if (loginReceiverRegistered) {
			unregisterReceiver(loginReceiver);
			loginReceiverRegistered = false;
		}
	}
	
	private float screenHeight;
	
	final void showCommentBar() {
		showInputBar();
	}

	/**
	 * Only the URL bar reacts: it switches to editing and hides the overlay. onKeyboardHidden
	 * reverses both.
	 */
	final void onKeyboardShown() {
		if (isUrlInputReady()) {
			showUrlEditing(urlInput, urlConfirm, urlBar);
			overlayView.setVisibility(View.GONE);
		}
	}

	final void hideCommentBar() {
		hideInputBar();
	}

	final void onKeyboardHidden() {
		if (isUrlInputReady()) {
			showUrlHost(urlInput, urlConfirm, urlBar);
			overlayView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The keyboard counts as open when the root is shorter than the screen by more than 15%. With
	 * a 1920 px screen, a 1500 px root gives 420 > 288, so true; an 1800 px root gives 120, so
	 * false. Before the first layout the root height is 0, so the result is false.
	 */
	final boolean isKeyboardOpen() {
		int rootViewHeight = rootLayout.getHeight();
		return rootViewHeight > 0 && screenHeight > 0
				&& screenHeight - rootViewHeight > screenHeight * 0.15f;
	}

	/**
	 * 显示评论发送
	 */
	private void showInputBar() {
		// The bar changes only on the first call, while the send button is not yet visible. The
		// send button's enabled state is recomputed on every call, so it stays disabled while the
		// input is empty.
		if (sendButton != null && sendButton.getVisibility() != View.VISIBLE) {
			sendButton.setVisibility(View.VISIBLE);
			inputToggle.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.onews_input_bg_alpha_show));

			inputToggle.setVisibility(View.VISIBLE);
			shareBar.setVisibility(View.GONE);
			actionPanel.setVisibility(View.GONE);

			hideView(toolbar);
		}

		boolean isValid = !TextUtils.isEmpty(commentInput.getText().toString());
		sendButton.setEnabled(isValid);
	}

	/**
	 * Both helpers accept null and only touch the view when its visibility actually changes.
	 */
	private void showView(View view) {
		if (view != null && view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideView(View view) {
		if (view != null && view.getVisibility() != View.GONE) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 发完评论隐藏样式处理
	 */
	private void hideInputBar() {
		// The switch back happens only while the send button is showing. Focus is cleared and
		// pendingComment reset on every call.
		if (sendButton != null && sendButton.getVisibility() != View.GONE) {
			sendButton.setVisibility(View.GONE);
			inputToggle.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.onews_input_bg_alpha_hide));

			inputToggle.setVisibility(View.GONE);
			shareBar.setVisibility(View.VISIBLE);
			actionPanel.setVisibility(View.VISIBLE);
			showView(toolbar);
		}
		if (commentInput != null) {
			commentInput.clearFocus();
		}

		pendingComment = null;
	}

	public void showTipIfNeeded() {
		NewsPreferences prefs = NewsPreferences.getInstance(this);
		boolean tipShown = prefs.isDetailOpenInstaview();
		// Runs only while the preference is unset and no tip popup exists yet, so the tip is set
		// up at most once per page. The popup is one pixel narrower than the screen, and two
		// runnables are posted at 1 s and 4.5 s.
		if (!tipShown && tipPopup == null) {
			ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.tip_popup, null);
			tipPopup = new PopupWindow(contentView, DimenUtil.getScreenWidth() - 1, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			tipPopup.setTouchable(true);
			tipPopup.setBackgroundDrawable(new BitmapDrawable());
			handler.postDelayed(new DetailPopupShowRunnable(this), 1000L);
			handler.postDelayed(new DetailPopupDismissRunnable(this), 4500L);

		}
	}

	final void showMoreMenu(View anchor) {
		if (news != null && !TextUtils.isEmpty(news.getContentId())) {
			// Every tap reports action 8 when the item has a content id, even the tap that closes
			// the menu.
			reportAction(8, news.getContentId());
		}

		// Acts as a toggle: a tap while the menu is showing dismisses it.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {
			// Built once, 240 dp wide. The background drawable is what lets touches outside the
			// popup dismiss it.
			if (menuPopup == null) {
				ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.more_menu, null);
				menuPopup = new PopupWindow(contentView, AppUtils.dipToPx(this, 240.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				menuPopup.setTouchable(true);
				menuPopup.setBackgroundDrawable(new BitmapDrawable());

				if (hasSource)
					contentView.findViewById(R.id.menu_style).setVisibility(View.GONE);

				contentView.findViewById(R.id.menu_style).setOnClickListener(new DetailStyleClickListener(this));
				contentView.findViewById(R.id.menu_report).setOnClickListener(new DetailReportClickListener(this));
			}

			// The style entry's visibility is set again on every show, from the current mode and
			// the item's type.
			if (isSpecialMode() || ScenarioIds.isFixedStyle(news) || ScenarioIds.isUrlNews(news)) {
				menuPopup.getContentView().findViewById(R.id.menu_style).setVisibility(View.GONE);
			} else {
				menuPopup.getContentView().findViewById(R.id.menu_style).setVisibility(View.VISIBLE);
			}

			// A negative y offset of 50 dp moves the menu up, over the bottom edge of the anchor.
			menuPopup.showAsDropDown(anchor, 0, -AppUtils.dipToPx(this, 50.0F));
		}
	}

	final boolean isFragmentReady() {
		// True only when the fragment is attached, resumed and already has its item.
		return detailFragment != null
				&& detailFragment.isAdded()
				&& detailFragment.isResumed()
				&& detailFragment.getONews() != null;
	}

	private void shareDefault(int textRes, int actionType) {
		// Both share helpers do nothing while the fragment is not attached to an activity.
		if (detailFragment != null && detailFragment.getActivity() != null) {
			detailFragment.shareByDefault(textRes, actionType);
		}
	}

	private void shareByApk(String packageName, int textRes, int actionType) {
		if (detailFragment != null && detailFragment.getActivity() != null) {
			detailFragment.shareByApk(packageName, textRes, actionType);
		}
	}

	final void loadContent(boolean animated) {
		// With a body, only the content types for hex 1 and hex 8 need a network; other types are
		// shown offline. Without a body, a network is always required. Either way, the bottom bar
		// is reshown only when related mode is off.
		if (!TextUtils.isEmpty(news.getBody())) {
			String contentType = news.getCType();
			boolean isType1 = contentType.equals(ScenarioIds.toHexString(1));
			boolean isType8 = contentType.equals(ScenarioIds.toHexString(0x08));
			if ((!isType1 && !isType8) || NetworkUtils.isNetworkAvailable(this)) {
				if(bottomLayout != null){
					if(!relatedShown && bottomLayout.getVisibility() != View.VISIBLE){
						bottomLayout.setVisibility(View.VISIBLE);
					}
				}
				fragmentContainer.setVisibility(View.VISIBLE);
				if (noNetView != null) {
					getNoNetView().setViewVisibility(View.GONE);
				}
				addFragment();
			} else {
				showLoadState(animated);
			}
		} else {
			if (NetworkUtils.isNetworkAvailable(this)) {
				if(bottomLayout != null){
					if(!relatedShown && bottomLayout.getVisibility() != View.VISIBLE){
						bottomLayout.setVisibility(View.VISIBLE);
					}
				}
				fragmentContainer.setVisibility(View.VISIBLE);
				if (noNetView != null) {
					getNoNetView().setViewVisibility(View.GONE);
				}
				addFragment();
			}else{
				showLoadState(animated);
			}
		}
	}

	void addFragment() {
		// Every call creates and adds a new fragment under the class's simple name. commit is
		// asynchronous, so the fragment is not attached when this returns.
		trace.append("2、开始添加Fragment\n");
		FragmentTransaction ft = fragmentManager
				.beginTransaction();
		detailFragment = NewsOnePageDetailFragment
				.newInstance(news, scenario, from, relatedContentId, relatedUpack, relatedShown);
		ft.add(R.id.fragment_container, detailFragment,
				NewsOnePageDetailFragment.class
						.getSimpleName());
		ft.commit();
	}

	@Override
	protected void onEventMessage(final NewsEvent ev) {
		super.onEventMessage(ev);
		// While the page is not finishing, every event reaches the fragment; an InstaViewEvent
		// also flips the URL bar mode.
		if (!isFinishing()) {
			if (detailFragment != null) {
				detailFragment.onEventInUiThread(ev);
			}
			if (InstaViewEvent.class.isInstance(ev)) {
				toggleMode();
			}
		}
	}

	/**
	 * @param animated
	 *            为新闻跳转和无网络刷新动画
	 */
	private void showLoadState(boolean animated) {
		// Animated loads show the loading state and run a state runnable after 500 ms. Other loads
		// show the no-network view and hide the fragment. The bottom bar is hidden in both cases.
		if (animated) {
			showNoNetLoading();
			new Handler().postDelayed(new DetailStateRunnable(this), 500L);
		} else {
			getNoNetView().setViewVisibility(View.VISIBLE);
			fragmentContainer.setVisibility(View.GONE);
		}
		bottomLayout.setVisibility(View.GONE);
	}

	private void showNoNetLoading() {
		getNoNetView().showLoading();
	}

	final void hideNoNetView() {
		getNoNetView().hideLoading();
		fragmentContainer.setVisibility(View.GONE);
	}

	private int scrollOffset = 0;

	private boolean headerVisible = true;

	/**
	 * Inflated on first use, because a ViewStub can be inflated only once; the retry button's
	 * listener is attached at the same time.
	 */
	private NewsOneNoNetView getNoNetView() {
		if (noNetView == null) {
			noNetView = (NewsOneNoNetView) noNetStub.inflate();
			noNetView.getRetryButton().setOnClickListener(new DetailRetryClickListener(this));
		}
		return noNetView;
	}

	/**
	 * Action 1 slides the header up by its own height over 300 ms, but only if it is visible.
	 * Action 2 slides it back down, but only if it is hidden. With a 144 px header, action 1
	 * animates translationY from 0 to -144. A repeated action returns before isScrolling is set,
	 * while any other action value only sets isScrolling.
	 */
	public void scrollHeader(View anchor, byte action) {
		if (anchor == null || headerLayout == null) {
			return;
		}
		float height[] = new float[2];
		LinearLayout layout = headerLayout;
		switch (action) {
		case 1:
			if(headerVisible){
				height[0] = 0F;
				height[1] = -headerLayout.getHeight();
				headerVisible = false;
				Logger.debug("onScrollUp ---->3");
				ObjectAnimator up = ObjectAnimator.ofFloat(layout, "translationY",
						height);
				up.setInterpolator(new AccelerateDecelerateInterpolator());
				up.setDuration(300);
				up.start();
				up.addListener(new DetailAnimatorListener(this));
				break;
			}
			return;
		case 2:
			if(!headerVisible){
				height[0] = -headerLayout.getHeight();
				height[1] = 0F;
				headerVisible = true;
				Logger.debug("onScrollDown ---->3");
				ObjectAnimator down = ObjectAnimator.ofFloat(layout, "translationY",
						height);
				down.setInterpolator(new AccelerateDecelerateInterpolator());
				down.setDuration(300);
				down.start();
				down.addListener(new DetailFadeAnimatorListener(this));
				break;
			}
			return;
		default:
			break;
		}
		isScrolling = true;
	}


	public void showIdError() {
		// With a network it shows the id-error view; without one it shows the no-network view. The
		// content area and bottom bar are hidden in both cases.
		if (NetworkUtils.isNetworkAvailable(this)) {
			getIdErrorView().setErrorVisibility(View.VISIBLE);
		} else {
			getNoNetView().setViewVisibility(View.VISIBLE);
		}
		fragmentContainer.setVisibility(View.GONE);
		if (DebugConfig.getInstance().isShowTrace()) {
			getIdErrorView().getErrorText().setText(trace.toString());
		}
		bottomLayout.setVisibility(View.GONE);
		Logger.debug("注意：收到一个错误Contentid");
	}

	private NewsIdErrorView getIdErrorView() {
		if (idErrorView == null) {
			idErrorView = (NewsIdErrorView) idErrorStub.inflate();
			
			idErrorView.findViewById(R.id.id_error_close).setOnClickListener(
					new DetailCloseClickListener(this));
		}
		return idErrorView;
	}

	public void setHasSource() {
		hasSource = true;
	}

	/**
	 * canComment chooses between the logged-in hint and the not-logged-in hint.
	 */
	private void updateHint(final boolean canComment) {
		commentInput.setHint(canComment ? R.string.onews_sdk_detail_comment_hint : R.string.onews_sdk_detail_comment_notlogin_hint);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to ShareDialog first, whatever the request code.
		ShareDialog.onActivityResult(requestCode, resultCode, data);

		if (DebugConfig.getInstance().isFontDebug()) {
			switch (requestCode) {
			case 0x01:
				handleFontResult(data);
				break;
			default:
				break;
			}
		}

		// Request 100 comes from openLogin. It reopens the page through openFullDetail whatever
		// the result code, as long as the SDK is enabled.
		if (NewsSdk.INSTAMCE.isEnabled()) {
			switch (requestCode) {
			case 100:
				openFullDetail();
				break;
			default:
				break;
			}
		}
	}

	final void handleBack() {
		// An open custom view (the full-screen video) is closed first, and the page stays open. If
		// closing it throws, the page finishes.
		if (detailFragment != null && detailFragment.getCustomView() != null) {
			try {
				detailFragment.hideCustomView();
				if (videoContainer != null) {
					videoContainer.removeAllViews();
				}
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			// The listed origins, or a related chain that started at 56, simply close. Any other
			// origin restarts the SDK's main intent with ":refresh" and reports action 19 before
			// finishing; without a configurator it only finishes.
			if (50 == from
					|| 99 == from
					|| 56 == from
					|| 56 == relatedFrom
					|| 55 == from
					|| 58 == from || 59 == from || 60 == from) {
				finish();
			} else {
				if (NewsSdk.INSTAMCE.getConfigurator() != null) {
					try {
						NewsSdk.INSTAMCE.notifyReload();
						Intent realIntent = NewsSdk.INSTAMCE.getIntent();
						realIntent.putExtra(":refresh", true);
						startActivity(realIntent);
						if (news != null) {
							reportAction(19, news.getContentId());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				finish();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Reports action 21 before handleBack. super is not called, so handleBack alone decides
		// whether the page closes.
		if (news != null) {
			reportAction(21, news.getContentId());
		}
		handleBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the hint on every resume, so a login done on another screen shows up here.
		updateHint(loginConfig.isLoggedIn());
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Saves the load trace each time the page pauses.
		NewsPreferences.getInstance(this).setDetailLoadStep(trace.toString());

		// Stay time for the hex 0x08 content type is reported as special stay; all other types go
		// to the normal stay total.
		if (news != null && ScenarioIds.toHexString(0x08).equals(news.getCType())) {
			AdReportManager.getInstance().addSpecialStay(readTimer.getDuration());
		} else {
			AdReportManager.getInstance().addStay(readTimer.getDuration());
		}

		// For any pause that is not an inner jump, the news type and read time are reported.
		// durationSum grows before reportReadAndCollect, which itself resets the timer when the
		// duration is positive.
		if (!isInnerJump()) {
			int newsType = mapNewsType(news);
			reportNewsAction(newsType, news);
			if (readTimer != null && news != null && scenario != null) {
				durationSum += readTimer.getDuration();
				reportReadAndCollect();
				readTimer.reset();
			}
		}
	}



	private void handleFontResult(Intent data) {

		if (data != null) {
			// Assumes the first fragment in the manager is the detail fragment and that the result
			// carries a "data" extra.
			String result = data.getExtras().getString("data");
			Logger.info("result data---->" + result);

			((NewsOnePageDetailFragment) fragmentManager
					.getFragments().get(0)).setFontStyle(result);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the layout listener and unregisters the receiver added in initViews and
		// onCreate, and dismisses any open popups.
		if (rootLayout != null && layoutListener != null) {
			rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(
					layoutListener);
		}
		unregisterLoginReceiver();
		if (menuPopup != null) menuPopup.dismiss();
		if (tipPopup != null) tipPopup.dismiss();
	}

	protected ObjectAnimator hintAnimator;
	protected RelativeLayout hintLayout;
	protected TextView hintText;

	private void initHintAnimator() {
		hintLayout = (RelativeLayout) findViewById(R.id.hint_layout);
		hintText = (TextView) findViewById(R.id.hint_text);
		// Five alpha keyframes over the 2000 ms set in showHintText make four 500 ms steps. The
		// hint stays opaque for 1.5 s and fades out in the last 500 ms.
		hintAnimator = ObjectAnimator.ofFloat(hintLayout, "alpha",
				new float[] { 1F, 1F, 1F, 1F, 0F });
	}

	protected void showHintText(String text) {
		if (hintAnimator == null || hintLayout == null || hintText == null) {
			return;
		}
		// Cancelling first means a second call restarts the two-second fade instead of layering on
		// the first one.
		hintAnimator.cancel();
		hintLayout.setVisibility(View.VISIBLE);
		hintText.setText(text);
		hintAnimator.setDuration(2000L);
		hintAnimator.start();
	}

	InputMethodManager inputMethodManager;

	public void postToUi(String msg) {
		runOnUiThread(new DetailStringRunnable(this, msg));
	}

	private void reportReadAndCollect() {
		// Push entries report by key with upack. Otherwise the page reports with both related keys
		// when the origin is 55 or both keys are present. Example: origin 56 with a related id but
		// no upack reports by key asynchronously, while origin 55 always uses both keys.
		if (isFromPush()) {
			NewsReporter.reportItemCountByKey(news, readTimer.getDuration(), upack);
		} else {
			if (from != 55
					&& (TextUtils.isEmpty(relatedContentId) || TextUtils
							.isEmpty(relatedUpack))) {
				if (from == 56) {
					NewsReporter.reportItemByKeyAsync(scenario, news, readTimer.getDuration(), relatedContentId);
				} else {
					NewsReporter.reportItemCount(scenario, news, readTimer.getDuration());
				}
			} else {
				NewsReporter.reportItemWithKeys(scenario, news, readTimer.getDuration(), relatedContentId,
						relatedUpack);
			}
		}

		// The two duration lists grow together, so matching indexes pair a duration with its item.
		if (readTimer.getDuration() > 0) {
			ReportManager.getInstance().detailShowDurationList.add(readTimer.getDuration());
			ReportManager.getInstance().detailShowDurationONewsList.add(news);
			readTimer.reset();
		}
	}

	long commentCount = 0L;

	public int getScrollOffset() {
		return scrollOffset;
	}

	public int getDurationSum() {
		return durationSum;
	}

	public void showToast(int resId) {
		// One Toast is reused, so rapid calls replace the shown text instead of queueing more
		// toasts.
		if (toast == null) {
			toast = Toast.makeText(NewsOnePageDetailActivity.this, resId,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void setUpack(String upack) {
		this.upack = upack;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		// Confirming the dialog cancels any content load in progress; cancelling the dialog does
		// nothing.
		if (contentLoader != null) {
			contentLoader.cancel();
		}
	}

	@Override
	public void onShare(int index, boolean isWazuByDefault,
			int actionType, boolean isWazuDebugMode) {
		handleShareTarget(index, isWazuByDefault, actionType);
	}

	final void handleShareTarget(int index, boolean isWazuByDefault,
			int actionType) {
		// index is the ShareItem type set in initShareItems. Each case passes actionType as
		// shareByApk's text argument and a per-target code from 1 to 5 as its action type. Index 9
		// uses the default share only when isWazuByDefault is set.
		switch (index) {
		case 0:
			shareByApk("com.facebook.katana", actionType, 2);
			break;
		case 1:
			shareByApk("com.twitter.android", actionType, 4);
			break;
		case 2:
			shareByApk("com.google.android.apps.plus", actionType, 3);
			break;
		case 4:
			shareByApk("com.whatsapp", actionType, 1);
			break;
		case 9:
			if (isWazuByDefault) {
				shareDefault(actionType, 5);
			} else {
				shareByApk("com.facebook.katana", actionType, 5);
			}
			break;
		default:
			break;
		}

	}

	public void saveNewsText(String content) {
		if (news != null) {
			news.setNewsText(content);
		}

	}

	public void fillNewsKey(String key) {
		// Only the first key is kept; later calls do nothing once the item has a key.
		if (news != null && TextUtils.isEmpty(news.getNewsKey())) {
			news.setNewsKey(key);
		}

	}

	private void reportPushShow(String pushId, String contentId, byte showType,
			byte imgView, byte pushType) {
		try {
			// The SDK error report runs before the push report. Time is stored in whole seconds,
			// cast to int, and any failure is only printed.
			NewsSdk.INSTAMCE.reportError(0x02, pushId);

			PushReport reportBean = new PushReport();
			reportBean.setAction(2);
			reportBean.setContentId(contentId);
			reportBean.setTime((int) (System.currentTimeMillis() / 1000));
			reportBean.setShowType(showType);
			reportBean.setImgView(imgView);
			reportBean.setPushType(pushType);
			reportBean.setPushId(pushId);
			reportBean.report();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ONewsScenario getScenario() {

		return scenario;
	}

	public void openLogin(String url) {
		Intent intent = new Intent();
		intent.setClass(NewsSdk.INSTAMCE.getContext(),
				NewsWebViewLoginActivity.class);
		Bundle b = new Bundle();
		b.putString("key_login_commnet_url", url);
		intent.putExtras(b);
		// Request code 100 sends the result back to onActivityResult, which reopens the page.
		startActivityForResult(intent, 100);
	}

	public void openFullDetail() {
		// Relaunches the page with the fragment's current item, then finishes this one. Origin 55
		// goes through startRelated, origin 56 through launchFromActivity, and every other origin
		// through launchWithFlag with its own from. This needs a non-null detailFragment.
		switch (from) {
		case 55:
			startRelated(detailFragment.getONews(),
					scenario, relatedContentId, relatedUpack);
			finish();
			break;
		case 56:
			launchFromActivity(this, detailFragment.getONews(),
					scenario, relatedContentId);
			finish();
			break;
		case 50:
			launchWithFlag(this, detailFragment.getONews(), scenario,
					from, null);
			finish();
			break;
		default:
			launchWithFlag(this, detailFragment.getONews(), scenario,
					from, null);
			finish();
			break;
		}
	}

	public void removeVedionContainer(View view) {
		videoContainer.removeView(view);
	}

	public void enterFullscreen() {
		// Shows the video container before forcing landscape; exitFullscreen restores portrait and
		// hides the container again.
		videoContainer.setVisibility(View.VISIBLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void exitFullscreen() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		videoContainer.setVisibility(View.GONE);
	}

	public void addVedionContainer(View contentView) {
		videoContainer.addView(contentView);
	}

	private static void reportFromNotification(){
		// Sends two reports: a notification report of type 4 and a launch report with origin 4 and
		// action 1.
		NotificationReport reportBean = new NotificationReport();
		reportBean.setType(4);
		reportBean.report();

		new LaunchReport()
			.setFrom(4)
			.setAction(1)
			.report();
		Logger.report("从通知栏进入app report");
	}

	private void reportEntry (int from) {
		new EntryReport()
			.setFrom(from)
			.report();
	}

	/**
	 * Static helper for detail reports. This page uses action 8 for the more menu, 19 for
	 * returning to the main screen and 21 for back presses.
	 */
	static void reportAction (int type, String contentId) {
		DetailReport reportBean = new DetailReport();
		reportBean.setType(type);
		reportBean.setContentId(contentId);
		reportBean.report();
	}

	SlidableConfig slideConfig;

	// wraps the decor content in a swipe-to-close panel
	private void initSwipeBack() {
		// Swipes count only when they start at the edge, and close on a 2400 velocity or a 0.4
		// distance threshold.
		slideConfig = new SlidableConfig();
		slideConfig.setPrimaryColor(Color.parseColor("#689F38"));
		slideConfig.setScrimColor(Color.parseColor("#00000000"));
		slideConfig.setVelocityThreshold(2400F);
		slideConfig.setDistanceThreshold(0.4F);
		slideConfig.setEdgeOnly(true);
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		// The decor's first child is moved into the panel, and the panel goes back at index 0, so
		// the rest of the decor keeps its order.
		View content = decorView.getChildAt(0);
		decorView.removeViewAt(0);
		SlidablePanel panel = new SlidablePanel(this, content, slideConfig);
		panel.setId(R.id.slide_panel);
		content.setId(R.id.slide_content);
		panel.addView(content);
		decorView.addView(panel, 0);
		panel.setOnSlideListener(new DetailStatusBarColorCallback(this));
	}

	public void scrollHeaderBy(int pixel) {
		// Moves the header by half the scroll distance, kept between -actionBarHeight and 0. With
		// a 144 px bar and y -20, pixel 100 gives -70, pixel 400 is held at -144, and pixel -100
		// gives 30, held at 0. pixel / 2 is integer division, so 3 moves by 1.
		float offset = -actionBarHeight;
		float newY = Math.min(Math.max(headerLayout.getY() - pixel / 2, offset), 0);
		headerLayout.setY(newY);
	}

	/**
	 * 关闭键盘
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only hides the keyboard when the input method manager is active and the comment input
		// exists.
		if (imm.isActive()) {
			if (commentInput != null){
				imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);	
			}
		}
	}

	final void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it, and the comment input should
		// already have focus.
		imm.showSoftInput(commentInput,InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onCommentCountUpdated(long count) {
		commentCount = count;
		// A zero count stores the value but leaves the count view as it was.
		if (count > 0L) {
			commentCountView.setVisibility(View.VISIBLE);
			commentCountView.setText(String.valueOf(commentCount));
		}
	}

	@Override
	public void onCommentsError(int error) {
		// Error 2 sends the user to login without a tip and switches to the not-logged-in hint;
		// any other error shows a failure toast.
		if (error == 2) {
			launchLogin(false);
			updateHint(false);
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.onews_sdk_detail_comment_fail),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onCommentIdReceived(String commentId) {
		// The id is kept even when login is needed, so it is still set when the user comes back.
		pendingComment = commentId;
		if (!loginConfig.isLoggedIn()) {
			launchLogin(true);
		} else {
			commentInput.requestFocus();
			showKeyboard();
		}		
	}

	@Override
	public void onCommentsLoaded() {
		Toast.makeText(this,
				getResources().getString(R.string.onews_sdk_detail_comment_success),
				Toast.LENGTH_SHORT).show();
	}

	public void selectWebTab() {
		toggleMode();
		if(detailFragment != null) {
			detailFragment.selectWebPage();
		}
	}
	
	private int mapNewsType(NewsItem news) {
		// Defaults to 2. For example "0x08" maps to 18, while a null item or an empty type stays
		// 2.
		int type = 2;
		if (news != null && !TextUtils.isEmpty(news.getCType())) {
			switch (news.getCType()) {
			case "0x01":
				type = 17;
				break;
			case "0x08":
				type = 18;
				break;
			case "0x40000":
				type = 19;
				break;
			default:
				break;
			}
		}
		return type;
	}

	@Override
	public void setInstaViewVisible(int visibility) {
		// This and the callback overrides below only forward to the fragment, and do nothing
		// before one is added.
		if (detailFragment != null) {
			detailFragment.setInstaViewVisible(visibility);
		}
	}

	@Override
	public void configHtml() {
		if (detailFragment != null) {
			detailFragment.configHtml();
		}
	}

	@Override
	public void frameReady(int loadUrlWaitTime) {
		if (detailFragment != null) {
			detailFragment.frameReady(loadUrlWaitTime);
		}
	}

	@Override
	public void animateActionBar() {
		if (detailFragment != null) {
			detailFragment.actionBarAnim();
		}
	}

	@Override
	public void loadArticle() {
		if (detailFragment != null) {
			detailFragment.loadArticle();
		}
	}

	@Override
	public void setProgressVisible(int visibility) {
		if (detailFragment != null) {
			detailFragment.setProgressVisible(visibility);
		}
	}

	@Override
	public void setProgressValue(int progress) {
		if (detailFragment != null) {
			detailFragment.setProgressValue(progress);
		}
	}

	@Override
	public void configFlux() {
		if (detailFragment != null) {
			detailFragment.configFlux();
		}
	}

	@Override
	public void openImageAtlas(String js) {
		if (detailFragment != null) {
			detailFragment.openImgAltas(js);
		}
	}
	
	@Override
	public void onRetry () {
		if (detailFragment != null) {
			detailFragment.clickOpenCms();
		}
	}
	
}
