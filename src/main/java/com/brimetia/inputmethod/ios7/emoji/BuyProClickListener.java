/*
 * Calls getEmojiAt(1) on the static imeService and discards the result. A null service is skipped,
 * and any exception is printed rather than passed to the caller.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class BuyProClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    BuyProClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        try {
            if (EmojiKeyboard.imeService != null) {
                EmojiKeyboard.imeService.getEmojiAt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
