package com.studio.gora.ballsy.utils.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch listener that turns the raw events of a view into a single tap, a vertical swipe and a
 * pinch. Subclasses override the callbacks they need; the defaults do nothing. While a pinch is in
 * progress no tap or swipe is reported, so subclasses that override onScaleStart or onScaleEnd
 * must call super.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private boolean scaling = false;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        // The down event must be consumed, or the view gets none of the later events.
        return handled || scaling || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Returns true when the tap was handled.
     */
    public boolean onSingleTap() {
        return false;
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void onScaleStart(ScaleGestureDetector detector) {
        scaling = true;
    }

    public void onScale(ScaleGestureDetector detector) {
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return !scaling && onSingleTap();
        }

        /**
         * Only a mostly vertical fling long and fast enough is a swipe: moving down 300 px and
         * right 50 px is a swipe to the bottom.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (scaling || e1 == null || e2 == null) {
                return false;
            }
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            if (Math.abs(diffY) > Math.abs(diffX) && Math.abs(diffY) > SWIPE_THRESHOLD
                    && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                return true;
            }
            return false;
        }
    }

    private final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            onScaleStart(detector);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            OnSwipeTouchListener.this.onScale(detector);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            OnSwipeTouchListener.this.onScaleEnd(detector);
        }
    }
}
