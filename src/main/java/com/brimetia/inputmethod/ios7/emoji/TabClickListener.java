/*
 * Switches to the tab whose index is stored as text in the clicked view's tag. It clears
 * selections, selects the view, records the tab and rebuilds its first page with
 * itemClickListener. It then snaps, without animation, to the page last stored for that tab in
 * tabSelectionFlags, and shows the page indicator there.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.util.Log;
import android.view.View;

class TabClickListener implements View.OnClickListener {
    final EmojiKeyboard keyboard;

    TabClickListener(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        EmojiKeyboard.lastLoadTime = System.currentTimeMillis();
        this.keyboard.clearSelections();
        // A view without a tag is ignored, but only after all selections have already been
        // cleared.
        if (v.getTag() != null) {
            // The tag must read as a decimal integer such as 3; otherwise parseInt throws
            // NumberFormatException.
            int index = Integer.parseInt(v.getTag().toString());
            v.setSelected(true);
            this.keyboard.currentTab = index;
            // The preview flag is read again from getEmojiAt(2) on every tab switch; only the text
            // true, in any letter case, turns it on.
            if (EmojiKeyboard.imeService.getEmojiAt(2).equalsIgnoreCase("true")) {
                EmojiKeyboard.showPreview = true;
            } else {
                EmojiKeyboard.showPreview = false;
            }
            this.keyboard.showEmojiPage(index, this.keyboard.itemClickListener, 0);
            int lastLoaded = this.keyboard.tabSelectionFlags.get(index);
            this.keyboard.scrollLayout.setNoScroll(true);
            this.keyboard.scrollLayout.snapToScreen(lastLoaded, false);
            if (this.keyboard.pageControl != null) {
                this.keyboard.pageControl.setMode(1);
                this.keyboard.pageControl.setCurrentIndex(lastLoaded);
                this.keyboard.pageControl.setVisibility(View.VISIBLE);
            }
            Log.e("Switch emoji", "click time:" + (System.currentTimeMillis() - EmojiKeyboard.lastLoadTime));
        }
    }
}
