/*
 * Opens the settings screen on a fresh app state and checks two things: its preview switch reaches
 * the keyboard, and the delayed purchase starts and reports its result through the billing helper.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;

import com.brimetia.inputmethod.ios7.emoji.AppState;
import com.brimetia.inputmethod.ios7.emoji.IdResources;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the app's statics first, so billing and keyboard state left by an earlier test
        // cannot change what this activity sees.
        AppState.reset();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void previewCheckboxTurnsOnThePreviewRowOfTheKeyboard() {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof SettingsFragment);
        CheckBoxPreference preview = (CheckBoxPreference) fragment.findPreference("pref_key_show_emojipreview");
        assertFalse(preview.isChecked());
        // Checking the box stores the preference, so the keyboard started afterwards must show its
        // preview panel.
        preview.setChecked(true);

        EditText editor = new EditText(RuntimeEnvironment.getApplication());
        HostStart.installEmojiPlugin();
        HostStart.startKeyboard(editor);
        assertEquals(View.VISIBLE, editor.getRootView().findViewById(IdResources.emoji_panel).getVisibility());
    }

    @Test
    public void purchaseStartsAfterHalfASecondAndItsResultLeavesTheProUnpaid() {
        ShadowActivity shadow = shadowOf(activity);
        // No purchase has started after 400 ms, but one has after 500 ms, which pins the delay
        // between those two times.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(null, shadow.getNextStartedActivityForResult());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult purchase = shadow.getNextStartedActivityForResult();

        // Delivering RESULT_OK with no data is expected to be logged as handled by the helper, and
        // the pro stays unowned.
        shadow.receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertTrue(handledByIabUtil());
        assertFalse(BillingManager.getInstance(activity).isProOwned());

        // Clearing the log first keeps the earlier handled line from satisfying the next check; a
        // result with request code 1 is expected not to be handled.
        ShadowLog.clear();
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(handledByIabUtil());
    }

    /**
     * Looks for the helper's handled line under its log tag.
     */
    private static boolean handledByIabUtil() {
        return ShadowLog.getLogsForTag("InappBuy").stream()
                .anyMatch(log -> log.msg.equals("onActivityResult handled by IABUtil."));
    }
}
