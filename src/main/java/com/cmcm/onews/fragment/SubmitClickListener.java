/*
 * Forwards every click to the detail fragment's subMit.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final NewsDetailStyleFragment fragment;

    SubmitClickListener(NewsDetailStyleFragment newsdetailstylefragment) {
        fragment = newsdetailstylefragment;
    }

    public void onClick(View view) {
        fragment.subMit();
    }
}
