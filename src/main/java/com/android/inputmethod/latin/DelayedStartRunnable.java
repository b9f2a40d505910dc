package com.android.inputmethod.latin;

/**
 * Posted when the settings screen opens: starts the purchase of the pro unless it is owned.
 */
final class DelayedStartRunnable implements Runnable {
    private final SettingsActivity activity;

    DelayedStartRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BillingManager manager = BillingManager.getInstance(activity);
        // Owners are never sent to the purchase flow. Everyone else gets it on every run.
        if (!manager.isProOwned()) {
            manager.purchasePro(activity);
        }
    }
}
