/*
 * Concrete time-setting router returned by TimeSetPresenterImpl.createRouter; its body is empty.
 */
package app.control.timeset;

public class TimeSetRouterImpl extends TimeSetRouter {
    
}
