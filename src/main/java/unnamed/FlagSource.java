package unnamed;

/**
 * A source of flag values by key; null when it has no value for the key.
 */
public interface FlagSource {
    Object getValue(String key);
}
