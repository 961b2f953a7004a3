package app.control.lock;

/**
 * 中控
 */

public class LockRouterImpl extends LockRouter {

}
