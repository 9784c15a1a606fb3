/*
 * Binds a TextItem. The icon's visibility follows hasIcon, and the text view shows the item's own
 * text, not its news item's title.
 */
package com.cmcm.onews.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;

public class TextItemHolder extends NewsItemHolder {
    TextView textView;
    ImageView icon;

    public TextItemHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.itemText);
        icon = (ImageView) itemView.findViewById(R.id.itemIcon);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        TextItem textItem = (TextItem) cardItem;
        // Both branches set the visibility, so a recycled row never keeps the previous item's icon
        // state.
        if(textItem.hasIcon) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        bindText(textItem, textView);
    }

    private void bindText(TextItem textItem, TextView titleView) {
        titleView.setText(textItem.text);
    }
}
