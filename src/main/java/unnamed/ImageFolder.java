/*
 * Named group of image entries with a selection flag that starts false.
 */
package unnamed;

import java.util.ArrayList;

public final class ImageFolder {
    public ArrayList<ParcelableEntry> images;
    public final String name;
    public boolean selected;

    @Override
    public final String toString() {
        return "Folder{name='" + this.name + "', images=" + this.images + "}";
    }

    /**
     * Leaves images null, so toString prints images=null until a list is assigned.
     */
    public ImageFolder(String str) {
        this.name = str;
    }

    public ImageFolder(ArrayList arrayList, String str) {
        this.name = str;
        this.images = arrayList;
    }
}
