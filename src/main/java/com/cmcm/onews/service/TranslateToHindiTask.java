/*
 * Runnable that translates text from English to Hindi and posts the result to the ad tracker;
 * unlike TranslateToEnglishTask, it carries no scenario or source id.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.AdTracker;
import com.translate.core.language.Language;
import com.translate.core.api.TranslatorApi;

public class TranslateToHindiTask implements Runnable {

    private String text;

    public TranslateToHindiTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        translateToHindi();
    }

    private void translateToHindi() {

        if (Logger.DEBUG) {
            Logger.logTask("translate to hindi ");
        }

        // If translate throws, translation stays empty and is still posted, so AdTracker gets a call
        // either way.
        String translation = "";

        try {
            translation = TranslatorApi.translate(text, Language.ENGLISH, Language.HINDI);

        } catch (Exception e) {
            e.printStackTrace();
        }

        AdTracker.postHindiTranslation(translation);
    }
}
