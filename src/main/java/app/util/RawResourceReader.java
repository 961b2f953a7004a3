/*
 * Opens a raw resource by id through the application context; the caller must close the returned
 * stream.
 */
package app.util;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;

public class RawResourceReader {

    public static InputStream openRawResource(int resId) {
        return Utils.getApp().getResources().openRawResource(resId);
    }
}
