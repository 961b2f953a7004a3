package app.common.base.state;

/**
 * App-wide state flags.
 */
public class AppState {

    public static class DoorNotice {
        /**
         * True while a door opened by shaking waits for the car's B1 reply, which shows the
         * notification. The same array is app.shake.ShakeDetector.State.flags.
         */
        public static final boolean[] pending = new boolean[1];

        public static void init() {
            pending[0] = false;
        }
    }
}
