/*
 * Key model returned by GesturePresenterImpl.createRouter; it declares no members.
 */
package app.control.gesture;

import app.remote.KeyModel;

public class GestureRouterImpl extends KeyModel {
}
