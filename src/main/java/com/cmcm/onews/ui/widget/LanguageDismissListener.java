/*
 * Tells a NewsBaseUIActivity host, with code 3, that the language dialog closed without a choice.
 * Dismissals that follow a click, and hosts of other types, are ignored.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

import com.cmcm.onews.ui.NewsBaseUIActivity;

class LanguageDismissListener implements DialogInterface.OnDismissListener {
    final LanguageDialog owner;

    LanguageDismissListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!owner.selectionMade && owner.context != null && owner.context instanceof NewsBaseUIActivity) {
            ((NewsBaseUIActivity) owner.context).onDialogDismissed(3);
        }
    }
}
