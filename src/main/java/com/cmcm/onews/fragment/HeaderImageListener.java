/*
 * When loading the circle header image fails, this listener switches to the UI thread and sets a
 * fallback drawable through HeaderImageRunnable.
 */
package com.cmcm.onews.fragment;

import com.android.volley.VolleyError;
import com.cmcm.onews.bitmapcache.ErrorListener;
import com.cmcm.onews.bitmapcache.CircleImageView;

class HeaderImageListener implements ErrorListener {
    final NewsOpenCmsFragment fragment;
    final CircleImageView imageView;

    HeaderImageListener(NewsOpenCmsFragment fragment, CircleImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Nothing is scheduled once the fragment reports that it is finishing.
        if (!fragment.isFinish()) {
        	fragment.getActivity().runOnUiThread(new HeaderImageRunnable(this));
        }
    }
}
