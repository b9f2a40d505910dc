/*
 * Static helpers for debugging: stack-trace text built from a thrown exception, and suggestion
 * text read only when debugging is enabled.
 */
package com.android.inputmethod.latin;

import android.text.TextUtils;

public final class Utils {
    private Utils() {
    }

    public static String getStackTrace() {
        // Uses MAX_VALUE minus one so that maxDepth + 1 in the loop bound cannot overflow.
        return getLimitedStackTrace(Integer.MAX_VALUE - 1);
    }

    public static String getLimitedStackTrace(int maxDepth) {
        StringBuilder s = new StringBuilder();
        // Throw and catch to capture the current call stack, skipping this method's own frame.
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            StackTraceElement[] elem = e.getStackTrace();
            // Starting at 1 skips this method's own frame, so maxDepth 3 gives frames 1 to 3, one
            // per line.
            for (int i = 1; i < elem.length && i < maxDepth + 1; ++i)
                s.append(elem[i].toString() + "\n");
        }
        return s.toString();
    }

    /**
     * Returns null unless debugging is enabled and the suggestion at pos exists with non-empty
     * text.
     */
    public static String getSuggestionText(SuggestionsHolder suggestionsHolder, int pos) {
        String desc = null;
        if (DebugConfig.debugEnabled) {
            SuggestionInfo suggestionInfo = suggestionsHolder.getSuggestionInfo(pos);
            if (suggestionInfo != null) {
                String text = suggestionInfo.getText();
                if (!TextUtils.isEmpty(text)) {
                    desc = text;
                }
            }
        }
        return desc;
    }
}
