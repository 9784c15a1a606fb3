/*
 * Binds a short-video card from the first entry of its news item's video list. That entry is
 * parsed as a JSON object with a thumbnail URL, a description and a duration in seconds. The
 * thumbnail is fetched through the shared Volley image loader, and ThumbnailCallback sets either
 * the bitmap or a placeholder. The title shows the parsed description, and formatDuration turns
 * the duration into clock text.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.MareriaProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoHolder extends NewsItemHolder {
    NewsItemRootLayout rootLayout;
    ImageView thumbnail;
    ViewGroup durationContainer;
    ImageView playIcon;
    MareriaProgressBar progressBar;
    TextView title;
    TextView durationView;

    public VideoHolder(View itemView) {
        super(itemView);
        rootLayout = (NewsItemRootLayout) itemView.findViewById(R.id.itemRoot);
        thumbnail = (ImageView) itemView.findViewById(R.id.videoThumbnail);

        durationContainer = (ViewGroup) itemView.findViewById(R.id.durationContainer);
        playIcon = (ImageView) itemView.findViewById(R.id.playIcon);
        progressBar = (MareriaProgressBar) itemView.findViewById(R.id.progressBar);

        title = (TextView) itemView.findViewById(R.id.itemTitle);
        durationView = (TextView) itemView.findViewById(R.id.durationText);
        NewsItemHelper.styleTitle(title);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        String videoThumbUrl = "";
        String videoTitle = "";
        long duration = 0;

        ShortVideoItem videoItem = (ShortVideoItem) cardItem;
        ArrayList<String> videoList = videoItem.getNewsItem().getVideoList();
        // Only the first entry is used. Missing keys give an empty string or 0 through optString
        // and optLong. A parse error keeps all three defaults, which leads to the placeholder
        // image, an empty title and no duration text.
        if (videoList != null && videoList.size() > 0) {
            String videoDescription = videoList.get(0);
            try {
                JSONObject jsonObject = new JSONObject(videoDescription);
                videoThumbUrl = jsonObject.optString("thumbnail");
                videoTitle = jsonObject.optString("description");
                duration = jsonObject.optLong("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When images may not load, or no URL was parsed, the placeholder is set directly and no
        // request is made.
        if (needLoadImage) {
            thumbnail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(videoThumbUrl)) {
                ImageCacheManager.getInstance().getImageLoader().get(videoThumbUrl, new ThumbnailCallback(this));
            } else {
                thumbnail.setImageResource(R.drawable.image_placeholder);
            }
        } else {
            thumbnail.setImageResource(R.drawable.image_placeholder);
        }

        title.setText(videoTitle);

        // A duration of zero or less clears the duration text.
        if (duration > 0L) {
            durationView.setText(formatDuration(duration));
        } else {
            durationView.setText("");
        }
    }

    // seconds -> [h:]mm:ss
    private String formatDuration(long totalSeconds) {
        String text = "";
        // For example, 3725 seconds gives hour 1, remainder 125, minutes 2 and seconds 5, which
        // formats as "1:02:05". 59 seconds gives "00:59". Hours are not padded, and minutes stay
        // below 60 because whole hours are removed first.
        int hour = (int) (totalSeconds / 60 / 60);
        if (hour > 0) {
            text = hour + ":";
        }

        long remainder = totalSeconds - hour * 60 * 60;
        int minutes = (int) (remainder / 60);

        if (minutes < 10) {
            text += "0" + minutes + ":";
        } else {
            text += minutes + ":";
        }

        // totalSeconds % 60 works directly because whole hours and minutes are multiples of 60.
        long seconds = totalSeconds % 60L;
        if (seconds < 10) {
            text += "0" + seconds;
        } else {
            text += seconds;
        }
        return text;
    }
}
