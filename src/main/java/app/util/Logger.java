package app.util;

public class Logger {

    public static void logInfo(String mg, String v) {
    }

    public static void logError(String key, Throwable exception) {
    }
}
