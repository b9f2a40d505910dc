/*
 * Callback interface with one method that takes a screen index.
 */
package com.brimetia.inputmethod.ios7.emoji;

public interface ScreenChangeListener {
    void onScreenChanged(int screen);
}
