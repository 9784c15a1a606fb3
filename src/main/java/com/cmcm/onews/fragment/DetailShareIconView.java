/*
 * Share-icon header for the detail fragment that hands each share click, with its action string,
 * to the fragment's shareNewsby.
 */
package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsOnePageHeaderDetailShareIcon;

class DetailShareIconView extends  NewsOnePageHeaderDetailShareIcon{
    final NewsOnePageDetailFragment fragment;
    /**
     * fromHotLink goes unchanged to the parent view.
     */
    DetailShareIconView(NewsOnePageDetailFragment fragment,Context context, boolean fromHotLink){
        super(context, fromHotLink);
        this.fragment = fragment;
    }
    @Override
    public void onShareClick(String action) {
        this.fragment.shareNewsby(action);
    }
}
