/*
 * Single-method callback that is passed an int index.
 */
package app.util.units;

public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}
