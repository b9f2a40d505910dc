package com.android.inputmethod.latin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as its host, which does only the host's part: the user installs
 * the emoji plug-in (its stand-in), the system starts the input method service, binds an editor
 * and shows the keyboard below it, then the settings screen and the update prompt are opened.
 * Run: mvn -B test -Dtest=HostStart
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    public static void installEmojiPlugin() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The plug-in archive is read from the path in the emoji.plugin.apk system property.
        shadowOf(pm).installPackage(pm.getPackageArchiveInfo(System.getProperty("emoji.plugin.apk"), 0));
    }

    public static LatinIME startKeyboard(EditText editor) {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        // The editor and the keyboard share one window, so tests can find the keyboard from the
        // editor's root view.
        LinearLayout window = new LinearLayout(editor.getContext());
        window.setOrientation(LinearLayout.VERTICAL);
        window.addView(editor);
        window.addView(ime.onCreateInputView());
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.get().setContentView(window);
        host.windowFocusChanged(true);
        editor.requestFocus();
        // This comes after the view exists because it calls showEmojiKeyboard on that view.
        ime.onStartInputView(info, false);
        // Runs the work the start posted to the main looper before the test looks at the keyboard.
        ShadowLooper.idleMainLooper();
        return ime;
    }

    @Test
    public void start() {
        installEmojiPlugin();
        startKeyboard(new EditText(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("action_code", "show")).setup();
    }
}
