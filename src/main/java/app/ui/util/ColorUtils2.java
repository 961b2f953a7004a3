/*
 * Resolves a color resource to its int value through the application context.
 */
package app.ui.util;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ColorUtils2 {
    //得到颜色采用系统的
    public static int getColor(@ColorRes int res) {
        return ContextCompat.getColor(Utils.getApp(), res);
    }
}
