package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.style.SuggestionSpan;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Debugging on. The switch is read once, when its class loads while the app starts, so this class
 * runs in a sandbox of its own (what instrumentedPackages is there for) with an application that
 * turns the app's log tag on first, as "setprop log.tag.LatinIME DEBUG" does before a start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugOnTest.DebuggingApplication.class, instrumentedPackages = "com.android.inputmethod.latin")
public class DebugOnTest {
    public static class DebuggingApplication extends Application {
        static {
            // This runs when the application class loads, before DebugConfig is first read, so
            // debugEnabled is true in this sandbox.
            ShadowLog.setLoggable("LatinIME", Log.DEBUG);
        }
    }

    @Test
    public void receiverLogsThePickedSuggestion() {
        // An unrelated action must not log, so the receiver reacts only to the picked action.
        DebugOffTest.sendPicked("other.action");
        assertTrue(ShadowLog.getLogsForTag(DebugOffTest.RECEIVER_TAG).isEmpty());
        DebugOffTest.sendPicked(SuggestionSpan.ACTION_SUGGESTION_PICKED);
        // The message joins the before and after texts with a comma.
        assertEquals("Received notification picked: teh,the",
                ShadowLog.getLogsForTag(DebugOffTest.RECEIVER_TAG).get(0).msg);
    }

    @Test
    public void suggestionTextIsGivenOnlyWhereThereIsText() {
        assertEquals("the", Utils.getSuggestionText(DebugOffTest.holder(), 0));
        // An empty suggestion gives null just like a missing one.
        assertNull(Utils.getSuggestionText(DebugOffTest.holder(), 1));
        assertNull(Utils.getSuggestionText(DebugOffTest.holder(), 2));
    }
}
