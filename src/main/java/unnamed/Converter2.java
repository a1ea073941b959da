/*
 * Single-method contract that turns a value of type T into a U.
 */
package unnamed;

public interface Converter2<T, U> {
	U convert(T input);
}
