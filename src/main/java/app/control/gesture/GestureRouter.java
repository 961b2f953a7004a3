/*
 * Remote model returned by GesturePresenter.createRouter; it adds nothing to RemoteModel.
 */
package app.control.gesture;

import app.remote.RemoteModel;

public class GestureRouter extends RemoteModel {

}
