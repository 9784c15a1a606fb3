/*
 * Picks English. It sets selectionMade before dismissing, so the dismiss listener sees a choice,
 * and passes a new English LocaleSettings to the listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.configmanger.LocaleSettings;

class LanguageEnClickListener implements View.OnClickListener {
    final LanguageDialog owner;

    LanguageEnClickListener(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectionMade = true;
        owner.listener.onLanguageSelected(new LocaleSettings(LocaleSettings.ENGLISH));
        owner.dismiss();
    }
}
