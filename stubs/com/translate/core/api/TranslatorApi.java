// Stand-in for the translation service, which can't be reached here: the text comes back unchanged.
package com.translate.core.api;

import com.translate.core.language.Language;

public class TranslatorApi {

    public static String translate(String text, Language from, Language to) {
        return text;
    }
}
