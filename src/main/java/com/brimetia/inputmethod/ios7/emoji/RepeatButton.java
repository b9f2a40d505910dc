package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button that repeats its action while held: a tap is a plain click, and a long press runs
 * RepeatTask, which calls the repeat listener every repeatInterval ms until the button is released.
 */
public class RepeatButton extends ImageButton {
    /**
     * Default gap in ms between repeats when setRepeatListener is never called.
     */
    long repeatInterval = 500;
    private KeyRepeatListener repeatListener;
    private long startTime;
    private int repeatCount;
    private final RepeatTask repeatTask = new RepeatTask(this);

    public RepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, performLongClick, and so the repeats, would never start.
        setLongClickable(true);
    }

    public void setRepeatListener(KeyRepeatListener listener, long interval) {
        repeatListener = listener;
        repeatInterval = interval;
    }

    /**
     * Starts the repeats; returning true keeps the release from also counting as a click.
     */
    @Override
    public boolean performLongClick() {
        startTime = SystemClock.elapsedRealtime();
        // The count restarts on each press, so the first repeat of every hold reports 0.
        repeatCount = 0;
        post(repeatTask);
        return true;
    }

    /**
     * Passes the time held and the repeat count to the listener; the last call gets a count of -1.
     */
    void performRepeat(boolean last) {
        if (repeatListener != null) {
            repeatListener.onKeyRepeat(this, SystemClock.elapsedRealtime() - startTime, last ? -1 : repeatCount++);
        }
    }
}
