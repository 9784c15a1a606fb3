/*
 * Holds one MediaPlayer at a time and tracks it with two codes: currentState for what it is doing,
 * targetState for what was asked. setVideoURI releases any old player, builds a new one with
 * listeners bound to this view and prepares it asynchronously. Until then, start, pause and seekTo
 * only record targetState or a pending seek. The player draws on this view's surface once it is
 * created, or on another view's surface between setSurfaceView and clearSurfaceView.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The player's video surface: one MediaPlayer that draws on this view or, in full screen, on the
 * overlay's surface. States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed.
 */
public class MyVideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnBufferingUpdateListener {
    final String TAG = "MyVideoView";
    MediaPlayer mediaPlayer;
    MediaController mediaController;
    int currentState = 0;
    int targetState = 0;
    int seekWhenPrepared;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;
    MediaPlayer.OnPreparedListener preparedCallback;
    MediaPlayer.OnCompletionListener completionCallback;
    MediaPlayer.OnErrorListener errorCallback;
    MediaPlayer.OnInfoListener infoCallback;
    private Uri uri;
    private SurfaceHolder surfaceHolder;
    private SurfaceCallback overlayCallback;
    private int bufferPercent;

    public MyVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI drops any seek saved for the previous video.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // Releases any previous player first, which also resets both states to 0.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        mediaPlayer.setOnBufferingUpdateListener(this);
        bufferPercent = 0;
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // State 1 (preparing) is set only after prepareAsync was accepted; a failure jumps to
            // the catch with the state left at 0.
            currentState = 1;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Setup failures are reported by invoking an ErrorListener on this view directly, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            new ErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Releases the player; a later setVideoURI opens a new one. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            // The reference is cleared so the released player is not used again, and both states
            // return to 0 (idle).
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    private boolean isInPlaybackState() {
        // Excludes idle (0), preparing (1) and error (-1), so playback calls run only in the
        // prepared-or-later states.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        // targetState is set even when the player is not ready, recording that playback is wanted.
        targetState = 3;
    }

    public void pause() {
        // Pausing a player that is not playing leaves currentState unchanged.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Before preparation the position is kept in seekWhenPrepared, while a direct seek
            // clears it.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /** Length in ms, -1 until prepared. */
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        // Gives the last percent from onBufferingUpdate, which is reset to 0 for each new player,
        // or 0 when there is no player.
        return mediaPlayer != null ? bufferPercent : 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedCallback = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionCallback = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorCallback = l;
    }

    /** Full screen: the video is drawn on the overlay's surface once it exists. */
    public void setSurfaceView(SurfaceView surfaceView) {
        // Each call replaces the stored SurfaceCallback, so clearSurfaceView removes only the most
        // recent one.
        overlayCallback = new SurfaceCallback(this);
        surfaceView.getHolder().addCallback(overlayCallback);
    }

    /** Back inline: the video is drawn on this view again. */
    public void clearSurfaceView(SurfaceView surfaceView) {
        surfaceView.getHolder().removeCallback(overlayCallback);
        if (mediaPlayer != null && surfaceHolder != null) {
            // The player returns to this view's surface only if that surface still exists.
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that openVideo and clearSurfaceView can attach later players to
        // it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        surfaceWidth = w;
        surfaceHeight = h;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder stops later openVideo and clearSurfaceView calls from attaching a
        // destroyed surface.
        surfaceHolder = null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }
}
