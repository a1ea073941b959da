/*
 * Menu entry built either from literal title text or from title and icon resources plus a type.
 */
package unnamed;

public final class MenuItem {
    public CharSequence title;
    public int titleRes;
    public int iconRes;
    public int type;

    public MenuItem(CharSequence title) {
        this.title = title;
    }

    public MenuItem(int titleRes, int iconRes, int type) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
    }
}
