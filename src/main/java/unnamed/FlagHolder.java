package unnamed;

/**
 * A mutable flag set inside a loop or callback and read after it.
 */
public final class FlagHolder {
    public boolean matched;
}
