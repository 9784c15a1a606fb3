/*
 * Composite video player layout that binds a MyVideoView, a MediaController and a cover view, all
 * inflated from one layout. playVideo sets the URI and starts playback with an optional seek. A
 * one-second Timer then drives ProgressTimerTask, and the handler delivers delayed controller-hide
 * messages. Completion is routed back through the handler to PlaybackFinishTask, and errors go to
 * the callback. setFullScreen moves the controller, cover and video surface into an overlay window
 * added through WindowManager, and later back into this layout, carrying the play state and cover
 * visibility across each move.
 */
package com.cmcm.onews.ui.video.cm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.cmcm.indianews_us.R;

import java.util.Timer;

public class SuperVideoPlayer extends RelativeLayout {

	/**
	 * Message code that scheduleHide sends and that setControllerVisible cancels.
	 */
	static final int MSG_HIDE_CONTROLS = 10;
	static final int MSG_SHOW_PROGRESS = 11;
	MyVideoView videoView;
	MediaController controller;
	View coverView;
	// progress bar timer task.
	private Timer timer;
	// my context.
	private Context context;
	// overlay view.
	private  KeyCatchView overlayView = null;
	// call back.
	VideoPlayCallback callback;
	// video url.
	private String videoUrl;
	boolean isPlaybackStarted = false;
	// control panel is shown?
	private boolean controllerShown = true;
	// full screen sign.
	private boolean fullScreen = false;
	/**
	 * Bound to the looper of the thread that creates the view; HideControlsCallback receives its
	 * messages.
	 */
	Handler handler = new Handler(new HideControlsCallback(this));

	private View.OnTouchListener touchListener = new PlayerTouchListener(this);

	private PlayerListener controlListener = new ControlListener(this);

	private MediaPlayer.OnPreparedListener preparedListener = new PreparedCallback(this);

	/**
	 * One shared instance, so PlayerCompletionListener can cancel and repost the same task.
	 */
	Runnable updateTask = new PlaybackFinishTask(this);

	/**
	 * Every constructor inflates the layout and wires the listeners through initView.
	 */
	public SuperVideoPlayer(Context context) {
		super(context);
		initView(context);
	}

	public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SuperVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	/**
	 * 全屏
	 * @param context
	 * @param full
	 */
	public void setFullScreen(Context context, boolean full) {
		// Only a non-finishing Activity context gets past this check; anything else leaves the
		// mode and views unchanged.
		if(context == null || !(context instanceof Activity) || ((Activity)context).isFinishing()) return;
		fullScreen = full;
		if (fullScreen) {
			// 使用WindowManager加载嵌入当前页面的view
			overlayView = (KeyCatchView) LayoutInflater.from(context).inflate(R.layout.video_fullscreen_overlay, null);
			// The play state is read from the old controller before the field switches to the
			// overlay's controller, then copied onto it.
			PlayState state = controller.getPlayState();
			controller = (MediaController) overlayView.findViewById(R.id.overlay_controller);
			controller.setPlayState(state);
			// Cover visibility carries over the same way, while the new cover's background is made
			// transparent.
			int visibility = coverView.getVisibility();
			coverView = overlayView.findViewById(R.id.overlay_cover);
			coverView.setBackgroundResource(android.R.color.transparent);
			coverView.setVisibility(visibility);
			SurfaceView surfaceView = (SurfaceView) overlayView.findViewById(R.id.overlay_surface);
			// Video output moves to the overlay's surface.
			getVideoView().setSurfaceView(surfaceView);
			controller.setControlListener(controlListener);
			overlayView.setKeyListener(new KeyCatchListener(this));

			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			// Flags start from 0, so only the three added below apply to this full-screen
			// landscape window.
			layoutParams.flags = 0;
		        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			overlayView.setOnTouchListener(touchListener);
			try {
				// If adding the window throws, the method calls itself with false to put the
				// inline views back.
				manager.addView(overlayView, layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
				setFullScreen(context, false);
			}

			controller.setVisibility(View.VISIBLE);
			// The controller is shown and its 4-second auto-hide restarts.
			scheduleHide();
		} else {
			SurfaceView surfaceView = (SurfaceView) overlayView.findViewById(R.id.overlay_surface);
			getVideoView().clearSurfaceView(surfaceView);

			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (overlayView != null) {
				// The overlay is removed and the field cleared only while it is still attached to
				// a window.
				if (overlayView.getParent() != null) {
					manager.removeView(overlayView);
					overlayView = null;
				}
			}

			PlayState state = controller.getPlayState();
			// The inline controller and cover from this layout take over again, with the play
			// state and cover visibility copied back.
			controller = (MediaController) findViewById(R.id.controller);
			controller.setPlayState(state);
			int visibility = coverView.getVisibility();
			coverView = findViewById(R.id.cover);
			coverView.setBackgroundResource(android.R.color.transparent);
			coverView.setVisibility(visibility);
			controller.setVisibility(View.VISIBLE);
			scheduleHide();
			controller.setControlListener(controlListener);
			setOnTouchListener(touchListener);
		}
	}

	// video callback.
	public void setPlayerCallback(VideoPlayCallback callback) {
		this.callback = callback;
	}

	public MyVideoView getVideoView() {
		return videoView;
	}

	public void setScreenMode(ScreenMode mode) {
		controller.setScreenMode(mode);
	}

	// play video.
	public void playVideo(String url, int seek) {
		// Null or empty URLs are ignored and nothing changes.
		if (!TextUtils.isEmpty(url)) {
			videoUrl = url;
			// A positive seek leaves the cover transparent, as for resumed playback; otherwise the
			// cover is black.
			setCoverBackground(seek > 0);
			videoView.setOnPreparedListener(preparedListener);
			videoView.setVideoURI(Uri.parse(videoUrl));
			videoView.setVisibility(View.VISIBLE);
			startPlayback(seek);
		}
	}

	// pause video.
	public void pauseVideo(boolean showController) {
		// The progress timer keeps running while paused; resumeVideo replaces it.
		videoView.pause();
		controller.setPlayState(PlayState.PAUSE);
		setControllerVisible(showController);
		if (callback != null) {
			callback.onPause();
		}
	}

	// resume video.
	public void resumeVideo() {
		videoView.start();
		controller.setPlayState(PlayState.PLAY);
		scheduleHide();
		// Stopping first ensures only one Timer runs after a resume.
		stopTimer();
		startTimer();
	}

	public boolean isControllerShowing() {
		return controllerShown;
	}

	// init view.
	private void initView(Context context) {
		this.context = context;
		View.inflate(context, R.layout.super_video_player, this);
		videoView = (MyVideoView) findViewById(R.id.video_view);
		controller = (MediaController) findViewById(R.id.controller);
		coverView = findViewById(R.id.cover);
		// The cover consumes clicks without acting on them.
		coverView.setOnClickListener(new PlayerClickListener(this));
		controller.setControlListener(controlListener);
		setOnTouchListener(touchListener);
		videoView.setOnErrorListener(new PlayerErrorListener(this));

		// Starts with a visible black cover until playback is requested.
		setCoverBackground(false);
	}

	// start playback.
	private void startPlayback(int seek) {
		// A timer is created only when none exists, so a replay does not add a second one.
		if (timer == null) {
			startTimer();
		}
		scheduleHide();
		// A new completion listener is installed on every start.
		videoView.setOnCompletionListener(new PlayerCompletionListener(this));
		videoView.start();
		// Seeks only for positive offsets, and only after start().
		if (seek > 0) {
			videoView.seekTo(seek);
		}
		controller.setPlayState(PlayState.PLAY);
	}

	// show playback.
	private void showProgress(int time) {
		int duration = videoView.getDuration();
		controller.updateTime(time, duration);
	}

	final void refreshProgress() {
		int duration = videoView.getDuration();
		int position = videoView.getCurrentPosition();
		int bufferPercent = videoView.getBufferPercentage();
		// Integer percent of progress. Example: position 30000 ms of a 120000 ms duration gives
		// 30000*100/120000 = 25.
		int slidePosition = position * 100 / duration;
		controller.updateProgress(slidePosition, bufferPercent);
	}

	// set cover background.
	private void setCoverBackground(Boolean started) {
		// The cover is always made visible here; only its background changes.
		coverView.setVisibility(View.VISIBLE);
		if (!started) {
			coverView.setBackgroundResource(android.R.color.black);
		} else {
			coverView.setBackgroundResource(android.R.color.transparent);
		}
	}

	final void toggleControls() {
		// A visible controller fades out, with AnimationEndListener receiving the end of the
		// animation. A hidden controller is made visible, fades in and gets a new hide timer.
		if (controller.getVisibility() == View.VISIBLE) {
			Animation out = AnimationUtils.loadAnimation(context, R.anim.onews_input_bg_alpha_hide);
			out.setAnimationListener(new AnimationEndListener(this));
			controller.startAnimation(out);
		} else {
			controller.setVisibility(View.VISIBLE);
			controller.clearAnimation();
			Animation in = AnimationUtils.loadAnimation(context, R.anim.onews_input_bg_alpha_show);
			controller.startAnimation(in);
			scheduleHide();
		}
	}

	final void scheduleHide() {
		if (isControllerShowing()) {
			// Any pending hide is replaced, so the 4000 ms countdown restarts from now.
			handler.removeMessages(MSG_HIDE_CONTROLS);
			handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 4000);
		}
	}

	void setControllerVisible(boolean visible) {
		// Cancels a pending auto-hide and any running animation so neither overrides the
		// visibility set here.
		handler.removeMessages(MSG_HIDE_CONTROLS);
		controller.clearAnimation();
		controller.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void startTimer() {
		timer = new Timer();
		// ProgressTimerTask runs at once and then every 1000 ms on the Timer's own background
		// thread.
		timer.schedule(new ProgressTimerTask(this), 0, 1000);
	}

	final void stopTimer() {
		if (timer != null) {
			// A cancelled Timer cannot be rescheduled, so the field is cleared for startPlayback
			// and resumeVideo to create a fresh one.
			timer.cancel();
			timer = null;
		}
	}

	public  void releaseFullScreen( Context context) {
		// Only leaves full screen when this player entered it.
		if (fullScreen) {
			setFullScreen( context,false);
		}
	}

}
