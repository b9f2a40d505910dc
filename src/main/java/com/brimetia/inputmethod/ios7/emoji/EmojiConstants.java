/*
 * Declares an empty final class with no fields or methods.
 */
package com.brimetia.inputmethod.ios7.emoji;

public final class EmojiConstants {
}
