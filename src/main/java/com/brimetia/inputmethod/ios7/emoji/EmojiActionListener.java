package com.brimetia.inputmethod.ios7.emoji;

/**
 * Interface for any object that wants to listen to
 * emoji actions.
 *
 */
public interface EmojiActionListener {
    /**
     * Add to EditText what user has selected.
     * @param chars
     */
    void onCharTyped(char chars);

    /**
     * Delete the preceding input
     */
    void onDelete();

    /**
     * add input chars of a space
     */
    void onSpace();
    
    /**
     * Hides the emoji keyboard.
     */
    void onHide();
    
    /**
     * Selects an emoji section by index.
     */
    void onSectionSelected(int section);
    
    /**
     * Switches away from the emoji keyboard to another keyboard.
     */
    void onSwitchKeyboard();
	
	/**
	 * Returns the emoji text for an id, the same kind of id carried in view tags.
	 */
	String getEmojiAt(int id);

	/**
	 * Performs the editor's action.
	 */
	void handleAction();

	/**
	 * Sends a key event of the given key code to the editor.
	 */
	void sendKeyEvent(int keyCode);
}
