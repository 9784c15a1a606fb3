package com.cmcm.onews.ui.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cmcm.onews.ad.RefreshListener;

/**
 * Root of a feed row. When the row leaves the window it pauses the video playing in it and lets
 * the bound card let go of its ad views.
 */
public class NewsItemRootLayout extends RelativeLayout {
    private RefreshListener itemListener;
    private VideoPauseCallback videoItem;

    public NewsItemRootLayout(Context context) {
        super(context);
    }

    public NewsItemRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemListener(RefreshListener listener) {
        this.itemListener = listener;
    }

    public void setVideoItem(VideoPauseCallback videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoItem != null) {
            videoItem.pauseVideo();
        }
        if (itemListener != null) {
            itemListener.onRefresh();
        }
    }
}
