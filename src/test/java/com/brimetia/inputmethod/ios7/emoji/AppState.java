package com.brimetia.inputmethod.ios7.emoji;

import com.android.inputmethod.latin.BillingManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app keeps its emoji data, caches and billing in statics, which outlive one test's
 * application: each test starts as a fresh process would.
 */
public final class AppState {
    private AppState() {
    }

    /**
     * Every static the app keeps has to be listed here, or state from one test leaks into the
     * next.
     */
    public static void reset() throws Exception {
        set(EmojiParser.class, "instance", null);
        set(Ios7EmojiSource.class, "instance", null);
        set(EmojiKeyboard.class, "sharedPrefs", null);
        set(EmojiKeyboard.class, "needsReload", false);
        set(BillingManager.class, "instance", null);
        ((Map) get(EmojiKeyboard.class, "loadedPages")).clear();
        ((Map) get(EmojiKeyboard.class, "gridPageCache")).clear();
        EmojiKeyboard.recentEmojis.clear();
        EmojiKeyboard.pendingSends.clear();
    }

    static Object get(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Needed because the fields are private. Only static fields are read and written, hence
        // the null owner.
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
