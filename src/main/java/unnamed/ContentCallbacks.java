package unnamed;

/**
 * Marker interface that adds no members to BaseCallbacks.
 */
public interface ContentCallbacks extends BaseCallbacks {
}
