/*
 * Builds its row in code: a play button, a seek bar stretched over the free width, a time label
 * and a full-screen button, starting in the paused, inline look. Callers push state in through
 * setPlayState, setScreenMode, updateProgress, updateTime and setDuration. The bar's own events go
 * out only when a listener is set, and seek positions are reported as 0 to 100.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

import java.util.Locale;

/**
 * The player's control bar: play/pause, progress, time and full screen. Its buttons and the
 * seek bar go to the PlayerListener: play/pause as onControllerShow, full screen as
 * onControllerHide, dragging as onStateChanged(START, DOING, STOP) with the position in percent.
 */
public class MediaController extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final Button playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final Button screenButton;
    private PlayState playState = PlayState.PAUSE;
    private PlayerListener listener;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Semi-transparent black (alpha 0x99) lets the video show through the bar.
        setBackgroundColor(0x99000000);
        playButton = new Button(context);
        playButton.setOnClickListener(this);
        addView(playButton);
        seekBar = new SeekBar(context);
        // A max of 100 makes progress a percent, which the listener scales by the duration.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        // Width 0 with weight 1 gives the seek bar all the space the other three views leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        timeText.setTextColor(0xffffffff);
        addView(timeText);
        screenButton = new Button(context);
        screenButton.setOnClickListener(this);
        addView(screenButton);
        // Sets the initial button texts; PAUSE shows the play text, and SHRINK the expand text.
        setPlayState(PlayState.PAUSE);
        setScreenMode(ScreenMode.SHRINK);
    }

    public void setControlListener(PlayerListener listener) {
        this.listener = listener;
    }

    public PlayState getPlayState() {
        return playState;
    }

    /** PLAY shows the pause button, PAUSE the play (or replay) button. */
    public void setPlayState(PlayState state) {
        playState = state;
        playButton.setText(state == PlayState.PLAY ? R.string.video_pause : R.string.video_play);
    }

    public void setScreenMode(ScreenMode mode) {
        // EXPAND shows the shrink text; any other mode shows the expand text.
        screenButton.setText(mode == ScreenMode.EXPAND ? R.string.video_shrink : R.string.video_expand);
    }

    public void updateProgress(int percent, int buffered) {
        seekBar.setProgress(percent);
        // The secondary progress shows the buffered percent behind the played one.
        seekBar.setSecondaryProgress(buffered);
    }

    public void updateTime(int position, int duration) {
        timeText.setText(format(position) + "/" + format(duration));
    }

    /** At the end: the whole length is shown and the play button replays. */
    public void setDuration(int duration) {
        // Fills both bars to the end and shows the full length twice, so 65000 ms shows as
        // 01:05/01:05.
        updateProgress(100, 100);
        updateTime(duration, duration);
        setPlayState(PlayState.PAUSE);
    }

    private static String format(int ms) {
        // Negative times, such as a -1 duration, show as 00:00. Partial seconds are dropped, so
        // 125999 ms gives 125 s, shown as 02:05.
        int s = Math.max(ms, 0) / 1000;
        // Locale.US keeps ASCII digits whatever the device language. Minutes are not capped at 59,
        // so 3725 s shows as 62:05.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void show(int timeout) {
        show();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Any click other than one on the play button is taken as the full-screen button.
        if (v == playButton) {
            listener.onControllerShow();
        } else {
            listener.onControllerHide();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags are reported, so setProgress from updateProgress does not start a seek.
        if (fromUser && listener != null) {
            listener.onStateChanged(PlaybackStatus.DOING, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) {
            // START and STOP carry the bar's current percent.
            listener.onStateChanged(PlaybackStatus.START, bar.getProgress());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStateChanged(PlaybackStatus.STOP, bar.getProgress());
        }
    }
}
