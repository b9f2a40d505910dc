package com.android.inputmethod.latin;

import android.util.Log;

/**
 * The app's debug switch, read from Android's log switch for the app's tag: it is on after
 * "setprop log.tag.LatinIME DEBUG".
 */
public final class DebugConfig {
    public static final boolean debugEnabled = Log.isLoggable("LatinIME", Log.DEBUG);

    private DebugConfig() {
    }
}
