/*
 * Callback taking a screen index; PageDataLoadListener stores it per tab.
 */
package com.brimetia.inputmethod.ios7.emoji;

public interface DataLoadListener {
    void onDataLoad(int screen);
}
