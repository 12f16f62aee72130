/*
 * Declares an empty interface that carries no methods; it is only a type.
 */
package c.o.a.emv;

public interface EmvKeyListener {
}
