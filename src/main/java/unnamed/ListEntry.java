/*
 * An empty class with no fields or methods, so instances hold no data.
 */
package unnamed;

public final class ListEntry {
}
