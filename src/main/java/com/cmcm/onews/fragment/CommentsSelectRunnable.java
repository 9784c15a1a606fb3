/*
 * Scrolls the comments list by selecting the first position after the header rows that are
 * currently shown.
 */
package com.cmcm.onews.fragment;

class CommentsSelectRunnable implements Runnable {
    final NewsOnePageVideoFragment fragment;

    CommentsSelectRunnable(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Skip the header rows shown above the comments
        int count = 0;
        // Each of the three optional headers adds one row only when it is present and shown. For
        // example, related news plus the share icon gives position 2.
        if (fragment.mNewsOnePageHeaderDetailRelateNews != null && fragment.mNewsOnePageHeaderDetailRelateNews.isContentVisible()) {
            count = 1;
        }
        if (fragment.mNewsOnePageHeaderVideoDetial != null && fragment.mNewsOnePageHeaderVideoDetial.isVideoDetailAdded()) {
            count++;
        }
        if (fragment.mNewsOnePageDetailShareIcon != null && fragment.mNewsOnePageDetailShareIcon.isShareIconAdded()) {
            count++;
        }
        fragment.commentsListView.setSelection(count);
    }
}
