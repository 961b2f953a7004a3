/*
 * Abstract model type for the page contract, adding nothing to BaseModel.
 */
package app.feature.pagecontract;

import app.mvp.BaseModel;

public abstract class PageModel extends BaseModel {
}
