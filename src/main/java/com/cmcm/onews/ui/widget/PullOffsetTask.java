/*
 * Applies the stored pullOffset to the content, header and footer views when the throttle base
 * fires its onRefresh hook. While no refresh is running, it also reports progress to the pulled
 * side as |offset| / (viewHeight * ratio). For example, offset -150 with height 1000 and ratio 0.3
 * gives 0.5.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ui.RefreshThrottle;

/**
 * 同步task
 */
class PullOffsetTask extends RefreshThrottle {
    final CmPullToFreshView view;

    PullOffsetTask(CmPullToFreshView parent, int freshInterval) {
        super(freshInterval);
        view = parent;
    }

    @Override
    protected void onRefresh() {
        view.contentView.setTranslationY(view.pullOffset);

        // direction: -1 顶部, 1 底部, 2 顶部和底部
        if (view.state != PullState.FRESHING_TOP && view.state != PullState.FRESHING_BOTTOM) {
            if (view.direction == -1) {
                CmPullToFreshView.setSideOffset(view, ":TOP", Math.abs(view.pullOffset) / (view.viewHeight * view.ratio));
            } else if (view.direction == 1) {
                CmPullToFreshView.setSideOffset(view, ":BOTTOM", Math.abs(view.pullOffset) / (view.viewHeight * view.ratio));
            }
        }

        // The header follows the content for top and both-sides pulls; the footer does the same
        // for bottom and both-sides pulls.
        if (view.headerView != null && (view.direction == -1 || view.direction == 2)) {
            view.headerView.setTranslationY(view.pullOffset);
        }

        if (view.footerView != null && (view.direction == 1 || view.direction == 2)) {
            view.footerView.setTranslationY(view.pullOffset);
        }
    }

}
