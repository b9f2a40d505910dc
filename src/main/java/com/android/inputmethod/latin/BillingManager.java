package com.android.inputmethod.latin;

import android.app.Activity;
import android.content.Context;

import com.android.inputmethod.billing.IabUtil;

/**
 * The one holder of the in-app billing helper: tells whether the pro is owned and starts its
 * purchase.
 */
public final class BillingManager {
    private static final String PRO_SKU = "pro";
    private static BillingManager instance;
    private final IabUtil iabUtil = new IabUtil();

    private BillingManager() {
    }

    /**
     * The context is neither used nor kept. One manager and one helper serve the whole process,
     * and the tests null instance out to start fresh.
     */
    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public IabUtil getIabUtil() {
        return iabUtil;
    }

    public boolean isProOwned() {
        return iabUtil.isOwned(PRO_SKU);
    }

    /**
     * The result comes back to the activity's onActivityResult, which hands it to the helper.
     */
    public void purchasePro(Activity activity) {
        iabUtil.launchPurchaseFlow(activity, PRO_SKU);
    }
}
