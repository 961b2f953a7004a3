/*
 * Concrete sound presenter whose createRouter supplies a SoundRouter, typed as the shared
 * SoundBaseRouter. Its init and start hooks are empty.
 */
package app.control.sound;

import app.control.sound.base.SoundBasePresenter;
import app.control.sound.base.SoundBaseRouter;

/**
 * 声音类管理表
 */

public class SoundPresenter extends SoundBasePresenter {

    @Override
    public SoundBaseRouter createRouter() {
        return new SoundRouter();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }
}
