/*
 * Supplies a value on demand through get(), typed only as Object.
 */
package unnamed;

public interface ValueSource {
   Object get();
}
