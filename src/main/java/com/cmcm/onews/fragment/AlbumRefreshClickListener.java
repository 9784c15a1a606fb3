/*
 * Click listener that reloads the album fragment by calling its refresh method on every click of
 * the attached view.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class AlbumRefreshClickListener implements View.OnClickListener{
    final NewsAlbumFragment fragment;

    AlbumRefreshClickListener(NewsAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refresh();
    }
}
