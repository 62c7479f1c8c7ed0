/*
 * A ScrollView whose scrolling can be switched off and on with setScrollingEnabled; scrolling
 * starts enabled.
 */
package com.selritra.platform.android.ui.registration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    public boolean isScrollable() {
        return scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are never intercepted, so child views keep receiving the whole
        // gesture.
        if (!scrollingEnabled)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Don't do anything with touch events
        // if scrolling is disabled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN declines the gesture, so this view gets no later
            // events for it. The else branch therefore only sees gestures whose down event was
            // accepted while scrolling was enabled.
            return scrollingEnabled ? super.onTouchEvent(ev)
                    : scrollingEnabled;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
