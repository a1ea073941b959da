/*
 * Medal record with public display fields and private id, kind, category, slot and image fields
 * read through getters. slot is the only private field with a setter; the medal list treats slot 0
 * as unassigned when filling slots 1 to 3. icon can be set directly or through setIcon.
 */
package unnamed;

public class MedalItem {
    public int type;
    public int resId;
    public String icon;
    public String text;
    public String data;
    private int id;
    private int kind;
    private int category;
    private int slot;
    private String image;
    private String imageUrl;

    public final int getId() {
        return id;
    }

    public final int getType() {
        return type;
    }

    public final int getKind() {
        return kind;
    }

    public final int getCategory() {
        return category;
    }

    public final int getSlot() {
        return slot;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) { this.icon = icon; }

    public final String getImage() {
        return image;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
