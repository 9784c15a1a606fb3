// Stand-in for the translation library's languages.
package com.translate.core.language;

public enum Language {
    ENGLISH, HINDI
}
