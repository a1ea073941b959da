/*
 * Holds the activity channel's list as Gson maps it from JSON keys onto the fields. Each item
 * exposes getters. Its joined-user count, avatar images and subscribed flag can also be changed in
 * place after loading.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The activity channel: its items are room activities with their card colours, owner, time span,
 * joined users and the viewer's subscription.
 */
public final class ChannelData {
    /**
     * Null when the answer has no "list" key.
     */
    @SerializedName("list")
    public List<ChannelItem> list;

    /**
     * One activity card with the fields the server sends; none of them are checked or defaulted
     * beyond the Java zero, false and null values.
     */
    public static final class ChannelItem {
        @SerializedName("type")
        public int type;
        @SerializedName("status")
        public int status;
        @SerializedName("rid")
        public int roomId;
        @SerializedName("owner_id")
        public int ownerId;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("summary")
        public String summary;
        @SerializedName("cover")
        public String coverUrl;
        @SerializedName("avatar")
        public String avatarUrl;
        /**
         * The two card colours come as strings, unparsed here.
         */
        @SerializedName("start_color")
        public String startColor;
        @SerializedName("end_color")
        public String endColor;
        /**
         * The times are kept as the strings the server sends; nothing here parses or compares
         * them.
         */
        @SerializedName("start_time")
        public String startDate;
        @SerializedName("end_time")
        public String endDate;
        @SerializedName("likes")
        public int likes;
        @SerializedName("user_count")
        public int userCount;
        /**
         * Avatars of users who joined, each wrapped in its own object under the "avatar" key.
         */
        @SerializedName("images")
        public List<ChannelImage> images;
        /**
         * The viewer's own subscription state, read from the answer.
         */
        @SerializedName("subscribed")
        public boolean subscribed;

        /**
         * A single avatar entry of the images list.
         */
        public static final class ChannelImage {
            @SerializedName("avatar")
            public String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getSummary() {
            return summary;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getStartColor() {
            return startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getLikes() {
            return likes;
        }

        public int getUserCount() {
            return userCount;
        }

        /**
         * Lets the screen change the count locally, for example after a join, without reloading.
         */
        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public List<ChannelImage> getImages() {
            return images;
        }

        /**
         * Replaces the whole list reference; the passed list is kept, not copied.
         */
        public void setImages(List<ChannelImage> images) {
            this.images = images;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        /**
         * Only sets the flag to true; no method here sets it back to false, so a reload is needed
         * to clear it.
         */
        public void markSubscribed() {
            subscribed = true;
        }
    }
}
