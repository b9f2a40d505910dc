/*
 * First stage of the page-loading chain: builds emoji page 1 with the shared itemClickListener,
 * then posts the load of page 2.
 */
package com.brimetia.inputmethod.ios7.emoji;

class PageOneRunnable implements Runnable {
    final EmojiKeyboard keyboard;

    PageOneRunnable(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        this.keyboard.getEmojiPage(1, this.keyboard.itemClickListener);
        this.keyboard.postPageTwoLoad();
    }
}
