package app.device.control;

/**
 * MVP - model 实现类
 */
public class ControlModelImpl extends ControlModel {
}
