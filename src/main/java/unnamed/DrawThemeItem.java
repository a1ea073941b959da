package unnamed;

/**
 * One draw-and-guess theme from drawGuess.getTypes; selected marks the theme the picker shows as
 * chosen.
 */
public final class DrawThemeItem {
    public int typeId;
    public String typeName;
    public transient boolean selected;

    public int getTypeId() {
        return typeId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
