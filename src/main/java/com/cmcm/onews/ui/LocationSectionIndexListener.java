/*
 * Scrolls the city list to the section of the letter picked in the side index.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;

import com.cmcm.onews.location.OnLetterChangedListener;

class LocationSectionIndexListener implements OnLetterChangedListener {
    final NewsLocationSelectActivity activity;

    LocationSectionIndexListener(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (!TextUtils.isEmpty(letter)) {
            // indexOf gives 0 for A, 25 for Z and 26 for #; a letter not in the string gives -1,
            // which is passed to the indexer unchanged.
            int pos =
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter);
            // section index to list position, shifted past the list headers
            pos =
                    activity.sectionIndexer.getPositionForSection(pos) +
                            activity.listView.getHeaderViewsCount();
            // Only a positive position is selected, so the result 0, the very top row, is never
            // jumped to.
            if (pos > 0) {
                activity.listView.setSelection(pos);
            }
        }
    }
}
