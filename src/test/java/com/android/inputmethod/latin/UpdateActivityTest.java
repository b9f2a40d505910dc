/*
 * Starts the update screen with different action codes and checks when the update dialog shows and
 * what its two buttons do.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brimetia.inputmethod.ios7.emoji.IdResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    @After
    public void tearDown() {
        // Clears the version property so that a newer version set by one test cannot reach the
        // next.
        System.clearProperty("umeng.update.versionCode");
    }

    /**
     * Builds and fully sets up the activity with the given code in the action_code extra.
     */
    private static UpdateActivity start(String actionCode) {
        return Robolectric.buildActivity(UpdateActivity.class,
                new Intent().putExtra("action_code", actionCode)).setup().get();
    }

    @Test
    public void anyOtherCodeShowsTheDialogWhoseButtonsOpenTheStoreOrClose() {
        UpdateActivity activity = start("x");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button should open the store page built from the package name; idling lets
        // the click finish before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.android.inputmethod.latin",
                shadowOf(activity).getNextStartedActivity().getDataString());

        start("y");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(IdResources.update_ignore).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewerVersion() {
        // With no version property set, the update check is expected to find nothing newer and
        // show no dialog; once version 2 is set, it shows.
        start("UMENG");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        System.setProperty("umeng.update.versionCode", "2");
        start("umeng");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
