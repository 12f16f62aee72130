/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package e.a.a.callback;

public interface EmptyCallback {
}
