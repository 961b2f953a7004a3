/*
 * Minimal device presenter: it supplies a FallbackModel and leaves the onCreate and onResume hooks
 * empty.
 */
package app.fallback;

import app.device.base.DeviceModel;
import app.device.base.DevicePresenter;

/**
 * 后备 Presenter
 */
public class FallbackPresenter extends DevicePresenter {

    @Override
    public DeviceModel createModel() {
        return new FallbackModel();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }
}
