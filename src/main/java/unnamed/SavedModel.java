/*
 * Model with a mutable enabled flag, whose shared static CREATOR, an ItemFactory, is passed to
 * BaseModel on every construction.
 */
package unnamed;

public final class SavedModel extends BaseModel {
    public boolean enabled;
    public static final SavedModelCreator CREATOR = new SavedModelCreator();

    public SavedModel() {
        super(CREATOR);
    }

    public static final class SavedModelCreator implements ModelRegistry.ItemFactory<SavedModel> {
    }
}
