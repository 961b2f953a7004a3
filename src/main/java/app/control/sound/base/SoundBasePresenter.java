package app.control.sound.base;

import app.mvp.BasePresenter;

/**
 * 声音类通用管理表
 */

public abstract class SoundBasePresenter extends BasePresenter<SoundBaseView, SoundBaseRouter> {

}
