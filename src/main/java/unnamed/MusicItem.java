package unnamed;

import java.util.List;

/**
 * A song card of the bottle music rank and search: name, label, description, how many follow it
 * and the avatars of the latest followers.
 */
public class MusicItem {
    public int id;
    public String name;
    public String label;
    public String description;
    public int followerCount;
    public List<String> avatars;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public List<String> getAvatars() {
        return avatars;
    }
}
