/*
 * Fires one repeat on its RepeatButton, then re-posts itself after repeatInterval while the button
 * is still pressed, so repeats stop once the press ends.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.util.Log;

class RepeatTask implements Runnable {
    final RepeatButton button;

    RepeatTask(RepeatButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        Log.d("RepeatButton", "mRepeaterThread run()");
        this.button.performRepeat(false);
        if (this.button.isPressed()) {
            Log.d("RepeatButton", "mRepeaterThread run() press");
            this.button.postDelayed(this, this.button.repeatInterval);
        }
    }
}
