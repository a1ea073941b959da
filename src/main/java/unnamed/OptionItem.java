package unnamed;

/** One choice of the profile option picker (app.ui.OptionPickerActivity): its id and name. */
public final class OptionItem {
    public int id;
    public String name;
    public boolean selected;
}
