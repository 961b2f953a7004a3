package app.util;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResourceHelper {
    public static int getColor(int resID) {
        int color = ContextCompat.getColor(Utils.getApp(), resID);
        return color;
    }

    public static String getString2(int resId) {
        return Utils.getApp().getString(resId);
    }
}
