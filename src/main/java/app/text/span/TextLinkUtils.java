/*
 * Turns the URLSpans of spanned text into clickable spans that pass the URL to an
 * OnLinkClickListener, and puts the result into a TextView. processSpans copies the text into a
 * TextSpanBuilder, swaps each URLSpan for a callback span over the same range and rebuilds each
 * ForegroundColorSpan. applyLinks adds LinkMovementMethod so taps reach those spans, and
 * restoreMovementMethod puts back the TextView's default movement method through reflection.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.callback.OnLinkClickListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TextLinkUtils {

    public static void applyLinks(TextView textView, CharSequence rawText, OnLinkClickListener listener) {
        if (textView == null) {
            return;
        }
        // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        rawText = processSpans(textView.getContext(), rawText, listener);
        // The highlight is fully transparent, so a tapped link shows no selection colour.
        textView.setHighlightColor(Color.parseColor("#00000000"));
        textView.setText(rawText);
    }

    public static CharSequence processSpans(Context context, CharSequence text, OnLinkClickListener listener) {
        // Only SpannedString and SpannableString are processed; other types, such as
        // SpannableStringBuilder or String, are returned unchanged.
        if (!TextUtils.isEmpty(text) && (text instanceof SpannedString || (text instanceof SpannableString))) {
            Spanned spanned = ((Spanned) text);
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            // The builder is made from the same text, so it carries these same span objects and
            // can find their ranges when they are used as anchors.
            TextSpanBuilder b = new TextSpanBuilder(context, spanned);
            if (spans != null) {
                for (int i = 0; i < spans.length; i++) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        // The link span is attached before the URLSpan is removed, because
                        // attachSpanAt reads its range from the anchor. If the anchor were removed
                        // first, the range would be -1 and the link would be skipped. The new span
                        // uses the default exclusive flags, not the URLSpan's flags.
                        b.attachSpan(createLinkSpan(spans[i].getURL(), listener), spans[i]);
                    }
                    b.removeSpan(spans[i]);
                }
            }

            ForegroundColorSpan[] foregroundColorSpans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
            if (foregroundColorSpans != null) {
                for (int i = 0; i < foregroundColorSpans.length; i++) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        // Rebuilds each colour through a hex string. Eight digits keep their
                        // alpha, seven are zero-padded to eight, and fewer than six are zero-padded
                        // to RGB and become opaque; for example, 0xFF becomes "#0000ff".
                        String hexColor = Integer.toHexString(foregroundColorSpans[i].getForegroundColor());
                        int hexColorLength = hexColor.length();
                        StringBuilder stringBuilder = new StringBuilder(hexColor);
                        if (hexColorLength < 6) {
                            for (int j = 0; j < 6 - hexColorLength; j++) {
                                stringBuilder.insert(0, "0");
                            }
                        } else if (hexColorLength == 7) {
                            stringBuilder.insert(0, "0");
                        }
                        int colorInt = Color.parseColor("#" + stringBuilder.toString());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorInt);
                        // This follows the same attach-then-remove order as for links, so the
                        // rebuilt colour covers the old range.
                        b.attachSpanAt(foregroundColorSpan, foregroundColorSpans[i]);
                    }
                    b.removeSpan(foregroundColorSpans[i]);
                }
            }
            // No pending text is set, so build only returns the edited builder.
            return b.build();
        }
        return text;
    }

    public static ClickableSpan createLinkSpan(String actionUrl, OnLinkClickListener listener) {
        return new CallbackClickableSpan(actionUrl, listener) {
            @Override
            public void onClick(@NonNull View textView) {
                if (textView instanceof TextView) {
                    ((TextView) textView).setHighlightColor(Color.parseColor("#00000000"));
                }
                if (getListener() != null) {
                    getListener().onLinkClick(getUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link text gets no link colour or underline and keeps
                // the surrounding style; only the shadow is cleared.
                ds.clearShadowLayer();
            }
        };
    }

    public static void restoreMovementMethod(TextView textView) {
        if (textView != null) {
            try {
                // getDefaultMovementMethod is protected, and invoke calls the view's own override
                // if it has one. If the method is missing, the movement method is cleared; other
                // reflection failures leave the current one in place.
                Method method = TextView.class.getDeclaredMethod("getDefaultMovementMethod");
                method.setAccessible(true);
                textView.setMovementMethod((MovementMethod) method.invoke(textView));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                textView.setMovementMethod(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
