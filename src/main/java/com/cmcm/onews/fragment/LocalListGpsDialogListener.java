/*
 * Button callbacks for the local list's GPS dialog. Both buttons save the dialog's not-show-again
 * choice. Confirm then opens GPS settings and reports action 3; cancel reports action 1.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.report.GpsDialogReport;
import com.cmcm.onews.ui.widget.DialogParams;

class LocalListGpsDialogListener implements DialogParams{
    final NewsLocalListFragment fragment;
    LocalListGpsDialogListener(NewsLocalListFragment fragment){
        this.fragment=  fragment;
    }
    @Override
    public void onConfirm() {
        // Reads mCityGpsDialog, so the dialog must still be set when a button fires.
        this.fragment.setNotShowDialogAgain(this.fragment.mCityGpsDialog.notShowAgain);
        this.fragment.goToSetingGps();
        new GpsDialogReport().setAction((byte) 3).report();
        
    }

    @Override
    public void onCancel() {
        this.fragment.setNotShowDialogAgain(this.fragment.mCityGpsDialog.notShowAgain);
        new GpsDialogReport().setAction((byte) 1).report();
        
    }
}
