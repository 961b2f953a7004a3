package app.settings;

import app.shake.ShakeDetector;

/**
 * Tells the parts that read the settings that a setting has changed.
 */
public class SettingsChange {

    public static class Notifier {
        public static void notifyChanged() {
            // The shake detector reads the shake force again.
            ShakeDetector.getInstance().start();
        }
    }
}
