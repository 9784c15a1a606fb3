/*
 * Asks the activity's detail fragment to translate the article body. detailFragment must be
 * non-null at click time, because it is used without a check.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DetailTranslateClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    DetailTranslateClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailFragment.translateBody();
    }
}
