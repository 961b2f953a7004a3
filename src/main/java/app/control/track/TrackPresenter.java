package app.control.track;

import app.mvp.BasePresenter;

/**
 * 行车类管理表
 */

public abstract class TrackPresenter extends BasePresenter<TrackView, TrackRouter> {

}
