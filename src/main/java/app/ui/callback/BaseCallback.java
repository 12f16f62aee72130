/*
 * Marker interface that declares no methods.
 */
package app.ui.callback;

public interface BaseCallback {
}
