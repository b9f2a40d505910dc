/*
 * Sends one backspace through the owning EmojiKeyboard for every click, whatever view was clicked.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    BackClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        this.keyboard.sendBackspace();
    }
}
