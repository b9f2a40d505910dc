package com.android.inputmethod.latin;

import java.util.List;

/**
 * The list of suggestions.
 */
public class SuggestionsHolder {
    private final List<SuggestionInfo> suggestions;

    public SuggestionsHolder(List<SuggestionInfo> suggestions) {
        // The list is kept, not copied, so later changes to it show through here.
        this.suggestions = suggestions;
    }

    /**
     * Returns null where there is no suggestion at pos.
     */
    public SuggestionInfo getSuggestionInfo(int pos) {
        return (pos >= 0 && pos < suggestions.size()) ? suggestions.get(pos) : null;
    }
}
