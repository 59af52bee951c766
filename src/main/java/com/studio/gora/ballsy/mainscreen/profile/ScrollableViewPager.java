/*
 * A ViewPager whose page swiping can be turned off: while disabled it never intercepts touches, so
 * child views keep them.
 */
package com.studio.gora.ballsy.mainscreen.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {
    
    public static final String TAG = "CustomViewPager";
    
    /**
     * Starts enabled; ProfileFragment switches it off during pinch zoom.
     */
    private boolean enabled = true;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Exceptions thrown by ViewPager's own interception are printed and treated as not
        // intercepting.
        try {
            if (!this.enabled) {
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
