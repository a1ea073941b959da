package unnamed;

/**
 * Value source whose get() always returns null.
 */
public final class NullSupplier implements ValueSource {
    @Override
    public final Object get() {
        return null;
    }
}
