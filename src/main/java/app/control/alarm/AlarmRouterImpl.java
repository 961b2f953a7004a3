package app.control.alarm;

/**
 * 报警
 */

public class AlarmRouterImpl extends AlarmRouter {

}
