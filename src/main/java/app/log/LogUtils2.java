/*
 * Sends messages to Android's log at error level under the tag "LOG" and then to writeToFile,
 * whose body is empty, so nothing reaches a file. The enabled flag that gates this is set to true
 * once in the static block, where the other static fields are computed too.
 */
package app.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志管理
 */
public class LogUtils2 {
    public static final Boolean enabled;//是否输出日志
    private final static String LOG_DIR;
    private final static String LINE_SEP;
    private final static SimpleDateFormat DATE_FORMAT;

    static {
        enabled = true;
        LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "motorcycle_log" + File.separator;
        System.getProperty("file.separator");
        LINE_SEP = System.getProperty("line.separator");
        DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ", Locale.getDefault());
    }

    public static void log(String msg) {
        if (enabled) {
            Log.e("LOG", msg);
            writeToFile(msg);
        }
    }

    public static void writeToFile(String message) {
        // 目前不写入文件
    }
}
