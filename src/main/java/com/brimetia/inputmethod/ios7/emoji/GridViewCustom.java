/*
 * A GridView that discards every move touch event before normal dispatch, so dragging never
 * scrolls the grid; down, up and other events pass through.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewCustom extends GridView
{
    public GridViewCustom(Context context)
    {
        super(context);
    }

    public GridViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewCustom(Context context, AttributeSet attr, int defStyle)
    {
        super(context, attr, defStyle);
    }

    // Move events are swallowed so the grid itself never scrolls
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true reports the move as consumed.
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
    
}
