/*
 * Tagged info and error logging calls whose bodies are empty, so calling them has no effect.
 */
package app.util;

public class Logger {

    public static void logInfo(String tag, String message) {
    }

    public static void logError(String tag, Throwable exception) {
    }
}
