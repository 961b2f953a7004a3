/*
 * Shake opening model that adds nothing to ShakeBaseModel.
 */
package app.feature.shake;

import app.feature.shake.base.ShakeBaseModel;

public class ShakeOpeningModel extends ShakeBaseModel {
}
