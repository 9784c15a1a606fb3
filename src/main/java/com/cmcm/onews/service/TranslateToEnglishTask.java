/*
 * Runnable that translates text from Hindi to English and posts the result, together with the
 * source id and scenario, to the ad tracker.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.model.ONewsScenario;
import com.translate.core.language.Language;
import com.translate.core.api.TranslatorApi;

public class TranslateToEnglishTask implements Runnable {

    private ONewsScenario scenario;
    private String text;
    private String sourceId;

    public TranslateToEnglishTask(ONewsScenario scenario, String text, String sourceId) {
        this.scenario = scenario;
        this.text = text;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        translateToEnglish();
    }

    private void translateToEnglish() {

        if (Logger.DEBUG) {
            Logger.logTask("translate");
        }
        // The translation stays empty if translate throws, and the empty string is still posted,
        // so the tracker gets a call on every run.
        String translation = "";

        try {
            translation = TranslatorApi.translate(text, Language.HINDI, Language.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdTracker.postEnglishTranslation(translation, sourceId, scenario);
    }
}
