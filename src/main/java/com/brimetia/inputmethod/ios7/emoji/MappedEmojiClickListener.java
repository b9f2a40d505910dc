/*
 * Handles a grid tap by reading the entry at the tapped position in the static recentEmojis list
 * and sending it with EmojiKeyboard.sendEmoji, so grid positions must line up with that list's
 * order.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;
import android.widget.AdapterView;

class MappedEmojiClickListener implements AdapterView.OnItemClickListener {
    final EmojiKeyboard keyboard;

    MappedEmojiClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        EmojiKeyboard.sendEmoji(this.keyboard.getContext(), EmojiKeyboard.recentEmojis.get(pos));
    }
}
