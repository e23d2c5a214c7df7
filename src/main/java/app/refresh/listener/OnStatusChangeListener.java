/*
 * Callback receiving two boolean flags when a change is reported.
 */
package app.refresh.listener;

public interface OnStatusChangeListener {
    void onChanged(boolean first, boolean second);
}
