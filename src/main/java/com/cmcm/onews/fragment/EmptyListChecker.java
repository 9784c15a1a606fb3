/*
 * Runnable that swaps the album screen to its empty view when the adapter holds no items. It stops
 * the spinner, ends the refresh and shows child 1. It then picks the no-data message and image
 * when a network is available, or the network-error pair when not. A non-empty adapter leaves
 * everything as it is.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class EmptyListChecker implements Runnable {
    final NewsAlbumFragment fragment;

    EmptyListChecker(NewsAlbumFragment newsalbumfragment) {
        fragment = newsalbumfragment;
    }

    public void run() {
        if (fragment.mAdapter.getItemCount() == 0) {
            fragment.mMareria.stopSpinning();
            fragment.refreshFinish();
            fragment.mAlbum.setDisplayedChild(1);
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                fragment.mErrorR2.setText(R.string.onews__list_empty_r3);
                fragment.mError.setImageResource(R.drawable.onews__list_no_data);
            } else {
                fragment.mErrorR2.setText(R.string.onews__list_empty_r2);
                fragment.mError.setImageResource(R.drawable.onews__list_wifierror);
            }
        }
    }
}
