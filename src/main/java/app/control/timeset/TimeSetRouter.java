/*
 * Router base for the time-setting screen; it declares no routes of its own.
 */
package app.control.timeset;

import app.mvp.BaseRouter;

public abstract class TimeSetRouter extends BaseRouter {

}
