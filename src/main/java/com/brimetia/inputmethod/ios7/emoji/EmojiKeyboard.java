/*
 * Emoji picker view for an input method: category tabs switch between paged grids of emoji, a page
 * indicator follows the scroll layout, and a tapped emoji is either typed through the static
 * EmojiActionListener or inserted into a preview field. showEmojiKeyboard(true) drives setup:
 * reloadIfChanged or a first initEmojiKeyboard inflates the layout and wires the buttons,
 * showEmojiPage fetches category pages through getEmojiPage, buildPages and createEmojiGrid, and
 * setupViews loads the saved recent list. The drawable and grid caches, the recent list, the
 * service and the preview field are static, so every instance shares them. The service must be set
 * through setEmojiInput or setILatinIME before an emoji is sent, and refreshFirstPage fills the
 * cache for category 0 ahead of use and posts a follow-up load.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmojiKeyboard extends LinearLayout {
    PageControlView pageControl;
    ScrollLayout scrollLayout = null;
    Context context;
    private EmojiPageController pageController;
    private View.OnClickListener tabClickListener = null;
    private ArrayList<Integer> tabButtonIds = new ArrayList<>();
    /**
     * One zero is appended per category tab each time initEmojiKeyboard runs.
     */
    ArrayList<Integer> tabSelectionFlags = new ArrayList<>(5);
    /**
     * Reset to 0, the first category, by initEmojiKeyboard.
     */
    int currentTab = 0;

    static long lastLoadTime = 0;
    private static SharedPreferences sharedPrefs;
    private static EditText emojiEdit = null;
    /**
     * Global emoji indices, newest first; static, so it outlives any one keyboard view, and it is
     * saved to preferences as a comma list when the keyboard is hidden.
     */
    static ArrayList<Integer> recentEmojis = new ArrayList<>();
    /**
     * loadedPages holds the drawables, keyed by the category index as a string; gridPageCache the
     * built GridViews, keyed by the category index and the page size.
     */
    private static Map<String, ArrayList<Drawable>> loadedPages = new HashMap<>();
    private static Map<String, ArrayList<GridView>> gridPageCache = new HashMap<>();
    
    /**
     * Set by setEmojiInput or setILatinIME; sendEmoji and sendBackspace call it directly, so one
     * of those setters must run first.
     */
    static EmojiActionListener imeService = null;
    private Handler handler = new Handler();
    /**
     * 1 inflates LayoutResources.keyboard and any other value keyboard_ios7; it is read only in
     * initEmojiKeyboard, so a change applies on the next build.
     */
    private int keyboardLayoutMode = 2;
    /**
     * Taken from the service in initEmojiKeyboard; while false, showEmojiPage adds only a
     * category's first page, followed by the buy view.
     */
    static boolean showPreview = false;
    /**
     * Raised by markForReload and cleared by reloadIfChanged after the rebuild.
     */
    private static boolean needsReload = false;
    /**
     * Looked up again from the inflated layout on every build; it receives inserted emoji and
     * backspaces when the preview preference is on.
     */
    static EditText previewEdit = null;
    /**
     * Emoji strings queued by sendEmoji while the preview is enabled.
     */
    static ArrayList<String> pendingSends = new ArrayList<>();
    static int clickCount = 0;
    static long lastClickTime = 0L;

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Runs FirstPageRunnable once, four seconds after construction.
        this.handler.postDelayed(new FirstPageRunnable(this), 4000L);
    }
    
    /**
     * Looks up ids by resource name and type through the parser, so views are found by names such
     * as "smile" rather than by generated constants.
     */
    private int getResourceId(String name, String type) {
        return EmojiParser.getInstance().getResourceId(name, type);
    }
    
    /**
     * Builds one grid page whose adapter pairs each drawable with the emoji index at the same
     * position. Seven columns in portrait and ten in landscape give three rows for the 21-item
     * portrait page and two rows for the 20-item landscape page.
     */
    private GridView createEmojiGrid(ArrayList<Drawable> icons, ArrayList<Integer> iconIds, AdapterView.OnItemClickListener listener)
    {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GridView gridView = (GridView)inflater.inflate(LayoutResources.container_grid, null, false);

        gridView.setAdapter(new EmojiGridAdapter(this.context, icons, iconIds));
        // A transparent selector hides the default highlight on touched cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        int orientation = getResources().getConfiguration().orientation;

        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            gridView.setNumColumns(7);
        } else {
            gridView.setNumColumns(10);
        }

        gridView.setLongClickable(false);

        return gridView;
    }

    /**
     * Returns the text with emoji codes replaced by the parser, or unchanged when no parser
     * instance exists.
     */
    public static CharSequence translateEmoji(CharSequence emojicontent) {

        EmojiParser emparser = EmojiParser.getInstance();
        if (emparser != null){
            emojicontent = emparser.replaceEmoji(emojicontent.toString());
        }
        return emojicontent;
    }

    /**
     * Returns the grid pages for a category, building them on first use. Both caches are static
     * and only cleared by reloadIfChanged; the pages are cached per page size, so an orientation
     * change builds them with its own page size.
     */
    ArrayList<GridView> getEmojiPage(int key, AdapterView.OnItemClickListener listener)
    {
        // Start time for the load-duration log below.
        long startTime = System.currentTimeMillis();
        ArrayList<GridView> allpages;
        EmojiParser emparser = EmojiParser.getInstance().reload();
        // E.g. category 0 in portrait gives "0,21"; the same category in landscape has its own
        // entry, "0,20".
        String pagesKey = key + "," + getPageSize(getContext());

        if (gridPageCache.containsKey(pagesKey)) {
            allpages = gridPageCache.get(pagesKey);
        } else {
            ArrayList<Drawable> targets;
            // Drawables are cached by category alone, so an orientation change reuses them and
            // only rebuilds the grids.
            if (!loadedPages.containsKey(key+"")) {
                targets = new ArrayList<>();
                // Categories sit back to back in the parser's resource id list; entry i of this
                // category is at offset + i.
                int key_index = emparser.getCategoryOffset(key);

                for (int icon_index = 0; icon_index < emparser.getEmojiCount(key); icon_index++) {
                    targets.add(emparser.getRemoteDrawable(emparser.getResourceIds().get(icon_index + key_index)));
                }
                Log.e("LOAD EMOJI", "load first.");
                loadedPages.put(key+"", targets);
            } else {
                targets = loadedPages.get("" + key);
            }
            allpages = buildPages(key, targets, listener);
            gridPageCache.put(pagesKey, allpages);
        }

        Log.e("LOADEMOJI", "loadEmojiResource:" + (System.currentTimeMillis() - startTime));

        return allpages;
    }

    /**
     * Splits the category into pages of getPageSize items; e.g. 50 emojis in portrait give
     * 50/21 = 2 full pages and a last page of 50%21 = 8. Each icon id is offset + page*perPage +
     * slot, matching its index in the drawable list.
     */
    private ArrayList<GridView> buildPages(int key, ArrayList<Drawable> targets, AdapterView.OnItemClickListener listener) {
        ArrayList<GridView> allpages = new ArrayList<>();
        Context context = getContext();
        int pageSize = getPageSize(context);
        int full_pages = targets.size() / pageSize;
        int remaining_emojis = targets.size() % pageSize;
        EmojiParser emjparser = EmojiParser.getInstance();

        for (int page_index = 0; page_index < full_pages; page_index++) {
            ArrayList<Drawable> targets_page = new ArrayList<>();
            ArrayList<Integer> iconIds = new ArrayList<>();

            for (int icon_index = 0; icon_index < pageSize; icon_index++) {
                targets_page.add(targets.get(page_index * pageSize + icon_index));
                int iconId = emjparser.getCategoryOffset(key) + getPageSize(context) * page_index + icon_index;
                iconIds.add(Integer.valueOf(iconId));
            }

            allpages.add(createEmojiGrid(targets_page, iconIds, listener));
        }

        // Only a partial page gets its own grid; e.g. exactly 42 emojis in portrait give two full
        // pages and nothing here.
        if (remaining_emojis != 0) {
            ArrayList<Drawable> targets_page = new ArrayList<>();
            ArrayList<Integer> iconIds = new ArrayList<>();

            for (int icon_index = 0; icon_index < remaining_emojis; icon_index++) {
                targets_page.add(targets.get(full_pages * pageSize + icon_index));
                iconIds.add(Integer.valueOf(emjparser.getCategoryOffset(key) + getPageSize(getContext()) * full_pages + icon_index));
            }

            allpages.add(createEmojiGrid(targets_page, iconIds, listener));
        }

        return allpages;
    }

    /**
     * Only raises a flag; the rebuild happens on the next showEmojiKeyboard(true) through
     * reloadIfChanged.
     */
    public static void markForReload()
    {
        needsReload = true;
    }

    /**
     * Adds up to maxPages grid pages of one category to the scroll layout, where 0 or a number
     * above the page count means all pages: e.g. 0 with 3 pages adds 3.
     */
    void showEmojiPage(int pageIndex, AdapterView.OnItemClickListener listener, int maxPages)
    {
        EmojiParser emjparser = EmojiParser.getInstance();
        emjparser = emjparser.reload();

        if (emjparser.isPackageAvailable()) {
            ArrayList<GridView> pages = getEmojiPage(pageIndex, listener);
            int pageCount = pages.size();
            int maxPageCount = maxPages;

            if ((maxPageCount > pageCount) || (maxPageCount == 0)) {
                maxPageCount = pageCount;
            }

            for (int page = 0; page < maxPageCount; page++) {
                // Cached grids may still sit in an earlier scroll layout, and Android refuses to
                // add a view that already has a parent, so the old parent is emptied first.
                if (pages.get(page).getParent() != null) {
                    ((ViewGroup)pages.get(page).getParent()).removeAllViews();
                }

                // Without the preview only page 0 is shown; from page 1 on, one buy view takes the
                // place of the rest.
                if ((page >= 1) && (!EmojiKeyboard.showPreview)) {
                    TextView buyTextView = createBuyProView();
                    scrollLayout.addView(buyTextView);
                    break;
                }

                scrollLayout.addView(pages.get(page));
            }

            // Rebinding after the pages are added lets the indicator count them and the page
            // controller drive the refilled layout.
            this.pageControl = ((PageControlView)findViewById(getResourceId("pageControl", "id")));
            this.pageControl.bindScrollLayout(this.scrollLayout);
            this.pageController.bindLayout(this.scrollLayout);
        } else {
            // Without the package a single link text replaces the pages; its message depends on
            // isLegacyVersion, and a tap goes to ShowClickListener.
            TextView buyTextView = new TextView(this.context);
            if (emjparser.isLegacyVersion())
            {
                buyTextView.setText(Html.fromHtml("<u>Pls update to ios6 emojis support...</u>"));
            } else {
                buyTextView.setText(Html.fromHtml("<u>Install EmojiPlugin for more emojis...</u>"));
            }
            buyTextView.setTextColor(Color.BLUE);
            buyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            buyTextView.setOnClickListener(new ShowClickListener(this));
            scrollLayout.addView(buyTextView);
        }
    }

    /**
     * position is a global emoji index into the parser's emoji texts. With the preview enabled the
     * text is queued and inserted into previewEdit; otherwise each char goes to the service one by
     * one, so an emoji made of a surrogate pair arrives as two chars. Both paths then call onHide,
     * onSwitchKeyboard and getEmojiAt(3) on the service, in that order.
     */
    public static void sendEmoji(Context context, int position)
    {
        EmojiParser emjparser = EmojiParser.getInstance();
        if (emjparser.getEmojiTexts().size() >= position) {
            String emojiString = emjparser.getEmojiTexts().get(position);
            if (isPreviewEnabled(context))
            {
                pendingSends.add(emojiString);
                insertEmoji(previewEdit, position);
            } else {
                for (int nIndex = 0; nIndex < emojiString.length(); nIndex++)
                {
                    imeService.onCharTyped(emojiString.charAt(nIndex));
                }
            }
            imeService.onHide();
            imeService.onSwitchKeyboard();
            imeService.getEmojiAt(3);
        }
    }

    /**
     * Re-runs emoji replacement over the whole field and puts the cursor back where it was, since
     * setText moves it; an empty field is left untouched.
     */
    public static void applyEmojiSpans(EditText editText)
    {
        String originalText = editText.getText().toString();

        if (originalText.length() > 0) {
            int cursor = editText.getSelectionStart();
            SpannableStringBuilder emoji = new SpannableStringBuilder();
            emoji.append(replaceEmojiText(originalText));
            editText.setText(emoji);
            editText.setSelection(cursor, cursor);
        }
    }

    /**
     * Rebuilds the field's text with the emoji's replacement at the cursor and places the cursor
     * after it. E.g. text "ab", cursor 1 and a replacement of length 2 give "a", the emoji, "b"
     * and cursor 3. If any step throws, the raw emoji text is inserted into the editable at the
     * cursor and the field is re-spanned instead.
     */
    public static void insertEmoji(EditText editText, int position)
    {
        EmojiParser emjparser = EmojiParser.getInstance();
        int cusorPos = editText.getSelectionStart();
        Editable srcText = editText.getEditableText();

        String emojiString = emjparser.getEmojiTexts().get(position);

        Editable editText4NewEmoji = new SpannableStringBuilder();
        int originType = editText.getInputType();
        // Suggestions are switched off while the text is replaced, then restored
        int targetType = originType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

        try {
            editText.setInputType(targetType);
            if (cusorPos == 0) {
                CharSequence rstext = translateEmoji(emojiString);
                editText4NewEmoji.append(rstext);
                editText4NewEmoji.append(editText.getText());
                cusorPos += rstext.length();
            } else if (cusorPos == srcText.length()) {
                CharSequence rstext = translateEmoji(emojiString);
                editText4NewEmoji.append(editText.getText());
                editText4NewEmoji.append(rstext);
                // At the end, the new cursor is the old length plus the replacement's length,
                // which is the end of the new text.
                cusorPos = srcText.length() + rstext.length();
            } else {
                CharSequence beforecursor = editText.getText().subSequence(0, cusorPos);
                CharSequence endafter = editText.getText().subSequence(cusorPos, srcText.length());
                editText4NewEmoji.append(beforecursor);
                CharSequence rstext = translateEmoji(emojiString);
                editText4NewEmoji.append(rstext);
                editText4NewEmoji.append(endafter);
                cusorPos += rstext.length();
            }
            
            editText.setText(editText4NewEmoji);
            editText.setSelection(cusorPos, cusorPos);
            editText.setInputType(originType & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } catch (Exception ex) {
            srcText.insert(cusorPos, emojiString);
            applyEmojiSpans(editText);
            editText.setInputType(originType & ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ex.printStackTrace();
        }
    }

    /**
     * Builds one grid from all the given images without splitting into pages, with recentEmojis as
     * the ids, so the images must be in recent-list order for a tap to map to the right emoji.
     */
    void addGridPage(ArrayList<Drawable> images, AdapterView.OnItemClickListener listener)
    {
        int left_pages_emojis = images.size();

        ArrayList<Drawable> targets_page = new ArrayList<>();

        for (int icon_index = 0; icon_index < left_pages_emojis; icon_index++) {
            targets_page.add(images.get(icon_index));
        }

        this.scrollLayout.addView(createEmojiGrid(targets_page, EmojiKeyboard.recentEmojis, listener));
        this.pageControl = ((PageControlView)findViewById(getResourceId("pageControl", "id")));
        this.pageControl.bindScrollLayout(this.scrollLayout);
        this.pageController.bindLayout(this.scrollLayout);
    }

    /**
     * Runs two passes, the parser and then Ios7EmojiSource, and only when the parser reports its
     * emoji package loaded; otherwise the text comes back unchanged.
     */
    public static CharSequence replaceEmojiText(CharSequence emojicontent)
    {
        EmojiParser emparser = EmojiParser.getInstance();

        if (emparser.isEmojiPackageLoaded())
        {
            if (emparser != null) {
                emojicontent = emparser.replaceEmoji(emojicontent.toString());
            }
            Ios7EmojiSource source = Ios7EmojiSource.getInstance();
            if (source != null)
            {
                emojicontent = source.replaceEmoji(emojicontent);
            }
         }

         return emojicontent;
    }

    /**
     * Initializes the parser and the Ios7EmojiSource singletons that the static methods here reach
     * through getInstance, and logs the time taken.
     */
    public static void initEmojiData(Context context)
    {
        long startTime = System.currentTimeMillis();
        EmojiParser.init(context);
        Ios7EmojiSource.init(context);

        Log.e("LOADEMOJI", "initAllEmoji:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Trims the list to the first pageSize-1 entries, skips duplicates, and puts a new one first,
     * so the list holds at most one page of entries.
     */
    public static void addRecentEmoji(Context context, int position) {
        int pageSize = getPageSize(context);

        // E.g. in portrait with 21 entries this removes index 20, leaving 20; a new entry then
        // brings the list back to 21.
        if (recentEmojis.size() >= pageSize) {
            for (int index = recentEmojis.size() - 1; index >= pageSize - 1; index--) {
                recentEmojis.remove(index);
            }
        }

        // A duplicate stays where it is and is not moved to the front.
        for (int index = 0; index < recentEmojis.size(); index++)
        {
            if (recentEmojis.get(index).equals(Integer.valueOf(position))) {
                return;
            }

        }

        recentEmojis.add(0, Integer.valueOf(position));
    }

    /**
     * Sends only the key-down event for delete; exceptions are printed and dropped.
     */
    private void deleteBackward(EditText editText)
    {
        try {
            // A single backspace in the field.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the listing in the store app if its package is found, else the web listing; any
     * exception, such as no activity to handle the intent, is printed and dropped.
     */
    public static void openEmojiStore(Context context)
    {
        try
        {
            if (isMarketInstalled(context))
                openMarketPro(context);
            else
                openMarketPage(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once from the first context passed and reused afterwards by the recent-list load and
     * save.
     */
    public static SharedPreferences getPreferences(Context context)
    {
        if (sharedPrefs == null) {
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPrefs;
    }
    
    // Number of emojis shown on one page
    static int getPageSize(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;

        // 21 fills 7 columns by 3 rows and 20 fills 10 columns by 2 rows, matching
        // createEmojiGrid.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return 21;
        }
        else {
            return 20;
        }
    }
    
    /**
     * Builds and caches the first category's pages, then schedules page 1 two seconds later.
     */
    final void refreshFirstPage()
    {
        EmojiParser emparser = EmojiParser.getInstance().reload();
        if (emparser.isPackageAvailable()) {
            // The result is not used; the call only fills the caches ahead of time.
            getEmojiPage(0, this.itemClickListener);

            postPageOneLoad();
        }
    }
    
    /**
     * Must run after initEmojiKeyboard, as it looks up the recent button in the inflated layout;
     * getPreferences comes first because loadRecentList reads sharedPrefs.
     */
    private void setupViews(Context context)
    {
        getPreferences(context);
        loadRecentList();

        ImageButton imageButton = (ImageButton)findViewById(getResourceId("recent", "id"));
        imageButton.setOnClickListener(new RecentClickListener(this));
    }

    /**
     * Each postPage...Load method schedules its runnable two seconds later on this view's handler,
     * so it runs on the thread that built the view.
     */
    private void postPageOneLoad()
    {
        this.handler.postDelayed(new PageOneRunnable(this), 2000L);
    }

    /**
     * Reads the default preferences afresh on every call instead of the cached sharedPrefs, so a
     * change takes effect at once.
     */
    private static boolean isPreviewEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_show_emojipreview", false);
    }

    private static boolean isMarketInstalled(Context context) {
        Context otherContext = null;

        try {
            // Any failure, such as the package missing, means the store app is not installed.
            otherContext = context.createPackageContext("com.android.vending", Context.CONTEXT_IGNORE_SECURITY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            otherContext = null;
        }

        if (otherContext == null) {
            return false;
        }

        return true;
    }

    final void postPageTwoLoad()
    {
        this.handler.postDelayed(new PageTwoRunnable(this), 2000L);
    }

    final void postPageThreeLoad()
    {
        this.handler.postDelayed(new PageThreeRunnable(this), 2000L);
    }
    
    /**
     * Fallback web listing, opened through an ACTION_VIEW intent.
     */
    private static void openMarketPage(Context context) {
        Uri marketUri = Uri.parse("http://market.android.com/details?id=com.brimetia.mms.emoji");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(marketUri);
        // A new task is needed to start an activity from a non-activity context.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
    }

    final void postPageFourLoad()
    {
        this.handler.postDelayed(new PageFourRunnable(this), 2000L);
    }
    
    private static void openMarketPro(Context context) {
        Uri marketUri = Uri.parse("market://details?id=com.brimetia.mms.emoji&feature=top-free");
        Intent marketIntent = new Intent();
        marketIntent.setData(marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
    }
    
    /**
     * Rebuilds the whole view from the layout chosen by keyboardLayoutMode. scrollLayout and
     * pageController must be set before showEmojiPage, which adds pages to the first and binds the
     * second. Category 0 is shown with all its pages, scrolling is switched off and every button
     * is wired; tags 0 to 4 mark the category buttons from smile to symbol.
     */
    private void initEmojiKeyboard()
    {
        long startTime = System.currentTimeMillis();
        removeAllViews();

        if (keyboardLayoutMode == 1) {
            LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(LayoutResources.keyboard, this);
        } else {
            LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(LayoutResources.keyboard_ios7, this);
        }
        
        // On the first build scrollLayout is still null and tabButtonIds is empty, so this does
        // nothing; on a rebuild it empties the old scroll layout and deselects the tabs found in
        // the new layout.
        clearSelections();
        previewEdit = (EditText)findViewById(IdResources.emojipreview);

        this.pageController = new EmojiPageController(this);
        this.scrollLayout = ((ScrollLayout)findViewById(getResourceId("ScrollLayoutTest", "id")));
        this.currentTab = 0;

        if (imeService != null)
        {
            // The string the service returns for getEmojiAt(2) sets showPreview when it equals
            // "true", ignoring case; with no service the previous value stays.
            if (imeService.getEmojiAt(2).equalsIgnoreCase("true"))
            {
                this.showPreview = true;
            }
            else
            {
                this.showPreview = false;
            }

        }
        showEmojiPage(0, this.itemClickListener, 0);
        this.scrollLayout.setNoScroll(true);

        for (int i = 0; i < 5; i++) {
            this.tabSelectionFlags.add(Integer.valueOf(0));
        }

        ImageButton sendButton = (ImageButton)findViewById(IdResources.send_button_emoji);
        // The send button exists only in some layouts, so a missing one is skipped.
        if (sendButton != null)
        {
            sendButton.setOnClickListener(new SendClickListener(this));
        }
        updatePreviewVisibility(getContext());

        this.tabClickListener = new TabClickListener(this);
        // The recent button is listed here so that clearSelections deselects it too, although its
        // click listener is set in setupViews.
        this.tabButtonIds.add(Integer.valueOf(getResourceId("smile", "id")));
        this.tabButtonIds.add(Integer.valueOf(getResourceId("flower", "id")));
        this.tabButtonIds.add(Integer.valueOf(getResourceId("bell", "id")));
        this.tabButtonIds.add(Integer.valueOf(getResourceId("vehicle", "id")));
        this.tabButtonIds.add(Integer.valueOf(getResourceId("symbol", "id")));
        this.tabButtonIds.add(Integer.valueOf(getResourceId("recent", "id")));

        ImageButton imageButton = (ImageButton)findViewById(getResourceId("smile", "id"));
        imageButton.setTag(Integer.valueOf(0));
        imageButton.setOnClickListener(this.tabClickListener);
        // Starts selected to match category 0, which is shown above.
        imageButton.setSelected(true);

        imageButton = (ImageButton)findViewById(getResourceId("flower", "id"));
        imageButton.setTag(Integer.valueOf(1));
        imageButton.setOnClickListener(this.tabClickListener);

        imageButton = (ImageButton)findViewById(getResourceId("bell", "id"));
        imageButton.setTag(Integer.valueOf(2));
        imageButton.setOnClickListener(this.tabClickListener);

        imageButton = (ImageButton)findViewById(getResourceId("vehicle", "id"));
        imageButton.setTag(Integer.valueOf(3));
        imageButton.setOnClickListener(this.tabClickListener);
        
        imageButton = (ImageButton)findViewById(getResourceId("symbol", "id"));
        imageButton.setTag(Integer.valueOf(4));
        imageButton.setOnClickListener(this.tabClickListener);

        ImageButton keyboardButton = (ImageButton)findViewById(getResourceId("keyboard", "id"));
        keyboardButton.setOnClickListener(new ActionClickListener(this));

        RepeatButton backEmojiBtn = (RepeatButton)findViewById(getResourceId("backemoji", "id"));
        backEmojiBtn.setOnClickListener(new BackClickListener(this));
        // The repeat listener is registered with a 50 ms interval argument.
        backEmojiBtn.setRepeatListener(new PressRepeatListener(this), 50L);

        Log.e("LOADEMOJI", "initEmoji:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Empties the scroll layout and deselects every tab button listed in tabButtonIds, skipping
     * ids that are not found in the current layout.
     */
    final void clearSelections()
    {
        if (this.scrollLayout != null) {
            this.scrollLayout.removeAllViews();
        }

        for (int buttonIndex = 0; buttonIndex < this.tabButtonIds.size(); buttonIndex++) {
            ImageButton imageBtn = (ImageButton)findViewById(this.tabButtonIds.get(buttonIndex));
            if (imageBtn != null)
            {
                imageBtn.setSelected(false);
            }
        }

    }
    
    /**
     * Underlined blue link text; a tap goes to BuyProClickListener.
     */
    private TextView createBuyProView()
    {
        TextView buyTextView = new TextView(this.context);
        buyTextView.setText(Html.fromHtml("<u>Pls buy the pro for more emojis support...</u>"));
        buyTextView.setTextColor(Color.BLUE);
        buyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        buyTextView.setOnClickListener(new BuyProClickListener(this));

        return buyTextView;
    }

    /**
     * Deletes both in the host field through the service and in the preview field.
     */
    final void sendBackspace()
    {
        imeService.onDelete();

        deleteBackward(previewEdit);
    }

    /**
     * Reads the comma list written by saveRecentList into an empty recent list; a list already in
     * memory is at least as new as the saved one and stays. Strings of 100 or more chars, longer
     * than a full page of three-digit ids, are ignored, and parsing stops at the first bad
     * entry. Needs sharedPrefs already set by getPreferences.
     */
    private void loadRecentList()
    {
        String recent = sharedPrefs.getString("plugin_emoji_recent_list", "");
        if (recentEmojis.isEmpty() && (recent != null) && (recent.length() > 0) && (recent.length() < 100)) {
            String[] recentlist = recent.split(",");

            if (recentlist != null) {
                for (int index = 0; index < recentlist.length; index++)
                    try {
                        recentEmojis.add(Integer.valueOf(Integer.parseInt(recentlist[index])));
                    } catch (Exception e) {
                        break;
                    }
            }
        }
    }

    /**
     * Writes e.g. [5, 12, 3] as "5,12,3": a comma follows each entry and the last one is cut off.
     * An empty list stores an empty string, which loadRecentList skips. Needs sharedPrefs set by
     * getPreferences.
     */
    private void saveRecentList()
    {
        if (recentEmojis.size() > 0) {
            StringBuffer recentList = new StringBuffer();

            for (int index = 0; index < recentEmojis.size(); index++) {
                recentList.append(recentEmojis.get(index) + ",");
            }

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("plugin_emoji_recent_list", recentList.toString().substring(0, recentList.length() - 1));
            editor.commit();
        } else {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("plugin_emoji_recent_list", "");
            editor.commit();
        }
    }

    /**
     * Clears only the grid cache; drawables stay in loadedPages, so the rebuild reuses them. The
     * flag is cleared only after the rebuild.
     */
    public void reloadIfChanged(Context context)
    {
        if (needsReload) {
            gridPageCache.clear();
            initEmojiKeyboard();
            setupViews(context);
            needsReload = false;
        }
    }

    /**
     * Handles taps on category pages; it is passed to showEmojiPage and refreshFirstPage.
     */
    public AdapterView.OnItemClickListener itemClickListener = new PagedEmojiClickListener(this);
    public AdapterView.OnItemClickListener recentClickListener = new MappedEmojiClickListener(this);

    /**
     * keyboardMode is read on the next initEmojiKeyboard; the service is static, so it replaces
     * the one set by any other instance.
     */
    public void setEmojiInput(EmojiActionListener emojiActionListener, int keyboardMode)
    {
        EmojiKeyboard.imeService = emojiActionListener;
        this.keyboardLayoutMode = keyboardMode;
    }

    /**
     * Showing first applies any pending reload, then builds the view once if scrollLayout is still
     * null. Hiding does nothing before the first build; after it, hiding hides the view and saves
     * the recent list.
     */
    public void showEmojiKeyboard(boolean showKeyboard)
    {
        if (showKeyboard) {
            reloadIfChanged(getContext());
            if (this.scrollLayout == null) {
                initEmojiKeyboard();
                setupViews(getContext());
            }
            setVisibility(VISIBLE);
        } else if (this.scrollLayout != null) {
            setVisibility(GONE);
            saveRecentList();
        }

        Log.e("EmojiKeyboard", "showEmojiKeyboard:" + showKeyboard);
    }

    /**
     * Shows or hides the preview panel from the preference and returns the preference; the local
     * showPreview hides the static field of that name, which stays unchanged.
     */
    public boolean updatePreviewVisibility(Context context)
    {
        boolean showPreview = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_show_emojipreview", false);
        View emoji_panel = findViewById(IdResources.emoji_panel);

        if (showPreview)
        {
            emoji_panel.setVisibility(VISIBLE);
        }
        else
        {
            emoji_panel.setVisibility(GONE);
        }

        return showPreview;
    }

    /**
     * Draws the view into an ARGB bitmap of its current size and writes it as a full-quality PNG
     * to a fixed path on external storage; write errors are printed and dropped.
     */
    public void getCurrentSnapshot()
    {
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        draw(c);
        try
        {
            FileOutputStream fos = new FileOutputStream("/sdcard/emojikeyboard.png");
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmojiEdit(EditText editText)
    {
        emojiEdit = editText;
    }

    /**
     * Same as setEmojiInput with mode 1, which selects LayoutResources.keyboard.
     */
    public void setILatinIME(EmojiActionListener emojiActionListener)
    {
        EmojiKeyboard.imeService = emojiActionListener;

        this.keyboardLayoutMode = 1;
    }
}
