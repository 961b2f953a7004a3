/*
 * Declares the car-control actions a presenter must handle, namely activity results, indexed
 * commands, shakes and the trunk, on top of BasePresenter's pairing of view and model.
 */
package app.carcontrol.base;

import android.content.Intent;

import app.mvp.BasePresenter;

/**
 * 车辆控制 Presenter
 */
public abstract class CarControlPresenterBase extends BasePresenter<CarControlViewBase, CarControlModelBase> {

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void performAction(int index);

    public abstract void onShake();

    public abstract void openTrunk();
}
