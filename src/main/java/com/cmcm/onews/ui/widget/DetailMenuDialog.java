/*
 * The dialog is built once in the constructor. contentId is read only when the positive button is
 * tapped, so setContentId can be called at any time before that. The negative button has no
 * listener and only closes the dialog.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.report.DetailReport;

/**
 * The "report this article" dialog of the more menu: confirming reports the article.
 */
public class DetailMenuDialog {
    private final AlertDialog dialog;
    private String contentId;

    public DetailMenuDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.onews__menu_report)
                .setPositiveButton(R.string.onews__menu_report, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The report carries type 9 and action 1 with the current contentId, which
                        // is still null if setContentId was never called.
                        new DetailReport().setType(9).setAction(1).setContentId(contentId).report();
                    }
                })
                .setNegativeButton(R.string.onews__close, null)
                .create();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
