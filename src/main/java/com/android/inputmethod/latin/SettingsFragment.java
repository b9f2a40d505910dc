package com.android.inputmethod.latin;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The settings screen's one page: the emoji preview switch that the keyboard reads.
 */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests find the preview checkbox in this resource under the key
        // pref_key_show_emojipreview.
        addPreferencesFromResource(R.xml.prefs);
    }
}
