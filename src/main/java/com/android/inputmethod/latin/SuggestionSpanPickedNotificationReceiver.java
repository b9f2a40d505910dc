/*
 * Receives the broadcast sent when the user picks a suggestion from a suggestion span. It only
 * logs the text before and after the pick, and only in debug builds.
 */
package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.style.SuggestionSpan;
import android.util.Log;

public final class SuggestionSpanPickedNotificationReceiver extends BroadcastReceiver {
    /**
     * Copied from the debug config at class load, so a disabled flag makes onReceive do nothing.
     */
    private static final boolean debugEnabled = DebugConfig.debugEnabled;
    private static final String tag = SuggestionSpanPickedNotificationReceiver.class.getSimpleName();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The action check comes first, and any other broadcast is ignored even with debugging on.
        if (SuggestionSpan.ACTION_SUGGESTION_PICKED.equals(intent.getAction()) && debugEnabled) {
            String before = intent.getStringExtra(SuggestionSpan.SUGGESTION_SPAN_PICKED_BEFORE);
            String after = intent.getStringExtra(SuggestionSpan.SUGGESTION_SPAN_PICKED_AFTER);
            Log.d(tag, "Received notification picked: " + before + "," + after);
        }
    }
}
