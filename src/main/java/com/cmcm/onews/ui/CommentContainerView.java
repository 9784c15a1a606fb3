/*
 * A vertical LinearLayout that inflates the comment container layout, paints the comment
 * background and starts hidden. A ViewVisibilityHelper applies each visibility change and answers
 * hasContent from the view's visibility.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcm.indianews_us.R;

public class CommentContainerView extends LinearLayout {
    ViewVisibilityHelper helper = new ViewVisibilityHelper();

    public CommentContainerView(Context context, boolean hideContent) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.comment_container, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.commentBackground));
        // INVISIBLE keeps the view's space in the layout, while GONE removes it, so the flag
        // decides whether the container reserves room before it is shown.
        applyVisibility(hideContent ? View.GONE : View.INVISIBLE);
        initViews();
    }

    private void initViews() {

    }

    public boolean hasContent() {
        return helper.isViewVisible(this);
    }

    public void applyVisibility(int visibility) {
        helper.applyVisibility(this, visibility);
    }
}
