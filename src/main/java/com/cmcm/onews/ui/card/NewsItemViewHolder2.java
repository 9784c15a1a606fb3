/*
 * Holds the views of one video card row and binds a VideoCard into them. The thumbnail URL and
 * duration come from the first entry of the news item's video list; the row also shows the title,
 * a source line with a view count, the thumbnail image, and either a video label or an action
 * icon. The holder handles clicks too: the label opens the share dialog, and the play icon and
 * more button go to the card's video listener.
 */
package com.cmcm.onews.ui.card;

import com.cmcm.onews.bitmapcache.ImageLoadListener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.VideoInfo;
import com.cmcm.onews.ui.video.cm.VideoPlayerManager;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.util.TimeFormatter;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemViewHolder2 extends NewsItemHolder implements OnClickListener{

    public NewsItemRootLayout rootLayout;
    public ViewGroup thumbnailContainer;
    public AsyncImageView thumbnail;
    public ImageView playIcon;
    public TextView titleText;
    public TextView videoLabel;
    public TextView sourceText;
    public View moreButton;

    public TextView durationText;
    public ImageView actionIcon;

    public VideoCard item;

    public NewsItemViewHolder2(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.item_root);
        thumbnail = (AsyncImageView) itemView.findViewById(R.id.video_thumbnail);
        thumbnailContainer = (ViewGroup) itemView.findViewById(R.id.video_thumbnail_container);
        playIcon = (ImageView) itemView.findViewById(R.id.video_play);
        titleText = (TextView) itemView.findViewById(R.id.video_title);
        videoLabel = (TextView) itemView.findViewById(R.id.video_label);
        sourceText = (TextView) itemView.findViewById(R.id.video_source);
        moreButton = itemView.findViewById(R.id.video_more);

        durationText = (TextView) itemView.findViewById(R.id.video_duration);
        actionIcon = (ImageView) itemView.findViewById(R.id.action_icon);

        videoLabel.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
        NewsItemHelper.styleTitle(titleText);
    }

    @Override
    public boolean canShow() {
        // The row may be shown only once the thumbnail image is ready, as judged by the inherited
        // isImageReady.
        return isImageReady(thumbnail);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean enableImage, boolean networkAvailable,
            ImageLoadListener listener) {
        // The cast means `cardItem` must be a VideoCard.
        item = (VideoCard) cardItem;
        // These defaults are used when the video list is missing or empty, or when its first entry
        // is not valid JSON: no thumbnail URL and zero duration.
        String url = "";
        long duration = 0;
        ArrayList<String> jsonList = item.getNewsItem().getVideoList();
        if (jsonList != null && jsonList.size() > 0) {
            // Only the first video entry is read; optString and optLong also give "" and 0 for
            // absent keys.
            String json = jsonList.get(0);
            try {
                JSONObject jsObject = new JSONObject(json) ;
                url = jsObject.optString("thumbnail") ;
                duration = jsObject.optLong("duration") ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The holder itself is the click listener, and onClick tells the views apart by identity.
        videoLabel.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        titleText.setText(item.getTitle());
        durationText.setText(TimeFormatter.formatDuration(duration));
        VideoInfo videoInfo = item.getNewsItem().getVideoInfo();
        // With views, e.g. source "News" and 1200 clicks, the line reads "News - 1200 " followed
        // by the video_views string; otherwise it is just the source.
        if (null != videoInfo && videoInfo.clickCount > 0) {
            StringBuilder buffer = new StringBuilder(item.getSource());
            Context context = itemView.getContext();
            buffer.append(" - ").append(videoInfo.clickCount).append(" ").append(context.getResources().getString(R.string.video_views));
            sourceText.setText(buffer.toString());
        } else {
            sourceText.setText(item.getSource());
        }

        if (enableImage){
            thumbnail.setVisibility(View.VISIBLE) ;
            thumbnail.loadImage(url, listener);
        } else{
            // With images off, an empty URL is loaded instead, and the visibility is left
            // unchanged.
            thumbnail.loadImage("", listener);
        }

        // Scenario code 28 shows the video label in place of the action icon. Other scenarios hide
        // the icon when the scenario is special or the card asks for it; otherwise they show it
        // and let the card bind it.
        if(item.getScenario().getCode()==28){
            videoLabel.setVisibility(View.VISIBLE);
            actionIcon.setVisibility(View.GONE);
        }else{
            videoLabel.setVisibility(View.GONE);
            if(item.getScenario().isSpecial() || item.hidesActionIcon()){
                BaseCardItem.setVisibilitySafe(actionIcon, View.GONE);
            } else{
                BaseCardItem.setVisibilitySafe(actionIcon, View.VISIBLE) ;
                item.bindActionIcon(actionIcon);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (view == videoLabel) {
            // Without a video listener, the share dialog gets false.
            boolean isTitleSet = item.videoListener != null ? item.videoListener.isPlayable() : false;
            VideoPlayerManager.getInstance().showShareDialog(context, item, isTitleSet);
        } else {
            // The play icon and more button both end up here; nothing happens when the card has no
            // video listener.
            if(item.videoListener!=null){
                item.videoListener.onVideoStateChanged(item, this);
            }
        }
    }
}
