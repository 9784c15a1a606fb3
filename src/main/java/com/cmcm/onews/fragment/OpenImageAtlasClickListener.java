/*
 * Click listener that opens the fragment's image atlas at "0", whichever view was clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class OpenImageAtlasClickListener implements  View.OnClickListener{
    final NewsOnePageDetailFragment fragment;
    OpenImageAtlasClickListener(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        this.fragment.openImgAltas("0");
    }
}
