/*
 * Runs with the app's log tag left at its default, so the debug switch reads off; its helpers also
 * serve the debug-on test.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.style.SuggestionSpan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The debug switch is off unless the app's log tag is loggable at DEBUG.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugOffTest {
    static final String RECEIVER_TAG = "SuggestionSpanPickedNotificationReceiver";

    /**
     * Broadcasts a picked-suggestion intent carrying a before and an after word, then idles the
     * main looper so any receiver has run before the caller asserts.
     */
    static void sendPicked(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .putExtra(SuggestionSpan.SUGGESTION_SPAN_PICKED_BEFORE, "teh")
                .putExtra(SuggestionSpan.SUGGESTION_SPAN_PICKED_AFTER, "the"));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Index 0 holds text and index 1 an empty string, so callers can tell a real text from an
     * empty one.
     */
    static SuggestionsHolder holder() {
        return new SuggestionsHolder(Arrays.asList(new SuggestionInfo("the"), new SuggestionInfo("")));
    }

    @Test
    public void receiverAndSuggestionTextStaySilent() {
        assertFalse(DebugConfig.debugEnabled);
        sendPicked(SuggestionSpan.ACTION_SUGGESTION_PICKED);
        assertTrue(ShadowLog.getLogsForTag(RECEIVER_TAG).isEmpty());
        // With debugging off, the test expects no text even at index 0, where there is one.
        assertNull(Utils.getSuggestionText(holder(), 0));
    }

    @Test
    public void limitedStackTraceKeepsFramesFromItsCaller() {
        String[] frames = Utils.getLimitedStackTrace(2).split("\n");
        assertEquals(2, frames.length);
        // The first kept frame is this test method, so the trace starts at the helper's caller; a
        // limit of 0 gives an empty string.
        assertTrue(frames[0].contains("limitedStackTraceKeepsFramesFromItsCaller"));
        assertEquals("", Utils.getLimitedStackTrace(0));
    }
}
