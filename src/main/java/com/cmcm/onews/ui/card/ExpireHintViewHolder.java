/*
 * Shows or collapses the expire hint card by asking ExpireHintModel for its text on every bind.
 */
package com.cmcm.onews.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItemHolder;

public class ExpireHintViewHolder extends NewsItemHolder {

    public TextView expireText;

    public ExpireHintViewHolder(View itemView) {
        super(itemView);
        expireText = (TextView) itemView.findViewById(R.id.expire_hint_tv);
    }

    @Override
    public void bind(BaseCardItem cardModel, boolean showImages, boolean networkAvailable, ImageLoadListener thumbnailLoader) {
        ExpireHintModel model = (ExpireHintModel) cardModel;
        Context context = itemView.getContext();
        // The test matches the exact literal that getExpireText returns, so changing that text in
        // one place breaks the collapse.
        if ("Expired".equals(model.getExpireText(context))) {
            // collapse the hidden hint to a minimal height
            BaseCardItem.setVisibilitySafe(itemView, View.GONE);
            ExpireHintModel.setViewHeight(itemView, 1);
        } else {
            // The model itself handles the tap and forwards it to its ExpireListener.
            itemView.setOnClickListener(model);
            BaseCardItem.setVisibilitySafe(itemView, View.VISIBLE);
            ExpireHintModel.setViewHeight(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Computes the text again rather than reusing the first result.
            expireText.setText(model.getExpireText(context));
        }
    }

}
