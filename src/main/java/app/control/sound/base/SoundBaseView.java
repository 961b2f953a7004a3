package app.control.sound.base;

import app.mvp.BaseView;

/**
 * 声音类通用管理页
 */

public abstract class SoundBaseView extends BaseView<SoundBasePresenter> {

}
