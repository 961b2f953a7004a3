/*
 * Empty placeholder model that PlaceholderPresenter.createModel creates.
 */
package app.placeholder;

import app.placeholder.base.PlaceholderModelBase;

public class PlaceholderModel extends PlaceholderModelBase {
}
