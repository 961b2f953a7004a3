/*
 * Single-method callback that is passed a float scroll amount.
 */
package app.util.units;

public interface OnScrollListener {
    void onScrolled(float amount);
}
