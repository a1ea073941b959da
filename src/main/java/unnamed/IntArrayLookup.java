/*
 * Lookup that returns an int array, or an alternate one, for an int key.
 */
package unnamed;

public interface IntArrayLookup {
    int[] getValues(final int key);

    int[] getAlternateValues(final int key);
}
