/*
 * Types every queued string in pendingSends through imeService one character at a time. It then
 * empties the queue and the preview field, and finally sends an Enter key event.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.KeyEvent;
import android.view.View;

class SendClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    SendClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < EmojiKeyboard.pendingSends.size(); i++) {
            String str = EmojiKeyboard.pendingSends.get(i);
            for (int j = 0; j < str.length(); j++) {
                EmojiKeyboard.imeService.onCharTyped(str.charAt(j));
            }
        }
        // Clearing after the loop stops the same strings from being typed again on the next click.
        EmojiKeyboard.pendingSends.clear();
        EmojiKeyboard.previewEdit.setText("");
        EmojiKeyboard.imeService.sendKeyEvent(KeyEvent.KEYCODE_ENTER);
    }
}
