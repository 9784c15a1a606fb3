/*
 * Picks Spanish. It sets selectionMade before dismissing, so the dismiss listener sees a choice,
 * and passes a new Spanish LocaleSettings to the listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.configmanger.LocaleSettings;

class LanguageEsClickListener implements View.OnClickListener {
    final LanguageDialog owner;

    LanguageEsClickListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectionMade = true;
        owner.listener.onLanguageSelected(new LocaleSettings(LocaleSettings.SPANISH));
        owner.dismiss();
    }
}
