/*
 * Describes one media item by key, label and size, with an enabled flag, a timestamp and a mutable
 * selection flag that starts false.
 */
package unnamed;

public final class MediaEntry {
    public final String key;
    public final String label;
    public final long size;
    public boolean selected;
    public final boolean enabled;
    public final long timestamp;

    public MediaEntry(String key, String label, long size, boolean enabled, long timestamp) {
        this.key = key;
        this.label = label;
        this.size = size;
        this.selected = false;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    /**
     * Short form: not enabled, timestamp zero.
     */
    public MediaEntry(String key, String label, long size) {
        this(key, label, size, false, 0L);
    }
}
