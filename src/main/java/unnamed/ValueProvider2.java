/*
 * Contract for a source that returns one value from a no-argument get().
 */
package unnamed;

public interface ValueProvider2 {
	Object get();
}
