/*
 * Shows a guide popup under an anchor view, with an arrow that can be slid sideways to point at a
 * target. The popup window is built once in the constructor and reused: showAt fills in the text
 * and places the arrow, dismiss hides it, and every dismissal is forwarded to the banner callback.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.widget.BannerCallback;
import com.cmcm.onews.ui.widget.PopupWindowFactory;
import com.cmcm.onews.util.DimenUtil;

/**
 * tip
 */
public class DislikeGuidePopup {
    private static final int ARROW_MARGIN = DimenUtil.dpToPx(5);
    private ImageView arrow;
    private TextView title;
    private PopupWindow popup;
    BannerCallback listener;

    public DislikeGuidePopup(BannerCallback listener) {
        // The view is built before the callback is stored; the dismiss listener reads the field
        // only when a dismissal happens, so it sees the stored value.
        initView();
        this.listener = listener;
    }

    private void initView() {
        popup = PopupWindowFactory.createPopup(R.layout.onews__guide_popup,
                NewsSdk.INSTAMCE.getContext(),
                DimenUtil.getScreenWidth() - 1, ViewGroup.LayoutParams.WRAP_CONTENT,
                -1);
        final View view = popup.getContentView();
        arrow = (ImageView) view.findViewById(R.id.guide_up);
        title = (TextView) view.findViewById(R.id.guide_title);

        popup.setOnDismissListener(new DislikeGuideDismissListener(this));
    }

    /**
     * 显示位置
     *
     * @param anchor 锚定view
     * @param arrowX arrow
     */
    public void showAt(View anchor, int arrowX) {
        // A call while the popup is showing does nothing, so repeated calls keep the first
        // position.
        if (popup == null || popup.isShowing()) {
            return;
        }
        title.setText(R.string.onews__dislike_guide);
        // A zero duration moves the arrow at once to arrowX pixels from its layout position.
        arrow.animate().setDuration(0)
                .translationX(arrowX);

        popup.showAsDropDown(anchor, 0, ARROW_MARGIN);
    }

    /**
     * 隐藏位置
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
