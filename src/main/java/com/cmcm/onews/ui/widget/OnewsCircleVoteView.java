/*
 * Stacks the logo image and a ring view, both filling one frame, with the ring added second so it
 * draws over the logo. A tap on the frame goes to a VoteClickListener and the ring reports through
 * an OnewsCircleVoteCallback; both are given this view. The side and the shared VoteControl stay
 * in package-visible fields.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.onews.bitmapcache.ImageCacheManager;

/**
 * One team's vote button: its logo inside a ring; a tap votes for the team unless a vote is
 * still running.
 */
public class OnewsCircleVoteView extends FrameLayout {
    VoteControl voteControl;
    final VoteSide side;
    final OnewsVoteCircleClickStatView statView;
    private final ImageView logoView;

    public OnewsCircleVoteView(Context context, VoteSide side, VoteControl voteControl) {
        super(context);
        this.side = side;
        this.voteControl = voteControl;
        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The 6 dp padding is 12 px at density 2.0; it keeps the logo clear of the ring's 3 dp
        // stroke.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        logoView.setPadding(pad, pad, pad, pad);
        addView(logoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statView = new OnewsVoteCircleClickStatView(context, side, new OnewsCircleVoteCallback(this));
        addView(statView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new VoteClickListener(this));
    }

    public void setLogo(String url) {
        ImageCacheManager.getInstance().displayImage(logoView, url);
    }
}
