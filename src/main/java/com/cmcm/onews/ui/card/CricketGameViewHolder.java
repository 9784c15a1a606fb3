/*
 * Holds the views of a cricket match card and fills them from a CricketGameItem. bind asks the
 * model for the match to show and passes it to the game view. It then picks the main or sub image
 * and the live badge by match status, and loads up to two header images. Finally it lets the model
 * bind the action buttons. canShow waits until all four image views are ready.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.onews.model.cricket.MatchImage;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.ui.widget.ONewsCricketGameView;

public class CricketGameViewHolder extends NewsItemHolder {
    AsyncImageView topImage1; // 卡片上方边框上的俩图片的第一个
    AsyncImageView topImage2; // 卡片上方边框上的俩图片的第二个
    AsyncImageView mainImage;
    AsyncImageView subImage;
    ONewsCricketGameView gameView;
    LinearLayout scoreContainer;
    ImageView liveIcon;
    RelativeLayout firstPanel; // 左边的作战
    TextView firstTitle;
    View divider;
    RelativeLayout secondPanel;
    TextView secondTitle;
    LinearLayout infoContainer;

    @Override
    public boolean canShow() {
        return isImageReady(topImage1) && isImageReady(topImage2) && isImageReady(mainImage) && isImageReady(subImage);
    }

    public CricketGameViewHolder(View view) {
        super(view);

        topImage1 = (AsyncImageView)view.findViewById(R.id.cricket_top_image_first);
        topImage2 = (AsyncImageView)view.findViewById(R.id.cricket_top_image_second);
        mainImage = (AsyncImageView)view.findViewById(R.id.cricket_main_image);
        subImage = (AsyncImageView)view.findViewById(R.id.cricket_sub_image);
        gameView = (ONewsCricketGameView) view.findViewById(R.id.cricket_game_view);
        scoreContainer = (LinearLayout)view.findViewById(R.id.cricket_score_container);
        liveIcon = (ImageView)view.findViewById(R.id.cricket_live_icon);
        firstPanel = (RelativeLayout)view.findViewById(R.id.cricket_first_panel);
        firstTitle = (TextView)view.findViewById(R.id.cricket_first_title);
        divider= view.findViewById(R.id.cricket_divider);
        secondPanel = (RelativeLayout)view.findViewById(R.id.cricket_second_panel);
        secondTitle = (TextView)view.findViewById(R.id.cricket_second_title);
        infoContainer = (LinearLayout)view.findViewById(R.id.cricket_info_container);
    }
    @Override
    public void bind(BaseCardItem model, boolean showImage, boolean goodNetwork, ImageLoadListener listener) {

        CricketGameItem cricketModel = (CricketGameItem) model;
        // 获取展示的MatchInfo 如果是进行中的比赛就选择进行中的比赛 否则就是选择即将开始的
        MatchInfo match = cricketModel.getLiveOrFirstMatch();
        gameView.setMatch(match);
        // Placeholders are set on every bind, before any header image is loaded.
        topImage1.setDefaultImageResId(R.drawable.image_placeholder);
        topImage2.setDefaultImageResId(R.drawable.image_placeholder);
        // With no match, only the game view and the action buttons are updated, and the other
        // views keep their current state.
        if (match != null) {
            // Status 3 shows the main image with the ended URL and the 100dp gap. Status 2 or 1
            // shows the sub image with the live or upcoming URL. Any other status shows the sub
            // image without loading a new URL.
            if (3 != match.getStatus()) {
                subImage.setVisibility(View.VISIBLE);
                mainImage.setVisibility(View.GONE);
                if (2 == match.getStatus()) {
                    subImage.loadImage(match.getLiveImageUrl(), listener);
                } else if (1 == match.getStatus()) {
                    subImage.loadImage(match.getUpcomingImageUrl(), listener);
                }
                cricketModel.layoutImages(false, this);
            } else {
                subImage.setVisibility(View.GONE);
                mainImage.loadImage(match.getEndedImageUrl(), listener);
                mainImage.setVisibility(View.VISIBLE);
                cricketModel.layoutImages(true, this);
            }
            // 如果是进行过中显示Live标签和作战按钮
            if (2 == match.getStatus()) {
                liveIcon.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.VISIBLE);
            } else {// 其他状态不显示Live标签和作战按钮
                liveIcon.setVisibility(View.GONE);
                infoContainer.setVisibility(View.GONE);
            }

            if (match.getImages() != null) {
                // Only the first two images are used and later ones are skipped. Header loads pass
                // no listener, so they do not report to the card's listener.
                for (int i = 0; i < match.getImages().size(); i++) {
                    MatchImage image = match.getImages().get(i);
                    if (i == 0) {
                        topImage1.loadImage(image.getUrl(), null);
                    } else if (i == 1) {
                        topImage2.loadImage(image.getUrl(), null);
                    }
                }
            }
        }

        // This runs even when match is null, so the action buttons depend only on the item's
        // actions.
        cricketModel.bindCricketViews(this);
    }
}
