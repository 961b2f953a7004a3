package app.control.track;

import app.mvp.BaseView;

/**
 * 行车类管理页
 */

public abstract class TrackView extends BaseView<TrackPresenter> {

}
