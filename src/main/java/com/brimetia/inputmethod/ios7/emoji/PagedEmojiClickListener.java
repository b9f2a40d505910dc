package com.brimetia.inputmethod.ios7.emoji;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PagedEmojiClickListener implements AdapterView.OnItemClickListener {
    final EmojiKeyboard keyboard;

    PagedEmojiClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        EmojiParser parser = EmojiParser.getInstance();
        Log.e("EMOJI", "Click..." + EmojiKeyboard.clickCount++);
        try {
            int currentPage = this.keyboard.scrollLayout.getCurScreen();
            // The global index is the category start plus the full pages before this one plus the
            // cell position. For example, an offset of 40, page 2 and 21 emojis a page at pos 3
            // give 40+42+3=85.
            int index = parser.getCategoryOffset(this.keyboard.currentTab) + (currentPage * EmojiKeyboard.getPageSize(this.keyboard.getContext())) + pos;
            EmojiKeyboard.sendEmoji(view.getContext(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp is set even when sending failed.
        EmojiKeyboard.lastClickTime = System.currentTimeMillis();
    }
}
