/*
 * Related-news layout bound to the detail fragment: its loading-more state is the fragment's
 * mIsShowImg flag, and searched text goes to clickAssociateNews.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.RelatedNewsLayout;

class AssociateNewsShareIcon extends RelatedNewsLayout {
    final NewsOnePageDetailFragment fragment;
    AssociateNewsShareIcon(NewsOnePageDetailFragment fragment,Context context, boolean isShowImage){
        super(context, isShowImage);
        this.fragment = fragment;
    }
    @Override
    public boolean isLoadingMore() {
        // Read from the fragment on every call rather than kept here.
        return this.fragment.mIsShowImg;
    }
    
    @Override
    public void onSearchText(String txt) {
        this.fragment.clickAssociateNews(txt);
        
    }
}
