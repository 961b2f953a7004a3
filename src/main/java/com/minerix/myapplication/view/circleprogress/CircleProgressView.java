/*
 * Draws a ring whose coloured arc covers the current percent of a circle, with the percent written
 * in its centre. setCurrent clamps the value and requests a redraw, and onDraw sizes the ring and
 * text from the view's smaller side, so in a non-square view the ring sits at its top-left.
 */
package com.minerix.myapplication.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring from 0 to 100 with the percent in its middle.
 */
public class CircleProgressView extends View {
    public int current;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are set in dp and scaled to pixels by screen density.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xFF444444);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        // Round caps give the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF1C8CF2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(0xFF1C8CF2);
    }

    public void setCurrent(int percent) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0.
        current = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the oval's edge, so insetting by a full stroke width keeps the
        // ring inside the view.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent, so 25
        // gives a quarter ring.
        canvas.drawArc(oval, -90, current * 3.6f, false, progressPaint);
        // Ascent is negative and descent positive, so subtracting their average centres the text
        // vertically on size / 2.
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(current + "%", size / 2, y, textPaint);
    }
}
