/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package c.o.a.emv;

public interface EmvDataListener {
}
