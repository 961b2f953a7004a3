/*
 * Concrete lock presenter whose createRouter yields a LockRouterImpl; its init and start hooks do
 * nothing.
 */
package app.control.lock;

public class LockPresenterImpl extends LockPresenter {

    @Override
    public LockRouter createRouter() {
        return new LockRouterImpl();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }
}
