package unnamed;

import java.util.List;

/**
 * One of the top ranks on the ranking screen: its place, icon, name and the pictures of its
 * leaders.
 */
public final class RankingItem {
    public final int rank;
    public final int iconRes;
    public final String name;
    public List<String> images;

    public RankingItem(int rank, int iconRes, String name, List<String> images) {
        this.rank = rank;
        this.iconRes = iconRes;
        this.name = name;
        this.images = images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
