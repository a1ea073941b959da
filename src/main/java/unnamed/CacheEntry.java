package unnamed;

/**
 * Follows one download's progress; told on each step.
 */
public interface CacheEntry {
    void update();
}
