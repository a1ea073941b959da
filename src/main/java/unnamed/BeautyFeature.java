package unnamed;

/** One feature of the beauty page (BeautyFragment): its icons, name, type (1 to 5) and whether it is the one picked. */
public final class BeautyFeature {
    public boolean selected;
    public final int icon;
    public final String name;
    public final int type;
    public final int selectedIcon;

    public BeautyFeature(boolean selected, int icon, String name, int type, int selectedIcon) {
        this.selected = selected;
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.selectedIcon = selectedIcon;
    }

    public int getType() {
        return type;
    }
}
