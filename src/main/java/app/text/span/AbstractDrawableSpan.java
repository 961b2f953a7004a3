/*
 * Replaces a run of text with a Drawable that a subclass builds and that is cached behind a weak
 * reference, so measuring and drawing rebuild it once it has been reclaimed. getSize widens the
 * line's font metrics when the drawable is taller than the text, and draw shifts the canvas to
 * place the drawable by the alignment code.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Alignment values: 0 bottom, 1 baseline, 2 center, 3 top.
 */
public abstract class AbstractDrawableSpan extends ReplacementSpan {

    /**
     * Lazily created in {@link #getDrawable()}
     */
    public WeakReference<Drawable> drawableRef;
    public final int alignment;

    public AbstractDrawableSpan(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Your subclass must implement this method to provide the drawable to be
     * drawn.
     */
    public abstract Drawable createDrawable();

    /**
     * Returns the cached Drawable, creating it when the cache is empty.
     */
    public final Drawable getDrawable() {
        // A null result from createDrawable is cached as a weak reference to null, so creation is
        // tried again on every call.
        Drawable dr = drawableRef != null ? drawableRef.get() : null;
        if (dr == null) {
            dr = createDrawable();
            drawableRef = new WeakReference<>(dr);
        }
        return dr;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // A source that failed to load gives no drawable and takes no room.
        if (drawable == null) return 0;
        Rect rect = drawable.getBounds();
        // Example: ascent -20 and descent 5 give 25. A 40 px drawable adds 15, so top alignment
        // makes descent 20, bottom makes ascent -35, center moves each by 7, and baseline makes
        // ascent -40 when fm.descent is 5.
        int textHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        if (fm != null && rect.height() > textHeight) {
            if (alignment == 3) {
                fm.descent += rect.height() - textHeight;
            } else if (alignment == 2) {
                fm.ascent -= (rect.height() - textHeight) / 2;
                fm.descent += (rect.height() - textHeight) / 2;
            } else if (alignment == 1) {
                fm.ascent -= rect.height() - textHeight + fm.descent;
            } else {
                fm.ascent -= rect.height() - textHeight;
            }
        }
        // The width is rect.right, which equals the drawable's width when its bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        Rect rect = drawable.getBounds();
        canvas.save();
        float textHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        // This first puts the drawable's bottom on the line bottom. For example, bottom 100, text
        // height 25 and a 10 px drawable give 90; center then subtracts 7.5, and the int keeps 82.
        int transY = bottom - rect.bottom;
        if (rect.height() < textHeight) {
            if (this.alignment == 1) {
                transY -= paint.getFontMetricsInt().descent;
            } else if (this.alignment == 2) {
                transY -= (textHeight - rect.height()) / 2;
            } else if (this.alignment == 3) {
                transY -= (textHeight - rect.height());
            }
        } else {
            if (this.alignment == 1) {
                transY -= paint.getFontMetricsInt().descent;
            }
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
