package unnamed;

/**
 * Exposes one value through a(), with the type argument left open.
 */
public interface FunctionAdapter {
    sb2<?> a();
}
