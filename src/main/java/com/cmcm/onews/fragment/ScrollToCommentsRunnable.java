/*
 * Scrolls the fragment's comment list so the comments come first. It counts the optional header
 * views that are present and showing, then selects the row just past them.
 */
package com.cmcm.onews.fragment;

class ScrollToCommentsRunnable implements Runnable{
    final NewsOnePageDetailFragment fragment;
    ScrollToCommentsRunnable(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // count the visible header views in front of the comments
        int count = 0;
        // Each header adds one only when its field is set and it is visible or has content; a null
        // field adds nothing.
        if (this.fragment.mNewsOnePageHeaderEmpty != null
                && this.fragment.mNewsOnePageHeaderEmpty.isVisibleNow()) {
            count += 1;
        }
        if (this.fragment.mNewsOnePageDetailShareIcon	 != null
                && this.fragment.mNewsOnePageDetailShareIcon.isShareIconAdded()) {
            count += 1;
        }
        if(this.fragment.mNewsOnePageHeaderDetailAd != null && this.fragment.mNewsOnePageHeaderDetailAd.isContentVisible()){
        	count += 1;
		}
        if(this.fragment.mNewsOnePageHeaderDetailOutBrain != null && this.fragment.mNewsOnePageHeaderDetailOutBrain.isContentVisible()){
            count += 1;
        }
        if(this.fragment.mNewsOnePageHeaderDetailRelateAd != null && this.fragment.mNewsOnePageHeaderDetailRelateAd.isContentVisible()){
        	count += 1;
		}
        if(this.fragment.mNewsOnePageHeaderComment != null && this.fragment.mNewsOnePageHeaderComment.hasContent()){
            count += 1;
        }
        if(this.fragment.mNewsOnePageHeaderEmptyComment != null && this.fragment.mNewsOnePageHeaderEmptyComment.hasContent()){
            count += 1;
        }
        // One more row is skipped beyond the counted headers. Example: share icon added and
        // comment header with content, all others absent, gives count 2 and selection 3.
        this.fragment.commentsListView.setSelection(count + 1);
    }
}
