/*
 * Gson-mapped response holding a list of theme activities. Each activity carries colors, start and
 * end times, texts, a join state and a list of users with avatars. Getters return the mapped
 * fields, the two time getters turn the times into text, and a few setters update the joined flag,
 * the join count, the user list and avatars after parsing. Fields missing from the JSON keep Java
 * defaults: null for strings and lists, 0 for numbers and false for joined.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ThemeList implements Serializable {
    /**
     * Null when the JSON has no list key, so callers must check before iterating.
     */
    @SerializedName("list")
    private List<ThemeActivity> list;

    public final List<ThemeActivity> getList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return list;
    }

    public static final class ThemeActivity implements Serializable {
        /**
         * Each JSON key is given by its SerializedName, and only isJoin, pic_url and usercnt
         * differ from their field names. Renaming a field therefore keeps the mapping, but
         * changing a key breaks it.
         */
        @SerializedName("actId")
        private String actId;

        @SerializedName("beginColor")
        private String beginColor;

        @SerializedName("beginTime")
        private long beginTime;

        @SerializedName("bulletin")
        private String bulletin;

        @SerializedName("endColor")
        private String endColor;

        @SerializedName("endTime")
        private long endTime;

        /**
         * Starts false unless the JSON sets it; markJoined is the class's only setter for it.
         */
        @SerializedName("isJoin")
        private boolean joined;

        @SerializedName("joinUser")
        private int joinUser;

        @SerializedName("pic_url")
        private String picUrl;

        @SerializedName("rid")
        private int rid;

        @SerializedName("status")
        private int status;

        @SerializedName("themeImage")
        private String themeImage;

        @SerializedName("themeName")
        private String themeName;

        @SerializedName("themeType")
        private int themeType;

        @SerializedName("topic")
        private String topic;

        @SerializedName("userList")
        private List<ThemeUser> userList;

        /**
         * Read from usercnt, separately from joinUser, which comes from its own key.
         */
        @SerializedName("usercnt")
        private int userCount;

        public final String getActId() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return actId;
        }

        public final String getBeginColor() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return beginColor;
        }

        /**
         * The stored value is multiplied by 1000 before it reaches
         * TimeFormatter.formatSlashDateTime, so 90 is passed as 90000.
         */
        public final String getBeginTimeText() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return TimeFormatter.formatSlashDateTime(beginTime * 1000);
        }

        public final String getBulletin() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return bulletin;
        }

        public final String getEndColor() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return endColor;
        }

        /**
         * Applies the same factor of 1000 to endTime.
         */
        public final String getEndTimeText() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return TimeFormatter.formatSlashDateTime(endTime * 1000);
        }

        public final boolean isJoined() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return joined;
        }

        public final int getJoinUser() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return joinUser;
        }

        public final String getPicUrl() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return picUrl;
        }

        public final int getRid() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return rid;
        }

        public final int getStatus() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return status;
        }

        public final String getThemeImage() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return themeImage;
        }

        public final String getThemeName() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return themeName;
        }

        public final int getThemeType() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return themeType;
        }

        public final String getTopic() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return topic;
        }

        public final List<ThemeUser> getUserList() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return userList;
        }

        public final int getUserCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return userCount;
        }

        /**
         * Sets joined to true; nothing in this class clears it again.
         */
        public final void markJoined() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            joined = true;
        }

        /**
         * Overwrites the count that was read from joinUser.
         */
        public final void setJoinUser(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            joinUser = i;
        }

        /**
         * Stores the given list reference, replacing whatever Gson parsed for userList.
         */
        public final void setUserList(ArrayList arrayList) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            userList = arrayList;
        }

        /**
         * User entry read from the avatar and uid keys; the avatar can be replaced after parsing
         * through setAvatar.
         */
        public static final class ThemeUser implements Serializable {
            @SerializedName("avatar")
            private String avatar;

            @SerializedName("uid")
            private int userId;

            public final String getAvatar() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return avatar;
            }

            public final void setAvatar(String str) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                avatar = str;
            }
        }
    }
}
