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
        Log.e("EMOJI", "Click..." + EmojiKeyboard.unusedCounter++);
        try {
            int currentPage = this.keyboard.scrollLayout.getCurScreen();
            // The global index is the category start plus the full pages before this one plus the
            // cell position. For example, an offset of 40, page 2 and 7 columns at pos 3 give
            // 40+14+3=57. This treats one page as a single row of the column count.
            int index = parser.getCategoryOffset(this.keyboard.currentTab) + (currentPage * EmojiKeyboard.getColumnCount(this.keyboard.getContext())) + pos;
            EmojiKeyboard.sendEmoji(view.getContext(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp is set even when sending failed.
        EmojiKeyboard.unusedTimestamp = System.currentTimeMillis();
    }
}
