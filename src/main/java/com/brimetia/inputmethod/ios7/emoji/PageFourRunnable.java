/*
 * Last stage of the page-loading chain: builds emoji page 4 with the shared itemClickListener and
 * schedules no further page.
 */
package com.brimetia.inputmethod.ios7.emoji;

class PageFourRunnable implements Runnable {
    final EmojiKeyboard keyboard;

    PageFourRunnable(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        this.keyboard.getEmojiPage(4, this.keyboard.itemClickListener);
    }
}
