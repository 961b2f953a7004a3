/*
 * Empty event type; DeviceInfoPresenter subscribes to it on the EventBus.
 */
package app.event;

public class Type55Event {

}
