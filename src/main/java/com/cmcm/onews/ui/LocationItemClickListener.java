/*
 * Binds one CityInfo to a view; on click it passes the activity and that city to the screen's
 * static selectCity.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.CityInfo;

class LocationItemClickListener implements View.OnClickListener {
    final NewsLocationSelectActivity activity;
    final CityInfo item;

    LocationItemClickListener(NewsLocationSelectActivity activity, CityInfo city) {
        this.activity = activity;
        item = city;
    }

    @Override
    public void onClick(View view) {
        NewsLocationSelectActivity.selectCity(activity, item);
    }
}
