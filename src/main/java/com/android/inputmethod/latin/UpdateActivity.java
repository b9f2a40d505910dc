/*
 * Reads an action code from the launching intent and either runs an update check or shows the
 * update dialog.
 */
package com.android.inputmethod.latin;

import android.app.Activity;
import android.os.Bundle;

public class UpdateActivity extends Activity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String actionCode = getIntent().getStringExtra("action_code");
        // A case-insensitive match runs the check with false; any other code shows the dialog.
        if (actionCode.equalsIgnoreCase("umeng"))
            UpdateHelper.checkUpdate(this, false);
        else
            UpdateHelper.showUpdateDialog(this);
    }
}
