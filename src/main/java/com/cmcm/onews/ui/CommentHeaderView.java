/*
 * A RelativeLayout header for the comments section. It inflates the header layout, pads it 18dp on
 * each side and 40dp at the bottom, sets the comment background and starts hidden, with GONE or
 * INVISIBLE chosen by the constructor flag. A ViewVisibilityHelper applies visibility and answers
 * hasContent.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.DimenUtil;

public class CommentHeaderView extends RelativeLayout {
    private TextView titleView;
    ViewVisibilityHelper helper = new ViewVisibilityHelper();

    public CommentHeaderView(Context context, boolean hideContent) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.comment_header, this);
        setPadding(DimenUtil.dpToPx(18), DimenUtil.dpToPx(0),
                DimenUtil.dpToPx(18), DimenUtil.dpToPx(40));
        applyVisibility(hideContent ? View.GONE : View.INVISIBLE);
        setBackgroundColor(getResources().getColor(R.color.commentBackground));
        initViews();
    }

    private void initViews() {
        // This lookup must run after the inflate call; before it the title view is not in the
        // hierarchy and findViewById returns null.
        titleView = (TextView) findViewById(R.id.commentTitle);
    }

    public boolean hasContent() {
        return helper.isViewVisible(this);
    }

    public void applyVisibility(int visibility) {
        helper.applyVisibility(this, visibility);
    }
}
