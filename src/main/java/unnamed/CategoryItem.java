package unnamed;

/**
 * A store category tile: the store type StoreTypeActivity opens, its label and background.
 */
public final class CategoryItem {
    public final int type;
    public final String title;
    public final int backgroundRes;

    public CategoryItem(int type, String title, int backgroundRes) {
        this.type = type;
        this.title = title;
        this.backgroundRes = backgroundRes;
    }
}
