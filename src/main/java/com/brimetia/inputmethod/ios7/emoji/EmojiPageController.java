/*
 * Records a ScrollLayout's child count as the page count and registers a PageDataLoadListener,
 * which passes each screen change back through onPageChanged.
 */
package com.brimetia.inputmethod.ios7.emoji;

class EmojiPageController {
    private int pageCount;
    final EmojiKeyboard keyboard;

    EmojiPageController(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    void onPageChanged(int newPage) {
    }

    public void bindLayout(ScrollLayout layout) {
        this.pageCount = layout.getChildCount();
        layout.setOnScreenChangeListenerDataLoad(new PageDataLoadListener(this));
    }
}
