/*
 * Card action listener for the local news list that starts the fragment's change-location flow
 * each time the action fires.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.card.OnActionListener;

class LocalListChangeLocationListener implements OnActionListener{
    final NewsLocalListFragment fragment;
    LocalListChangeLocationListener(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAction() {
        this.fragment.startToChangeLocation();
        
    }
}
