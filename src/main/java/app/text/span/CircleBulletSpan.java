/*
 * Draws a filled circle in the leading margin of the first line of its span, and reserves the
 * diameter plus a gap on every line.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class CircleBulletSpan implements LeadingMarginSpan {

    public final int color;
    public final int radius;
    public final int gap;

    /**
     * Created once per span, with its radius, on the first draw on a hardware-accelerated canvas.
     */
    public Path circlePath;

    public CircleBulletSpan(int color, int radius, int gap) {
        this.color = color;
        this.radius = radius;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // For example, radius 4 and gap 10 reserve 18 px.
        return 2 * radius + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span begins gets a bullet, and the text must be Spanned for the
        // cast to work.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint is shared with text drawing, so its style and colour are saved here and
            // put back after the circle is drawn.
            Paint.Style style = p.getStyle();
            int oldColor = p.getColor();
            p.setColor(color);
            p.setStyle(Paint.Style.FILL);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                if (c.isHardwareAccelerated()) {
                    if (circlePath == null) {
                        circlePath = new Path();
                        circlePath.addCircle(0.0f, 0.0f, radius, Path.Direction.CW);
                    }
                    c.save();
                    // The path is centred at the origin, so translating to the bullet centre
                    // places it. dir is -1 for right-to-left text, which moves the centre to the
                    // left of x.
                    c.translate(x + dir * radius, (top + bottom) / 2.0f);
                    c.drawPath(circlePath, p);
                    c.restore();
                } else {
                    c.drawCircle(x + dir * radius, (top + bottom) / 2.0f, radius, p);
                }
            }
            p.setColor(oldColor);
            p.setStyle(style);
        }
    }
}
