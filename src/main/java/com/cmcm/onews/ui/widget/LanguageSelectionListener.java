package com.cmcm.onews.ui.widget;

import com.cmcm.onews.configmanger.LocaleSettings;

/**
 * Told which language was picked in the LanguageDialog.
 */
public interface LanguageSelectionListener {
    void onLanguageSelected(LocaleSettings settings);
}
