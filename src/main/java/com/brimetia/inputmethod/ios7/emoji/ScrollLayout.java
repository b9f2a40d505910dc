package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children side by side, each one screen wide, and shows one screen at a time. A
 * horizontal swipe past half a screen, or a fling, moves to the next or previous screen; taps
 * still reach the children. With noScroll set the content does not follow the finger while it
 * drags, and the screen changes only when it lifts.
 */
public class ScrollLayout extends ViewGroup {
    // Fling speed, in pixels per second, that changes the screen however short the swipe.
    private static final int SNAP_VELOCITY = 600;
    /**
     * Smallest move in pixels, scaled for the screen, that counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private int curScreen = 0;
    private boolean noScroll = false;
    private boolean dragging = false;
    private float downX;
    private float lastX;
    private VelocityTracker velocityTracker;
    private ScreenChangeListener screenChangeListener;
    private DataLoadListener dataLoadListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans x from i*width. With a width of 480, the second page sits at 480 to
            // 960.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
        }
        scrollTo(curScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracked here too because, until the layout takes the gesture, it sees the down and early
        // moves only through interception.
        track(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Returning true takes the gesture from the children. A move within the slop leaves taps
        // to them.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        float x = ev.getX();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (!noScroll) {
                scrollBy((int) (lastX - x), 0);
            }
            lastX = x;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            float moved = downX - x;
            int screen = curScreen;
            // A cancel only snaps back to the current screen.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // A rightward fling or a drag past half the width goes back. On a 480 px layout, a
                // 250 px drag to the right changes the screen.
                if (velocity > SNAP_VELOCITY || moved < -getWidth() / 2) {
                    screen--;
                } else if (velocity < -SNAP_VELOCITY || moved > getWidth() / 2) {
                    screen++;
                }
            }
            snapToScreen(screen, true);
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        return true;
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Shows the screen, clamped to the children. With notify set, a change of screen is passed to
     * both listeners; callers that pass false set the page dots themselves.
     */
    public void snapToScreen(int screen, boolean notify) {
        // Out-of-range requests land on the first or last screen. With no children the max wins,
        // giving 0.
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        boolean changed = screen != curScreen;
        curScreen = screen;
        scrollTo(screen * getWidth(), 0);
        // Listeners hear only real changes, so a snap back to the same screen notifies nobody.
        if (notify && changed) {
            if (screenChangeListener != null) {
                screenChangeListener.onScreenChanged(screen);
            }
            if (dataLoadListener != null) {
                dataLoadListener.onDataLoad(screen);
            }
        }
    }

    public int getCurScreen() {
        return curScreen;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setOnScreenChangeListener(ScreenChangeListener listener) {
        screenChangeListener = listener;
    }

    public void setOnScreenChangeListenerDataLoad(DataLoadListener listener) {
        dataLoadListener = listener;
    }
}
