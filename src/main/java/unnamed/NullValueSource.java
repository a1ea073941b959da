/*
 * A ValueSource whose get always returns null, supplying no value.
 */
package unnamed;

public final class NullValueSource implements ValueSource {
    @Override
    public final Object get() {
        return null;
    }
}
