// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (not served): a vertical wheel of text items.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.scroll.ScrollHandler;
import app.wheel.scroll.SmoothScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WheelView extends View {
    private static final Timer TIMER = new Timer("WheelView", true);

    /** How a scroll ended; both settle on the nearest item. */
    public enum ACTION {
        FLING, DRAG
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new ScrollHandler(this);
    private final GestureDetector gestureDetector;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private boolean centerLabel = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 7;
    private OnItemSelectedListener onItemSelectedListener;
    private SmoothScrollTask scrollTask;
    private int initPosition;
    /** Pixels scrolled from the item at initPosition; the fling task writes it from the timer thread. */
    private volatile float totalScrollY;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                scrollTask = new SmoothScrollTask(WheelView.this, velocityY);
                TIMER.schedule(scrollTask, 0, 5);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = Math.max(0, Math.min(index, items.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    /** The label follows every item, or only the centre one when centerOnly. */
    public void setLabel(String label, boolean centerOnly) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerOnly;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1.0f, Math.min(multiplier, 4.0f));
        requestLayout();
    }

    /** Made odd, so one item sits in the middle. */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final float getItemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final float getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** These wheels stop at their ends. */
    public final boolean isLoop() {
        // Always false in this stub, and it has no setter; the library's WheelView can loop its
        // items when setCyclic(true) is called, which this stub can't.
        return false;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /** Settles on the nearest item inside the ends, then reports it. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float itemHeight = getItemHeight();
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        float snapped = Math.round(totalScrollY / itemHeight) * itemHeight;
        totalScrollY = Math.max(min, Math.min(snapped, max));
        invalidate();
        handler.sendEmptyMessage(3000);
    }

    public final void onItemSelected() {
        // Calls the listener at once; the library's WheelView posts the call to run after a short
        // delay instead.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                float scrolled = totalScrollY + lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY = Math.max(-initPosition * itemHeight,
                        Math.min(scrolled, (items.size() - 1 - initPosition) * itemHeight));
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DRAG);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - base * itemHeight;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int half = itemsVisibleCount / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = initPosition + base + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - shift;
            boolean centre = Math.abs(rowCenter - centerY) < itemHeight / 2;
            paint.setColor(centre ? textColorCenter : textColorOut);
            String text = items.get(index) + (centerLabel && !centre ? "" : label);
            canvas.drawText(text, getWidth() / 2f, rowCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }
}
