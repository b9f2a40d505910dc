/*
 * Reloads the emoji parser, collects a drawable for each recent entry up to one page, and shows
 * them as a single grid page tied to recentClickListener. It then marks the clicked view selected
 * and lets the layout scroll. It jumps to screen 0 without animation and resets the page indicator
 * to mode 0 and index 0.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

class RecentClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    RecentClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        EmojiParser parser = EmojiParser.getInstance().reload();
        ArrayList<Drawable> images = new ArrayList<>();
        int i = 0;
        // Shows at most one page of recent entries, limited also by how many exist.
        while (i < EmojiKeyboard.recentEmojis.size() && i < EmojiKeyboard.getPageSize(v.getContext())) {
            Drawable d;
            // Drawables come from the loaded emoji package when one is present and from local
            // resources otherwise; both look up the same resource id for the entry.
            if (parser.isEmojiPackageLoaded()) {
                d = parser.getRemoteDrawable(parser.getResourceIds().get(EmojiKeyboard.recentEmojis.get(i)));
            } else {
                d = parser.getLocalDrawable(parser.getResourceIds().get(EmojiKeyboard.recentEmojis.get(i)));
            }
            // A null drawable is left out, so the grid can hold fewer cells than entries read.
            if (d != null) {
                images.add(d);
            }
            i++;
        }
        this.keyboard.clearSelections();
        this.keyboard.addGridPage(images, this.keyboard.recentClickListener);
        v.setSelected(true);
        this.keyboard.scrollLayout.setNoScroll(false);
        this.keyboard.scrollLayout.snapToScreen(0, false);
        this.keyboard.pageControl.setMode(0);
        this.keyboard.pageControl.setCurrentIndex(0);
    }
}
