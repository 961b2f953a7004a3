package app.settings;

import app.feature.pagecontract.PageModel;

/**
 * Settings MVP 的 model 实现类
 *
 */

public class SettingsModelImpl extends PageModel {
}
