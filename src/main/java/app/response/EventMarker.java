/*
 * Declares an empty interface, so implementers gain a type but no methods to provide.
 */
package app.response;

public interface EventMarker {
}
