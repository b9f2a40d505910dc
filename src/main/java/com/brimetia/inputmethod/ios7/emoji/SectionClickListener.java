/*
 * Handles a click on an emoji view: the view's tag must be an Integer id, which is sent and then
 * recorded as recent.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.view.View;

class SectionClickListener implements View.OnClickListener {

    SectionClickListener(EmojiGridAdapter emojiPalette) {
		palette = emojiPalette;
	}

	final EmojiGridAdapter palette;

	@Override
	public void onClick(View v) {
		// the view's tag holds the emoji id
		int id = (Integer) v.getTag();
		EmojiKeyboard.sendEmoji(v.getContext(),id);
		EmojiKeyboard.addRecentEmoji(v.getContext(), id);
	}

}
