/*
 * Extends rt2 with lookup, which maps a long value to an l34.
 */
package unnamed;

public interface TimestampLookup extends rt2 {
    l34 lookup(long value);
}
