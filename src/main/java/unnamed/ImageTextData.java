package unnamed;

/**
 * Rows of ImageTextAdapter: an icon address and a title each.
 */
public final class ImageTextData {
    public static final class Entry {
        public String title;
        public String imageUrl;

        public final String getTitle() {
            return title;
        }

        public final String getImageUrl() {
            return imageUrl;
        }
    }
}
