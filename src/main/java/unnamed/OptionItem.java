package unnamed;

/** One choice of the profile option picker (app.ui.OptionPickerActivity): its id and name; a zone also names its parent zone, or has sub-zones. */
public final class OptionItem {
    public int id;
    public String name;
    public boolean selected;
    public String parentName;
    public boolean hasChildren;
    public int subzoneCount;
}
