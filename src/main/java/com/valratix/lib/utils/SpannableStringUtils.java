/*
 * Holds span classes for styled text; CustomTypefaceSpan puts its typeface on the paint both when
 * text is measured and when it is drawn, so line widths match the drawn glyphs.
 */
package com.valratix.lib.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Spans for styled strings.
 */
public class SpannableStringUtils {

    /**
     * Draws and measures its text with the given typeface.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        public CustomTypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        public void apply(Paint paint) {
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as NORMAL style.
            int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
            // Keeps bold and italic that the typeface itself lacks.
            int fake = oldStyle & ~typeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // Example: an old BOLD|ITALIC paint over a plain typeface gives fake ==
                // BOLD|ITALIC, so it gets fake bold and this -0.25 skew, the usual synthetic
                // italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }
    }
}
