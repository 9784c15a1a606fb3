/*
 * Events a SuperVideoPlayer host receives, such as pause, completion and error codes.
 */
package com.cmcm.onews.ui.video.cm;

public interface VideoPlayCallback{
    void onStart();
    void onError(int errorCode);
    void onCompletion();
    void onPause();
    void onStop();
}
