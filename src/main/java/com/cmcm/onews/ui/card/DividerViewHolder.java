/*
 * Shows a divider row when its card is expanded and collapses it otherwise, setting its text when
 * there is any.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;

public class DividerViewHolder extends NewsItemHolder {

    private TextView textView;

    public DividerViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.divider_text);
    }

    @Override
    public void bind(BaseCardItem card, boolean showImages, boolean networkAvailable, ImageLoadListener imageLoader) {
        DividerCard item = (DividerCard) card;
        BaseCardItem.setVisibilitySafe(itemView,item.isExpanded() ? View.VISIBLE : View.GONE);
        // A collapsed row is GONE and 1 px high, while an expanded row uses WRAP_CONTENT.
        DividerCard.setViewHeight(itemView, item.isExpanded() ? ViewGroup.LayoutParams.WRAP_CONTENT : 1);
        // Empty text leaves whatever text the reused view already had.
        if (!TextUtils.isEmpty(item.text))
            textView.setText(item.text);
    }
}
