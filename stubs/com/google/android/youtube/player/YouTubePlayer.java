// Stand-in for the YouTube Android Player API's player: no YouTube player is ever created here.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    boolean isPlaying();

    void pause();
}
