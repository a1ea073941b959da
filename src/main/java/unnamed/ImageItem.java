package unnamed;

/**
 * A picture shown by the image adapters: its address, or an entry naming its source.
 */
public final class ImageItem {
    public String url;

    public static final class Entry {
        public String source;

        public final String getSource() {
            return source;
        }
    }
}
