package com.android.inputmethod.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the in-app billing helper, whose work is Google Play's billing service, which can't
 * be had here. Its purchase flow starts the store's purchase screen for a result; whatever comes
 * back, it answers unpaid. Only a test's own call to setOwned changes that.
 */
public class IabUtil {
    static final int PURCHASE_REQUEST = 10001;
    private boolean owned = false;

    public boolean isOwned(String sku) {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void launchPurchaseFlow(Activity activity, String sku) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName() + "&sku=" + sku));
        try {
            activity.startActivityForResult(intent, PURCHASE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.w("IabUtil", "No store to buy " + sku + " from", e);
        }
    }

    /**
     * Claims only the results of its own purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST;
    }
}
