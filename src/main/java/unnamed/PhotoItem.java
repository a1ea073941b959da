package unnamed;

/**
 * One photo of a profile's album, by its file path or url.
 */
public final class PhotoItem {
    public final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
