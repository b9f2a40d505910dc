package com.brimetia.inputmethod.ios7.emoji;

class PageTwoRunnable implements Runnable {
    final EmojiKeyboard keyboard;

    PageTwoRunnable(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        // Second stage of the chain. After page 2 it schedules page 3.
        this.keyboard.getEmojiPage(2, this.keyboard.itemClickListener);
        this.keyboard.postPageThreeLoad();
    }
}
