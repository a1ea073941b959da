package unnamed;

/**
 * Events of the photo viewer.
 */
public final class ViewerEvents {
    public interface Listener {
    }
}
