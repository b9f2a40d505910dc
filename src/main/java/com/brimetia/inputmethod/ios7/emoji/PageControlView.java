/*
 * Draws page dots for a ScrollLayout. bindScrollLayout takes the layout's child count as the page
 * total, draws the dots for its current screen and registers a PageChangeForwarder on it;
 * setCurrentIndex redraws for a given page. Dots come in groups of at most 15, with the current
 * page in the focused bitmap, and mode 0 shows a "Recents" label instead. The two bitmaps are
 * static, so each new instance reloads them for all.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageControlView extends LinearLayout
{
    /**
     * 0 shows the label and any other value the dots; setMode does not redraw, so a change shows
     * on the next update.
     */
    private int displayMode = 1;
    private static Bitmap normalBitmap = null;
    private static Bitmap focusedBitmap = null;
    private Context context;
    private int pageCount;

    public PageControlView(Context context)
    {
        super(context);

        initBitmaps(context);
    }

    public PageControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initBitmaps(context);
    }

    /**
     * Returns the resource scaled to half its width and height, e.g. 24x24 to 12x12, or null when
     * no context is given.
     */
    private Bitmap loadScaledBitmap(Context resContext, int resId)
    {
        Bitmap bitmap = null;

        if (resContext != null) {
            BitmapDrawable drawable = (BitmapDrawable)resContext.getResources().getDrawable(resId);
            Bitmap resizedBitmap = drawable.getBitmap();
            bitmap = Bitmap.createScaledBitmap(resizedBitmap, resizedBitmap.getWidth() / 2, resizedBitmap.getHeight() / 2, true);
        }

        return bitmap;
    }

    void updateIndicators(int currentPage)
    {
        removeAllViews();

        if (this.displayMode == 0) {
            TextView desText = new TextView(this.context);
            desText.setText("Recents");
            addView(desText);
        } else {
            int currentPageNumber = currentPage + 1;
            int totalPages = this.pageCount;
            // First page of the group of 15 indicators that contains the current page
            int currentPagesToDraw = currentPageNumber % 15 == 0 ? currentPageNumber / 15 - 1 : currentPageNumber / 15;

            // E.g. page index 15 is page number 16: 16/15 = 1, so the group starts at 15 and dots
            // for numbers 16 to 30 are drawn, capped by the total. Number 15 gives 15%15 == 0 and
            // so 0, which keeps it in the first group.
            currentPagesToDraw *= 15;

            if (currentPagesToDraw < 0 ) {
                currentPagesToDraw = 0;
            }

            // With one page or none, no dots are drawn.
            if (totalPages > 1) {
                for (int pageIndex = 0; (pageIndex < 15) && (currentPagesToDraw + pageIndex + 1 <= totalPages); pageIndex++) {
                    if (totalPages < 2) {
                        break;
                    }

                    ImageView imageView = new ImageView(this.context);

                    if (currentPagesToDraw + pageIndex + 1 == currentPageNumber) {
                        imageView.setImageBitmap(focusedBitmap);
                    } else {
                        imageView.setImageBitmap(normalBitmap);
                    }

                    addView(imageView);
                }
            }
        }
    }
    private void initBitmaps(Context context) {
        this.context = context;
        focusedBitmap = loadScaledBitmap(context, DrawableIds.page_indicator_focused);
        normalBitmap = loadScaledBitmap(context, DrawableIds.page_indicator);
    }
    
    public void bindScrollLayout(ScrollLayout scrollLayout)  {
        // The count is fixed at bind time, so pages added later need another bind.
        this.pageCount = scrollLayout.getChildCount();

        updateIndicators(scrollLayout.getCurScreen());
        scrollLayout.setOnScreenChangeListener(new PageChangeForwarder(this));
    }

    public void setCurrentIndex(int currentPage) {
        updateIndicators(currentPage);
    }

    public void setMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
