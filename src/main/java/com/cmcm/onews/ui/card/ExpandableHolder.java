/*
 * Binds an expandable card. The whole row is either shown or hidden and shrunk to height 1,
 * according to ExpandableItem.isExpanded. Inside the row it picks one of three layouts from the
 * item's state: a body with the item's message, a header alone, or a body with default texts. The
 * more button gets a new MoreClickListener on every bind, and that listener calls the item's
 * listener only while the header is hidden.
 */
package com.cmcm.onews.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.ImageLoadListener;
import com.cmcm.onews.model.NewsItemHolder;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.font.FontManager;

public class ExpandableHolder extends NewsItemHolder {

    /**
     * Package-visible so that MoreClickListener can read its visibility.
     */
    LinearLayout headerLayout;
    private LinearLayout bodyLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView moreButton;

    public ExpandableHolder(View itemView) {
        super(itemView);
        headerLayout = (LinearLayout) itemView.findViewById(R.id.headerLayout);
        bodyLayout = (LinearLayout) itemView.findViewById(R.id.bodyLayout);
        titleView = (TextView) itemView.findViewById(R.id.expandableTitle);
        titleView.setTypeface(FontManager.getInstance().getTypeface(itemView.getContext()));
        messageView = (TextView) itemView.findViewById(R.id.messageText);
        moreButton = (TextView) itemView.findViewById(R.id.moreButton);
    }

    @Override
    public void bind(BaseCardItem cardItem, boolean needLoadImage, boolean networkAvailable, ImageLoadListener imageLoader) {
        ExpandableItem item = (ExpandableItem) cardItem;
        BaseCardItem.setVisibilitySafe(itemView, item.isExpanded() ? View.VISIBLE : View.GONE);
        ExpandableItem.setViewHeight(itemView, item.isExpanded() ? ViewGroup.LayoutParams.WRAP_CONTENT : 1);

        moreButton.setOnClickListener(new MoreClickListener(this, item));
        // A non-empty message takes precedence over the empty flag, so an item with both set still
        // shows the body. The empty case shows only the header, which leaves the more button
        // hidden and inert.
        if (!TextUtils.isEmpty(item.message)) {
            item.hideView(headerLayout);
            item.showView(bodyLayout);
            item.showView(moreButton);
            moreButton.setText(NewsSdk.INSTAMCE.getContext().getString(R.string.actionWithMessage));
            messageView.setText(item.message);
        } else if (item.empty) {
            item.hideView(bodyLayout);
            item.hideView(moreButton);
            item.showView(headerLayout);
        } else {
            item.hideView(headerLayout);
            item.showView(bodyLayout);
            item.showView(moreButton);
            moreButton.setText(NewsSdk.INSTAMCE.getContext().getString(R.string.actionDefault));
            messageView.setText(NewsSdk.INSTAMCE.getContext().getString(R.string.messageDefault));
        }
    }
}
