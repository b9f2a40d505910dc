/*
 * Runnable that asks the given emoji keyboard to refresh its first page whenever it runs.
 */
package com.brimetia.inputmethod.ios7.emoji;

class FirstPageRunnable implements Runnable {

    FirstPageRunnable(EmojiKeyboard emojiKeyboard) {
		keyboard = emojiKeyboard;
	}

	final private EmojiKeyboard keyboard;

	@Override
	public void run() {

		keyboard.refreshFirstPage();
	}

}
