package com.android.inputmethod.latin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.brimetia.inputmethod.ios7.emoji.EmojiParser;
import com.brimetia.inputmethod.ios7.emoji.IdResources;
import com.brimetia.inputmethod.ios7.emoji.LayoutResources;
import com.umeng.update.UmengUpdateAgent;

/**
 * Tells the user of a new version of the app and leads to its page in the store.
 */
public final class UpdateHelper {
    private UpdateHelper() {
    }

    /**
     * Shows the update dialog when the update service knows a newer version than the installed
     * one, or whatever it knows when force is set.
     */
    public static void checkUpdate(Context context, boolean force) {
        // The check is strictly greater, so an equal version code shows nothing. force shows the
        // dialog whatever the versions are.
        if (force || UmengUpdateAgent.getLatestVersionCode() > EmojiParser.getVersionCode(context)) {
            showUpdateDialog(context);
        }
    }

    public static void showUpdateDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutResources.update_layout, null);
        // The dialog is final so the ignore link's listener below can dismiss it. It has no
        // negative button; the link in the layout closes it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The store page is chosen by this app's package name, not by a fixed id.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .create();
        view.findViewById(IdResources.update_ignore).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
