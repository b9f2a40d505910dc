/*
 * Hosts the keyboard's settings screen as one fragment with the header list hidden. It reports
 * lifecycle events to the analytics agent, and it lets the billing helper handle activity results
 * before the superclass sees them.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.android.inputmethod.billing.IabUtil;
import com.umeng.analytics.MobclickAgent;

public final class SettingsActivity extends PreferenceActivity {
    private static final String fragmentClassName = SettingsFragment.class.getName();
    /**
     * The caller's fragment choice is kept when present, and the settings fragment is only a
     * fallback. The no-headers flag is set on every call, so the header list never shows.
     */
    public Intent getIntent() {
        final Intent intent = super.getIntent();
        if (!intent.hasExtra(EXTRA_SHOW_FRAGMENT))
            intent.putExtra(EXTRA_SHOW_FRAGMENT, fragmentClassName);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        return intent;
    }
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
        // Defers the delayed-start runnable by 500 milliseconds after creation, on the main
        // thread's handler.
        new Handler().postDelayed(new DelayedStartRunnable(this), 500);
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("InappBuy", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        Context context = this;
        BillingManager mgr = BillingManager.getInstance(context);
        IabUtil iabUtil = mgr.getIabUtil();
        if (iabUtil != null) {
            // Results the billing helper claims are consumed here; only unclaimed ones reach the
            // superclass.
            if (!iabUtil.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("InappBuy", "onActivityResult handled by IABUtil.");
            }
        }
    }
    /**
     * Each pause and resume is paired with an analytics call so the agent can track session time.
     */
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
