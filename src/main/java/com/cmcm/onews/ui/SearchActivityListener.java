package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.SearchKeyItem;

import java.util.ArrayList;

/**
 * A tapped history row: a stored key is searched again; "delete all" clears the history.
 */
class SearchActivityListener implements View.OnClickListener {
    final NewsSearchActivity activity;

    SearchActivityListener(NewsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchKeyItem item = (SearchKeyItem) v.getTag();
        if (item.type == 1) {
            activity.searchInput.setText(item.key);
            activity.search();
        } else {
            activity.configManager.setSearchHistory("");
            activity.historyAdapter.setItems(new ArrayList<SearchKeyItem>());
        }
    }
}
