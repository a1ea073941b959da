package unnamed;

/**
 * Supplier-style function with no arguments that yields one result.
 */
public interface Producer<R> extends BaseFunction<R> {
    R invoke();
}
