package com.brimetia.inputmethod.ios7.emoji;

/**
 * Table used when the emoji package is not installed: the first page of the people emoji page,
 * drawn from drawables that this app ships.
 */
public class EmojiDefaultTable {
	/**
	 * Each row is {drawable name in this app, emoji text, SoftBank text}. EmojiParser reads the
	 * emoji text and Ios7EmojiSource the SoftBank text, which is the char that
	 * Ios7EmojiSource.getDisplayText gives for the name, so every row needs all three.
	 */
	public static final String[][] defaultEmojis = new String[][] {
		{ "emoji_e415", "\ud83d\ude04", "\ue415" },
		{ "emoji_e057", "\ud83d\ude03", "\ue057" },
		{ "emoji_u1f600", "\ud83d\ude00", "\ufeee" },
		{ "emoji_e056", "\ud83d\ude0a", "\ue056" },
		{ "emoji_e414", "\u263a", "\ue414" },
		{ "emoji_e405", "\ud83d\ude09", "\ue405" },
		{ "emoji_e106", "\ud83d\ude0d", "\ue106" },
		{ "emoji_e418", "\ud83d\ude18", "\ue418" },
		{ "emoji_e417", "\ud83d\ude1a", "\ue417" },
		{ "emoji_u1f617", "\ud83d\ude17", "\ufeee" },
		{ "emoji_u1f619", "\ud83d\ude19", "\ufeee" },
		{ "emoji_e105", "\ud83d\ude1c", "\ue105" },
		{ "emoji_e409", "\ud83d\ude1d", "\ue409" },
		{ "emoji_u1f61b", "\ud83d\ude1b", "\ufeee" },
		{ "emoji_e40d", "\ud83d\ude33", "\ue40d" },
		{ "emoji_e404", "\ud83d\ude01", "\ue404" },
		{ "emoji_e403", "\ud83d\ude14", "\ue403" },
		{ "emoji_e40a", "\ud83d\ude0c", "\ue40a" },
		{ "emoji_e40e", "\ud83d\ude12", "\ue40e" },
		{ "emoji_e058", "\ud83d\ude1e", "\ue058" },
		{ "emoji_e406", "\ud83d\ude23", "\ue406" },
	};
}
