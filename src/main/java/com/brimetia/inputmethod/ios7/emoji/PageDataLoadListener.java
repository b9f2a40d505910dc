/*
 * Passes screen callbacks to EmojiPageController: each new page goes to onPageChanged, then is
 * stored in tabSelectionFlags under currentTab, where TabClickListener reads it to reopen that tab
 * on the same page.
 */
package com.brimetia.inputmethod.ios7.emoji;

class PageDataLoadListener implements DataLoadListener {
    final EmojiPageController controller;

    PageDataLoadListener(EmojiPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataLoad(int newPage) {
        this.controller.onPageChanged(newPage);
        // remember the shown screen for the current tab
        this.controller.keyboard.tabSelectionFlags.set(this.controller.keyboard.currentTab, newPage);
    }
}
