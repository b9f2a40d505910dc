/*
 * Holds the text of one suggestion, fixed when it is built.
 */
package com.android.inputmethod.latin;

/**
 * One suggestion.
 */
public class SuggestionInfo {
    private final String text;

    public SuggestionInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
