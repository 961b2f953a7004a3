/*
 * Converts dp to pixels by truncation, caching the first context's density statically; 10.3dp at
 * density 2 gives 20.
 */
package app.util.units;

import android.content.Context;

public class DensityUtils {
    public static float density;

    public static int dpToPx(float dp, Context context) {
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * density);
    }
}
