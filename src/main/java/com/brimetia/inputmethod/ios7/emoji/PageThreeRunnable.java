package com.brimetia.inputmethod.ios7.emoji;

class PageThreeRunnable implements Runnable {
    final EmojiKeyboard keyboard;

    PageThreeRunnable(EmojiKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void run() {
        // Third stage of the chain. After page 3 it schedules page 4.
        this.keyboard.getEmojiPage(3, this.keyboard.itemClickListener);
        this.keyboard.postPageFourLoad();
    }
}
