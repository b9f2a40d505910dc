/*
 * Robolectric tests check that emoji data comes from the installed plugin package, or from the
 * built-in default table when there is none, and that emoji text turns into ImageSpans. Each test
 * first calls AppState.reset(). Tests that want the plugin install it through HostStart before
 * EmojiKeyboard.initEmojiData runs. The reload test installs, upgrades and deletes the plugin in
 * the shadow PackageManager, and checks when reload returns the same parser and when it returns a
 * new one.
 */
package com.brimetia.inputmethod.ios7.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.android.inputmethod.latin.HostStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiParserTest {
    /**
     * The span checks below treat this text as two chars long: in "a" + SMILE + "b" its span runs
     * from index 1 to 3.
     */
    private static final String SMILE = EmojiPeople.peopleEmojis[0][1];
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Plain strings give 0, so a translation that returns unspanned text fails the count checks.
     */
    private static int imageSpans(CharSequence text, int start, int end) {
        return text instanceof Spanned ? ((Spanned) text).getSpans(start, end, ImageSpan.class).length : 0;
    }

    @Test
    public void withPluginEveryRowHasAnImageAndCategoriesLineUp() {
        HostStart.installEmojiPlugin();
        EmojiKeyboard.initEmojiData(app);
        EmojiParser parser = EmojiParser.getInstance();
        // With the plugin there are 845 rows, and none has resource id 0, so every row has an
        // image.
        assertEquals(845, parser.getResourceIds().size());
        assertEquals(845, Ios7EmojiSource.getInstance().getEmojiTexts().size());
        assertFalse(parser.getResourceIds().contains(0));
        // Categories 0 to 4 must be contiguous: each offset equals the previous offset plus that
        // category's count.
        for (int category = 0; category < 4; category++) {
            assertEquals(parser.getCategoryOffset(category + 1),
                    parser.getCategoryOffset(category) + parser.getEmojiCount(category));
        }
        assertEquals(845, parser.getCategoryOffset(4) + parser.getEmojiCount(4));
        // Category 4 starts with the first symbol emoji.
        assertEquals(EmojiSymbolTable.symbolEmojis[0][1], parser.getEmojiTexts().get(parser.getCategoryOffset(4)));
    }

    @Test
    public void unicodeAndSoftBankTextsTurnIntoImagesAndOtherTextStays() {
        HostStart.installEmojiPlugin();
        EmojiKeyboard.initEmojiData(app);
        Spanned unicode = (Spanned) EmojiKeyboard.replaceEmojiText("a" + SMILE + "b");
        ImageSpan[] spans = unicode.getSpans(0, unicode.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, unicode.getSpanStart(spans[0]));
        assertEquals(3, unicode.getSpanEnd(spans[0]));
        // A single private-use char at index 1 must get its own span over 1..2.
        CharSequence softBank = EmojiKeyboard.replaceEmojiText("x\ue415");
        assertEquals(1, imageSpans(softBank, 1, 2));
        String plain = "plain text";
        // Text with no emoji comes back as the very same object.
        assertSame(plain, EmojiKeyboard.translateEmoji(plain));
    }

    @Test
    public void insertEmojiPutsTheImageAtTheCursor() {
        HostStart.installEmojiPlugin();
        EmojiKeyboard.initEmojiData(app);
        EditText field = new EditText(app);
        field.setText("abcd");
        field.setSelection(2);
        // Emoji 0 goes in at cursor 2 of "abcd", and the cursor moves past its two chars to 4.
        EmojiKeyboard.insertEmoji(field, 0);
        assertEquals("ab" + SMILE + "cd", field.getText().toString());
        assertEquals(4, field.getSelectionStart());
        assertEquals(1, imageSpans(field.getText(), 2, 4));
    }

    @Test
    public void withoutPluginTheDefaultTableStillTranslates() {
        EmojiKeyboard.initEmojiData(app);
        EmojiParser parser = EmojiParser.getInstance();
        assertFalse(parser.isPackageAvailable());
        // Without the plugin, the row count falls back to the default table's length.
        assertEquals(EmojiDefaultTable.defaultEmojis.length, parser.getEmojiTexts().size());
        assertEquals(1, imageSpans(EmojiKeyboard.translateEmoji(SMILE), 0, 2));
    }

    @Test
    public void reloadRebuildsWhenThePluginAppearsIsUpdatedOrGoes() throws Exception {
        EmojiKeyboard.initEmojiData(app);
        EmojiParser parser = EmojiParser.getInstance();
        // Nothing changed, so reload hands back the same instance.
        assertSame(parser, parser.reload());

        HostStart.installEmojiPlugin();
        EmojiParser withPlugin = parser.reload();
        assertEquals(845, withPlugin.getEmojiTexts().size());
        assertSame(withPlugin, withPlugin.reload());

        PackageManager pm = app.getPackageManager();
        // The plugin apk is reinstalled from the emoji.plugin.apk property with versionCode 4, and
        // reload must then build a new parser.
        PackageInfo update = pm.getPackageArchiveInfo(System.getProperty("emoji.plugin.apk"), 0);
        update.versionCode = 4;
        shadowOf(pm).installPackage(update);
        EmojiParser updated = withPlugin.reload();
        assertNotSame(withPlugin, updated);

        // Once the package is deleted, reload falls back to the default table.
        shadowOf(pm).deletePackage("com.brimetia.mms.emoji");
        assertEquals(EmojiDefaultTable.defaultEmojis.length, updated.reload().getEmojiTexts().size());
    }

    @Test
    public void keyboardMarkedForReloadShowsThePluginOnceInstalled() {
        EditText editor = new EditText(app);
        HostStart.startKeyboard(editor);
        EmojiKeyboard keyboard = (EmojiKeyboard) editor.getRootView().findViewById(IdResources.emojikeyboard);
        // Without the plugin, the keyboard's first child is a text starting with "Install".
        assertTrue(((TextView) keyboard.scrollLayout.getChildAt(0)).getText().toString().startsWith("Install"));

        HostStart.installEmojiPlugin();
        // Marking for reload makes the next showEmojiKeyboard call rebuild, so the installed
        // plugin shows as two children.
        EmojiKeyboard.markForReload();
        keyboard.showEmojiKeyboard(true);
        assertEquals(2, keyboard.scrollLayout.getChildCount());
    }
}
