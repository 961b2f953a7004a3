/*
 * Key-based presenter for the gesture screen that supplies a GestureRouterImpl from createRouter;
 * its init and start hooks are empty.
 */
package app.control.gesture;

import app.remote.KeyModel;
import app.remote.KeyPresenter;

public class GesturePresenterImpl extends KeyPresenter {

    @Override
    public KeyModel createRouter() {
        return new GestureRouterImpl();
    }

    @Override
    public void init() {

    }


    @Override
    public void start() {

    }
}
