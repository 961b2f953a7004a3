package app.control.track;

/**
 * 行车
 */

public class TrackRouterImpl extends TrackRouter {

}
