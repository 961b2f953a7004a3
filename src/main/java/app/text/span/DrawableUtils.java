/*
 * Returns a tinted drawable: the input is wrapped by DrawableCompat and mutated so the tint does
 * not reach other drawables that share its state, and null input gives null.
 */
package app.text.span;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable d = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
            d = DrawableCompat.wrap(drawable).mutate();
        }
        DrawableCompat.setTint(d, color);
        return d;
    }
}
