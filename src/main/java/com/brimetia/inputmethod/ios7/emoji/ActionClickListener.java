/*
 * Forwards every click to handleAction on the static EmojiKeyboard.imeService, whatever view was
 * clicked; the service must already be set.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    ActionClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        EmojiKeyboard.imeService.handleAction();
    }
}
