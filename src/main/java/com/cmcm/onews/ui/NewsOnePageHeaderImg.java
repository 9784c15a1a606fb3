package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcm.onews.util.DimenUtil;

/**
 * The article's header picture, drawn under the action bar and behind the list, whose blank first
 * row takes the picture's height. Hidden until the picture is shown.
 */
public class NewsOnePageHeaderImg extends FrameLayout {
    private final ImageView imageView;
    private int imageHeight;

    public NewsOnePageHeaderImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    /** The picture's size in pixels of its source; it is shown across the screen's width. */
    public void setImageSize(String width, String height) {
        try {
            int w = Integer.parseInt(width);
            int h = Integer.parseInt(height);
            if (w > 0 && h > 0) {
                imageHeight = DimenUtil.getScreenWidth() * h / w;
                imageView.getLayoutParams().height = imageHeight;
                imageView.requestLayout();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** The height the picture takes on screen, 0 before its size is known. */
    public int getImageHeight() {
        return imageHeight;
    }

    /** Puts the picture below a bar of this height. */
    public void setTopOffset(int offset) {
        setPadding(0, offset, 0, 0);
    }
}
