/*
 * Builds styled text in a SpannableStringBuilder seeded with the constructor's text. Callers set
 * public option fields and the pending text. applyPendingSpans appends that text, covers the new
 * range with one span per option that is set, and returns each option to its unset value so the
 * next segment starts clean. attachSpanAt and removeSpan edit spans already in the builder by
 * anchor, and build flushes the pending text and returns the builder itself.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.valratix.lib.utils.SpannableStringUtils;

public class TextSpanBuilder {

    //============================
    // Color Span
    //============================
    @ColorInt
    public int foregroundColor;
    @ColorInt
    public int backgroundColor;
    /**
     * Sentinel for the colour fields: a colour equal to it counts as unset and adds no span.
     */
    @ColorInt
    public int unsetColor = 0x12000000;
    @ColorInt
    public int squareColor;
    //============================
    // Margin Span
    //============================
    public boolean hasLeadingMargin;
    /**
     * firstLineIndent and restIndent are read only when hasLeadingMargin is true.
     */
    public int firstLineIndent;
    public int restIndent;
    public boolean hasCircleBullet;
    /**
     * The bullet settings are read only when hasCircleBullet is true, and they keep their values
     * after it is cleared.
     */
    public int bulletColor;
    public int bulletRadius;
    public int bulletGap;
    /**
     * The square size and gap are read only when squareColor differs from unsetColor.
     */
    public int squareSize;
    public int squareGap;
    /**
     * -1 means unset; any other value, even 0, adds a SpaceSpan.
     */
    public int spaceWidth;
    //============================
    // Size Span
    //============================
    public int absoluteTextSize;
    /**
     * Chooses dip over pixels for absoluteTextSize and is reset to false along with it.
     */
    public boolean sizeInDip;
    /**
     * relativeSize and scaleX use -1 as unset, so an exact -1.0f adds no span.
     */
    public float relativeSize;
    public float scaleX;
    //============================
    // Style Span
    //============================
    public boolean strikethrough;
    public boolean underline;
    public boolean superscript;
    public boolean subscript;
    /**
     * bold, italic and boldItalic are independent; setting both bold and italic adds two
     * StyleSpans.
     */
    public boolean bold;
    public boolean italic;
    public boolean boldItalic;
    public String fontFamily;
    public Typeface typeface;
    public Layout.Alignment alignment;
    //============================
    // ImageSpan
    //============================
    public int imageAlignment;
    /**
     * When more than one image source is flagged, bitmap wins, then drawable, then URI, then
     * resource. Only the source that is used gets cleared, so the others carry over to the next
     * segment.
     */
    public boolean hasDrawable;
    public Drawable drawable;
    public boolean hasBitmap;
    public Bitmap bitmap;
    public boolean hasResource;
    @DrawableRes
    public int drawableRes;
    public boolean hasUri;
    public Uri uri;
    /**
     * Pending segment text. applyPendingSpans does not clear it, so each call appends it again.
     */
    public CharSequence text;
    //============================
    public ClickableSpan clickableSpan;
    /**
     * Flags for every span of the next segment and for attachSpanAt; they are reset to
     * exclusive-exclusive after each segment.
     */
    public int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    public String urlText;
    /**
     * blurRadius and blurStyle feed a BlurMaskFilter only when hasBlur is true.
     */
    public boolean hasBlur;
    public float blurRadius;
    public BlurMaskFilter.Blur blurStyle;
    public Context context;
    public SpannableStringBuilder builder;

    public TextSpanBuilder(Context context, CharSequence text) {
        foregroundColor = unsetColor;
        backgroundColor = unsetColor;
        squareColor = unsetColor;
        spaceWidth = -1;
        absoluteTextSize = -1;
        relativeSize = -1.0f;
        scaleX = -1.0f;
        // 0 aligns images to the bottom
        imageAlignment = 0;
        // The builder copies the text together with its spans.
        builder = new SpannableStringBuilder(text);
        this.context = context;
    }

    public final void applyPendingSpans() {
        // With no text, the method returns before any reset, so every option that is set stays for
        // the next call.
        if (text == null || text.length() == 0) {
            return;
        }
        // Example: the builder holds "Hi " and the text is "there", so the new spans cover 3 to 8.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (backgroundColor != unsetColor) {
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
            backgroundColor = unsetColor;
        }
        if (foregroundColor != unsetColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
            foregroundColor = unsetColor;
        }
        if (hasLeadingMargin) {
            builder.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, restIndent), start, end, spanFlags);
            hasLeadingMargin = false;
        }
        if (spaceWidth != -1) {
            builder.setSpan(new SpaceSpan(spaceWidth), start, end, spanFlags);
            spaceWidth = -1;
        }
        if (squareColor != unsetColor) {
            builder.setSpan(new SquareBulletSpan(squareColor, squareSize, squareGap), start, end, spanFlags);
            squareColor = unsetColor;
        }
        if (hasCircleBullet) {
            builder.setSpan(new CircleBulletSpan(bulletColor, bulletRadius, bulletGap), start, end, spanFlags);
            hasCircleBullet = false;
        }
        if (absoluteTextSize != -1) {
            // AbsoluteSizeSpan's dip constructor needs ECLAIR. Below it no span is added, but the
            // option is still reset.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
                builder.setSpan(new AbsoluteSizeSpan(absoluteTextSize, sizeInDip), start, end, spanFlags);
            }
            absoluteTextSize = -1;
            sizeInDip = false;
        }
        if (relativeSize != -1.0f) {
            builder.setSpan(new RelativeSizeSpan(relativeSize),
                    start, end, spanFlags);
            relativeSize = -1.0f;
        }
        if (scaleX != -1.0f) {
            builder.setSpan(new ScaleXSpan(scaleX),
                    start, end, spanFlags);
            scaleX = -1.0f;
        }
        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(),
                    start, end, spanFlags);
            strikethrough = false;
        }
        if (underline) {
            builder.setSpan(new UnderlineSpan(),
                    start, end, spanFlags);
            underline = false;
        }

        if (superscript) {
            builder.setSpan(new SuperscriptSpan(),
                    start, end, spanFlags);
            superscript = false;
        }

        if (subscript) {
            builder.setSpan(new SubscriptSpan(),
                    start, end, spanFlags);
            subscript = false;
        }

        if (bold) {
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    start, end, spanFlags);
            bold = false;
        }
        if (italic) {
            builder.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC),
                    start, end, spanFlags);
            italic = false;
        }
        if (boldItalic) {
            builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
                    start, end, spanFlags);
            boldItalic = false;
        }
        if (fontFamily != null) {
            builder.setSpan(new TypefaceSpan(fontFamily),
                    start, end, spanFlags);
            fontFamily = null;
        }
        if (typeface != null) {
            // Wraps the typeface in the utility library's span type.
            builder.setSpan(new SpannableStringUtils.CustomTypefaceSpan(typeface),
                    start, end, spanFlags);
            typeface = null;
        }
        if (alignment != null) {
            builder.setSpan(new AlignmentSpan.Standard(alignment),
                    start, end, spanFlags);
            alignment = null;
        }
        if ((hasBitmap || hasDrawable || hasUri || hasResource)) {
            if (hasBitmap) {
                builder.setSpan(new ImageResourceSpan(context, bitmap, imageAlignment),
                        start, end, spanFlags);
                bitmap = null;
                hasBitmap = false;
            } else if (hasDrawable) {
                builder.setSpan(new ImageResourceSpan(drawable, imageAlignment),
                        start, end, spanFlags);
                drawable = null;
                hasDrawable = false;
            } else if (hasUri) {
                builder.setSpan(new ImageResourceSpan(context, uri, imageAlignment),
                        start, end, spanFlags);
                uri = null;
                hasUri = false;
            } else {
                builder.setSpan(new ImageResourceSpan(context, drawableRes, imageAlignment),
                        start, end, spanFlags);
                drawableRes = 0;
                hasResource = false;
            }
        }
        if (clickableSpan != null) {
            // The caller's span object is attached as it is, not copied, so setting it again in
            // this builder would move it to the new range.
            builder.setSpan(clickableSpan, start, end, spanFlags);
            clickableSpan = null;
        }
        if (urlText != null) {
            builder.setSpan(new URLSpan(urlText),
                    start, end, spanFlags);
            urlText = null;
        }
        if (hasBlur) {
            builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
            hasBlur = false;
        }
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    public TextSpanBuilder attachSpanAt(@NonNull Object span, ParcelableSpan anchor) {
        // The anchor's range is read from this builder; an absent anchor gives -1, and nothing is
        // attached.
        int start = builder.getSpanStart(anchor);
        int end = builder.getSpanEnd(anchor);
        if (start > -1 && end > -1) {
            // Uses the builder's current spanFlags, not the anchor's flags.
            builder.setSpan(span, start, end, spanFlags);
        }
        return this;
    }

    public TextSpanBuilder attachSpan(@NonNull ClickableSpan span, ParcelableSpan anchor) {
        // Only narrows the span type to ClickableSpan; attachSpanAt does the work.
        attachSpanAt(span, anchor);
        return this;
    }

    public TextSpanBuilder removeSpan(Object span) {
        // Removing a span that is not attached does nothing.
        builder.removeSpan(span);
        return this;
    }

    public SpannableStringBuilder build() {
        // Returns the live builder, not a copy, so later calls on this object change the returned
        // text.
        applyPendingSpans();
        return builder;
    }
}
