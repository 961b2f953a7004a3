/*
 * Provides a static init hook that takes the Application; its body is empty, so calling it has no
 * effect.
 */
package app.log;

import android.app.Application;

public class AppInitializer {

    public static void init(Application app) {
    }
}
