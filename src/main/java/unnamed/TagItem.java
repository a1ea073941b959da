package unnamed;

/**
 * A medal row for MedalListAdapter built from its type and image address.
 */
public class TagItem extends MedalItem {
    public TagItem(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
