// Stand-in for SnappyDB (com.snappydb), whose native store doesn't load on the JVM.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
    /** Opens the default store, a folder under the app's files dir. */
    public static DB open(Context context) throws SnappydbException {
        File dir = new File(context.getFilesDir(), "snappydb");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Can't open " + dir);
        }
        return new DB(dir);
    }
}
