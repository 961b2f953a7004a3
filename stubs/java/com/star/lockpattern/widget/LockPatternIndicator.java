// Stand-in for com.star.lockpattern's LockPatternIndicator (not served): a small 3x3 grid showing a pattern's cells.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LockPatternView.Cell> cells = new ArrayList<>();

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        cells.clear();
        cells.addAll(pattern);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - size * 3) / 2;
        float top = (getHeight() - size * 3) / 2;
        paint.setStrokeWidth(size * 0.08f);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = cells.contains(LockPatternView.Cell.of(row, column));
                paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected ? LockPatternView.COLOR_SELECTED : LockPatternView.COLOR_IDLE);
                canvas.drawCircle(left + (column + 0.5f) * size, top + (row + 0.5f) * size, size * 0.3f, paint);
            }
        }
    }
}
