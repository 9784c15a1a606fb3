/*
 * Dialog callbacks for a city change on the local news fragment, holding the city that the dialog
 * was built for.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.ui.widget.DialogParams;
import com.cmcm.onews.util.LocationUtils;

class CityChangeDialogListener implements DialogParams {
    final CityInfo city;
    final NewsLocalListFragment fragment;

    CityChangeDialogListener(NewsLocalListFragment fragment, CityInfo cityInfo) {
        this.fragment = fragment;
        this.city = cityInfo;
    }

    @Override
    public void onConfirm() {
        // Confirm only passes the city to AdTracker.track and leaves the fragment's fields
        // unchanged.
        AdTracker.track(this.city);
    }

    @Override
    public void onCancel() {
        // Cancel clears the pending city and the show-dialog flag, then passes the fragment's
        // activity and the city to LocationUtils.changeCity.
        this.fragment.mTempCity = null;
        this.fragment.mIsNeedShowDialog = false;
        LocationUtils.changeCity(this.fragment.getActivity(), this.city);
    }
}
