/*
 * Sends one backspace on each repeat tick, whatever the interval and count, so holding the key
 * keeps deleting.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class PressRepeatListener implements KeyRepeatListener {
    final EmojiKeyboard keyboard;

    PressRepeatListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKeyRepeat(View view, long interval, int multiplier) {
        this.keyboard.sendBackspace();
    }
}
