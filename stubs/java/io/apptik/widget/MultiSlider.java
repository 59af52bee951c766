package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for io.apptik.widget:multislider. The only version served (1.2) lacks
 * OnTrackingChangeListener and setOnTrackingChangeListener, which the app calls. This is a small
 * two-thumb range slider with only the members the app uses: it draws a track with two round
 * thumbs, moves the thumb nearest to a touch and reports values and tracking to the listeners.
 * Thumb 0 never goes above thumb 1.
 */
public class MultiSlider extends View {

    private final Thumb[] thumbs = {new Thumb(0), new Thumb(1)};
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private int min = 0;
    private int max = 100;
    private Thumb tracked;

    private OnThumbValueChangeListener valueChangeListener;
    private OnTrackingChangeListener trackingChangeListener;

    /**
     * attrs goes only to View, so the library's layout attributes, such as the thumb count or the
     * scale bounds, have no effect here. The slider always has two thumbs on 0 to 100 until setMin
     * or setMax is called.
     */
    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        rangePaint.setStrokeWidth(3 * density);
        thumbs[1].value = max;
    }

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);
    }

    public class Thumb {
        private final int index;
        private int value;

        Thumb(int index) {
            this.index = index;
        }

        /**
         * Clamps the value between the slider bounds and the other thumb, then reports a change.
         */
        public Thumb setValue(int value) {
            int low = index == 0 ? min : thumbs[0].value;
            int high = index == 0 ? thumbs[1].value : max;
            value = Math.max(low, Math.min(value, high));
            if (value != this.value) {
                this.value = value;
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(MultiSlider.this, this, index, value);
                }
                invalidate();
            }
            return this;
        }
    }

    public Thumb getThumb(int index) {
        return thumbs[index];
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        valueChangeListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        trackingChangeListener = listener;
    }

    /**
     * Thumbs outside the new bounds are moved inside them.
     */
    public void setMax(int max) {
        this.max = max;
        min = Math.min(min, max);
        fitThumbs();
    }

    public void setMin(int min) {
        this.min = min;
        max = Math.max(max, min);
        fitThumbs();
    }

    private void fitThumbs() {
        thumbs[1].value = Math.max(min, Math.min(thumbs[1].value, max));
        thumbs[0].value = Math.max(min, Math.min(thumbs[0].value, thumbs[1].value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float width() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        return max == min ? left() : left() + width() * (value - min) / (max - min);
    }

    private int valueAt(float x) {
        return min + Math.round((x - left()) / width() * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        canvas.drawLine(left(), y, left() + width(), y, trackPaint);
        float x0 = xOf(thumbs[0].value);
        float x1 = xOf(thumbs[1].value);
        canvas.drawLine(x0, y, x1, y, rangePaint);
        canvas.drawCircle(x0, y, thumbRadius, rangePaint);
        canvas.drawCircle(x1, y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearest thumb is taken; on a tie, the one the touch lies beyond.
                float x = event.getX();
                float d0 = Math.abs(x - xOf(thumbs[0].value));
                float d1 = Math.abs(x - xOf(thumbs[1].value));
                tracked = d0 < d1 || (d0 == d1 && x < xOf(thumbs[0].value)) ? thumbs[0] : thumbs[1];
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (trackingChangeListener != null) {
                    trackingChangeListener.onStartTrackingTouch(this, tracked, tracked.value);
                }
                tracked.setValue(valueAt(x));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (tracked != null) {
                    tracked.setValue(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracked != null) {
                    Thumb thumb = tracked;
                    tracked = null;
                    if (trackingChangeListener != null) {
                        trackingChangeListener.onStopTrackingTouch(this, thumb, thumb.value);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
