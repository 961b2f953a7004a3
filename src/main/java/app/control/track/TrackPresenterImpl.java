/*
 * Concrete track presenter whose createRouter yields a TrackRouterImpl; its init and start hooks
 * are empty.
 */
package app.control.track;

/**
 * 行车管理
 */

public class TrackPresenterImpl extends TrackPresenter {

    @Override
    public TrackRouter createRouter() {
        return new TrackRouterImpl();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }
}
