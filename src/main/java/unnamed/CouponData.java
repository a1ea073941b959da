package unnamed;

import java.util.List;

/**
 * The room guides offered to a user on the main screen: each guide (Info) names the room's owner
 * (uid), whom to join (joinUid), its picture, title and head count, and the users in it (Item).
 */
public final class CouponData {
    private List<Info> items;

    public final List<Info> getItems() {
        return items;
    }

    public static final class Info {
        private int uid;
        private int joinUid;
        private String image;
        private String title;
        private int count;
        private List<Item> items;

        public final int getUid() {
            return uid;
        }

        public final int getJoinUid() {
            return joinUid;
        }

        public final String getImage() {
            return image;
        }

        public final String getTitle() {
            return title;
        }

        public final int getCount() {
            return count;
        }

        public final List<Item> getItems() {
            return items;
        }
    }

    public static final class Item {
        private int userId;
        private String image;
        private String name;

        public final int getUserId() {
            return userId;
        }

        public final String getImage() {
            return image;
        }

        public final String getName() {
            return name;
        }
    }
}
