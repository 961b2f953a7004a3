/*
 * Fills a solid rectangle, width wide and as tall as the line, in the leading margin of every line
 * the span covers, and reserves width plus gap.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;

public class SquareBulletSpan implements LeadingMarginSpan {

    public final int width;
    public final int gap;
    public final int color;

    public SquareBulletSpan(@ColorInt int color, int width, int gap) {
        this.color = color;
        this.width = width;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return width + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Paint style and colour are saved and restored so that text drawn after the margin keeps
        // its own.
        Paint.Style style = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // For x 0, width 6 and dir 1, the rectangle runs from 0 to 6.
        canvas.drawRect(x, top, x + width * dir, bottom, paint);
        paint.setStyle(style);
        paint.setColor(oldColor);
    }
}
