/*
 * Holds the news card for video items, with viewType typeIndex4, which is 4. It stores a playback
 * position and a VideoCardListener. pauseVideo pauses the shared VideoPlayerManager instance, not
 * anything held by this card.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.wave.VideoPauseCallback;

public class VideoCard extends NewsItemHelper implements VideoPauseCallback {
    private long playbackPosition;
    VideoCardListener videoListener;

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public VideoCard(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.typeIndex4;
    }

    @Override
    public void pauseVideo() {
        VideoPlayerManager.getInstance().onPause();
    }

    public void setVideoListener(VideoCardListener videoListener) {
        this.videoListener = videoListener;
    }
}
