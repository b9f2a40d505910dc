/*
 * Drives the emoji keyboard inside the host that HostStart builds, covering paging, tabs, sending
 * emoji, recents, the backspace repeat, the preview row, editor actions, buying and background
 * loading. Each test starts from reset statics and a new editor, then opens the keyboard with or
 * without the emoji plug-in installed. It acts through clicks and raw touch events on the
 * keyboard's views and reads the keyboard's package-level fields to check the result.
 */
package com.brimetia.inputmethod.ios7.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.BillingManager;
import com.android.inputmethod.latin.HostStart;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.SettingsActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditText editor;
    private LatinIME ime;
    private EmojiKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        // Reset comes first, so recents, caches and billing from a prior test are gone.
        AppState.reset();
        editor = new EditText(app);
    }

    private void open(boolean withPlugin) {
        if (withPlugin) {
            HostStart.installEmojiPlugin();
        }
        // The keyboard is found from the editor's root view because startKeyboard places both in
        // one window.
        ime = HostStart.startKeyboard(editor);
        keyboard = (EmojiKeyboard) editor.getRootView().findViewById(IdResources.emojikeyboard);
    }

    /**
     * Returns the icon of the cell at pos in the current screen's grid; its tag is an emoji index
     * counted across all categories.
     */
    private View cell(int pos) {
        GridView grid = (GridView) keyboard.scrollLayout.getChildAt(keyboard.scrollLayout.getCurScreen());
        return grid.getChildAt(pos).findViewById(IdResources.grid_icon);
    }

    private void click(int id) {
        keyboard.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void touch(View view, int action, float x, long time) {
        // The event time is the second argument and the down time is 0; y is fixed at 50, since
        // paging reads only x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50, 0));
    }

    /**
     * Sends a down, a halfway move, a final move and an up, spread over millis, so the velocity
     * tracker sees a steady swipe.
     */
    private void drag(float fromX, float toX, long millis) {
        touch(keyboard.scrollLayout, MotionEvent.ACTION_DOWN, fromX, 0);
        touch(keyboard.scrollLayout, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, millis / 2);
        touch(keyboard.scrollLayout, MotionEvent.ACTION_MOVE, toX, millis);
        touch(keyboard.scrollLayout, MotionEvent.ACTION_UP, toX, millis);
    }

    private int focusedDot() {
        Bitmap first = ((BitmapDrawable) ((ImageView) keyboard.pageControl.getChildAt(0)).getDrawable()).getBitmap();
        // Reads only the first dot's top-left pixel, which matches the given value when dot 0 is
        // focused, so the answer is 0 or 1 and higher pages are not told apart.
        return first.getPixel(0, 0) == 0xff1565c0 ? 0 : 1;
    }

    @Test
    public void opensFirstCategoryWithDotsTabsAndBuyPage() {
        open(true);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Without the pro, the category shows one grid of 21 cells plus a buy page, with one dot
        // for each.
        assertEquals(2, keyboard.scrollLayout.getChildCount());
        assertEquals(21, ((GridView) keyboard.scrollLayout.getChildAt(0)).getChildCount());
        assertTrue(((TextView) keyboard.scrollLayout.getChildAt(1)).getText().toString().startsWith("Pls buy the pro"));
        assertEquals(2, keyboard.pageControl.getChildCount());
        assertEquals(0, focusedDot());
        assertTrue(keyboard.findViewById(IdResources.smile).isSelected());
    }

    @Test
    public void proOwnedShowsEveryPageOfTheCategory() {
        BillingManager.getInstance(app).getIabUtil().setOwned(true);
        open(true);
        // Owning the pro lifts the first category to nine pages.
        assertEquals(9, keyboard.scrollLayout.getChildCount());
    }

    @Test
    public void swipePagesAndEachTabReopensAtItsLastPage() {
        open(true);
        // A 50 px swipe over 2 s is about 25 px/s, far under the 600 px/s fling speed and short of
        // half a screen, so the screen stays at 0.
        drag(300, 250, 2000);
        assertEquals(0, keyboard.scrollLayout.getCurScreen());
        // A 280 px swipe in 300 ms is roughly 930 px/s to the left, past the fling speed, so the
        // layout moves to screen 1 and the tab remembers page 1.
        drag(300, 20, 300);
        assertEquals(1, keyboard.scrollLayout.getCurScreen());
        assertEquals(1, focusedDot());
        assertEquals(1, (int) keyboard.tabSelectionFlags.get(0));

        click(IdResources.flower);
        // Switching tabs opens the new category at its first page, whose first cell carries that
        // category's offset.
        assertEquals(1, keyboard.currentTab);
        assertEquals(0, keyboard.scrollLayout.getCurScreen());
        assertEquals(EmojiParser.getInstance().getCategoryOffset(1), cell(0).getTag());
        assertTrue(keyboard.findViewById(IdResources.flower).isSelected());

        // Coming back to the first tab restores page 1 and its dot from the remembered selection.
        click(IdResources.smile);
        assertEquals(1, keyboard.scrollLayout.getCurScreen());
        assertEquals(1, focusedDot());
    }

    @Test
    public void tapSendsEmojiToEditorAndJoinsRecents() {
        open(true);
        // With the preview off, a tap commits the emoji text straight to the editor, puts its
        // index at the front of recents and hides the keyboard.
        cell(3).performClick();
        assertEquals(EmojiPeople.peopleEmojis[3][1], editor.getText().toString());
        assertEquals(3, (int) EmojiKeyboard.recentEmojis.get(0));
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void recentsShowAfterReopenAndSurviveANewProcess() throws Exception {
        open(true);
        cell(5).performClick();
        ime.onStartInputView(new EditorInfo(), false);
        click(IdResources.recent);
        assertEquals(1, keyboard.scrollLayout.getChildCount());
        assertEquals(5, cell(0).getTag());
        assertEquals("Recents", ((TextView) keyboard.pageControl.getChildAt(0)).getText().toString());
        ime.onHide();
        // Marking a reload and reopening must still find the one recent.
        EmojiKeyboard.markForReload();
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(1, EmojiKeyboard.recentEmojis.size());

        // Adding 23 more ids to the earlier one makes 24 recents. After a full reset, the reopened
        // keyboard holds only 21 with the newest first, so recents are capped and read back from
        // storage.
        for (int id = 800; id < 823; id++) {
            EmojiKeyboard.addRecentEmoji(app, id);
        }
        ime.onHide();
        AppState.reset();
        editor = new EditText(app);
        open(true);
        assertEquals(21, EmojiKeyboard.recentEmojis.size());
        assertEquals(822, (int) EmojiKeyboard.recentEmojis.get(0));
    }

    @Test
    public void backspaceTapDeletesOnceAndHoldRepeatsUntilRelease() {
        open(true);
        editor.setText("abcdefghijklmnopqrstuvwxyz");
        editor.setSelection(26);
        click(IdResources.backemoji);
        assertEquals(25, editor.length());

        View back = keyboard.findViewById(IdResources.backemoji);
        long now = SystemClock.uptimeMillis();
        // Holding for a second is expected to delete at least ten characters. After release, 50 ms
        // lets a last pending repeat run, and a further second must delete nothing.
        touch(back, MotionEvent.ACTION_DOWN, 5, now);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        int held = 25 - editor.length();
        assertTrue("deletes while held: " + held, held >= 10);
        touch(back, MotionEvent.ACTION_UP, 5, SystemClock.uptimeMillis());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        int released = editor.length();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(released, editor.length());
    }

    @Test
    public void previewQueuesEmojiAndSendDeliversThemThenEnter() {
        // The preview preference is written before opening, so the keyboard starts with its
        // preview panel shown.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_show_emojipreview", true).commit();
        open(true);
        assertEquals(View.VISIBLE, keyboard.findViewById(IdResources.emoji_panel).getVisibility());
        // With the preview on, a tap queues the emoji in the preview field and leaves the editor
        // empty; send then delivers it with a newline and empties the queue.
        cell(0).performClick();
        assertEquals("", editor.getText().toString());
        assertEquals(EmojiPeople.peopleEmojis[0][1], EmojiKeyboard.previewEdit.getText().toString());

        click(IdResources.send_button_emoji);
        assertEquals(EmojiPeople.peopleEmojis[0][1] + "\n", editor.getText().toString());
        assertEquals("", EmojiKeyboard.previewEdit.getText().toString());
        assertTrue(EmojiKeyboard.pendingSends.isEmpty());
    }

    @Test
    public void keyboardButtonPerformsTheEditorAction() {
        int[] action = {-1};
        // The editor's IME_ACTION_SEND option is the action the keyboard button is expected to
        // perform.
        editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editor.setOnEditorActionListener((v, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        open(true);
        click(IdResources.keyboard);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
    }

    @Test
    public void buyPageOpensTheSettingsScreenForThePurchase() {
        open(true);
        // Screen 1 is the buy page; a click on it starts the settings screen, where the purchase
        // runs.
        keyboard.scrollLayout.getChildAt(1).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withoutPluginTheInstallLinkOpensItsStorePage() {
        open(false);
        // Without the plug-in, the first screen is an install link whose click opens the plug-in's
        // store page.
        TextView link = (TextView) keyboard.scrollLayout.getChildAt(0);
        assertTrue(link.getText().toString().startsWith("Install EmojiPlugin"));
        link.performClick();
        assertEquals("http://market.android.com/details?id=com.brimetia.mms.emoji",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherCategoriesPreloadInTheBackground() throws Exception {
        open(true);
        Map cache = (Map) AppState.get(EmojiKeyboard.class, "gridPageCache");
        assertEquals(1, cache.size());
        // At first only the opened category is cached. The first background load lands between 5.9
        // s and 6.1 s after opening, and all five categories are cached 6 s later.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertEquals(1, cache.size());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, cache.size());
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(5, cache.size());
    }
}
