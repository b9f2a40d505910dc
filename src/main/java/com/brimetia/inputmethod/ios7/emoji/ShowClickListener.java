/*
 * Opens the emoji store through EmojiKeyboard.openEmojiStore with the keyboard's context; any
 * exception is printed instead of reaching the view's click handling.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    ShowClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        try {
            EmojiKeyboard.openEmojiStore(this.keyboard.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
