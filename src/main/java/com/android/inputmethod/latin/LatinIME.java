package com.android.inputmethod.latin;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.brimetia.inputmethod.ios7.emoji.EmojiActionListener;
import com.brimetia.inputmethod.ios7.emoji.EmojiKeyboard;
import com.brimetia.inputmethod.ios7.emoji.EmojiParser;
import com.brimetia.inputmethod.ios7.emoji.IdResources;
import com.brimetia.inputmethod.ios7.emoji.LayoutResources;

/**
 * The input method service: shows the emoji keyboard and carries out its actions in the current
 * editor.
 */
public class LatinIME extends InputMethodService implements EmojiActionListener {
    /**
     * Tab view ids in section order. onSectionSelected indexes this array, so a section outside 0
     * to 4 throws.
     */
    private static final int[] sectionIds = {
            IdResources.smile, IdResources.flower, IdResources.bell, IdResources.vehicle, IdResources.symbol };
    private EmojiKeyboard emojiKeyboard;

    @Override
    public void onCreate() {
        super.onCreate();
        // The parsers must exist before any emoji view is built.
        EmojiKeyboard.initEmojiData(this);
    }

    @Override
    public View onCreateInputView() {
        // A new keyboard is inflated each time the system asks for a view, and it replaces the one
        // kept before.
        emojiKeyboard = (EmojiKeyboard) getLayoutInflater().inflate(LayoutResources.emoji, null);
        emojiKeyboard.setILatinIME(this);
        return emojiKeyboard;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // onCreateInputView must have run first, or emojiKeyboard is still null here.
        emojiKeyboard.showEmojiKeyboard(true);
    }

    public void onCharTyped(char chars) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // A new cursor position of 1 leaves the cursor just after the committed char.
            ic.commitText(String.valueOf(chars), 1);
        }
    }

    public void onDelete() {
        sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
    }

    public void onSpace() {
        onCharTyped(' ');
    }

    public void onHide() {
        emojiKeyboard.showEmojiKeyboard(false);
    }

    public void onSectionSelected(int section) {
        emojiKeyboard.findViewById(sectionIds[section]).performClick();
    }

    public void onSwitchKeyboard() {
        switchToPreviousInputMethod();
    }

    /**
     * Command 2 asks whether the pro is owned ("true" or "false") and command 1 opens the settings
     * screen, where the purchase of the pro runs; any other id gives the emoji text at that index.
     */
    public String getEmojiAt(int id) {
        // Ids 1 and 2 are commands, so the emoji texts at those indexes can never be fetched
        // through here.
        if (id == 2) {
            return String.valueOf(BillingManager.getInstance(this).isProOwned());
        }
        if (id == 1) {
            startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return null;
        }
        return EmojiParser.getInstance().getEmojiTexts().get(id);
    }

    public void handleAction() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // Only the action bits of imeOptions are passed, so flags set beside the action never
            // reach the editor.
            ic.performEditorAction(getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    public void sendKeyEvent(int keyCode) {
        sendDownUpKeyEvents(keyCode);
    }
}
