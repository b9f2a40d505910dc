/*
 * Callback for a repeating key press, given the view, an interval and a repeat count.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

public interface KeyRepeatListener {
    void onKeyRepeat(View view, long interval, int count);
}
