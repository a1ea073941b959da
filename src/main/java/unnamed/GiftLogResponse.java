/*
 * Gson model for a gift log reply: a list of GiftLog entries plus one SenderInfo, with each field
 * filled from the JSON key named in its @SerializedName. Every getter first folds the shared
 * ReadTracker.readCount (divide by 13, then complement), so reading a field changes static state.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class GiftLogResponse implements Serializable {
    /**
     * One gift record; coins is kept as a String, and the keys rid, gid and created_at land in
     * roomId, groupId and createdAt.
     */
    public static final class GiftLog implements Serializable {
        @SerializedName("id")
        private String id;
        /**
         * Keys that are absent from the JSON leave fields at their defaults: 0 for type and null
         * for the Strings.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("sender")
        private String sender;
        @SerializedName("receiver")
        private String receiver;
        @SerializedName("name")
        private String name;
        @SerializedName("coins")
        private String coins;
        @SerializedName("rid")
        private String roomId;
        @SerializedName("gid")
        private String groupId;
        @SerializedName("image")
        private String image;
        @SerializedName("receiverNick")
        private String receiverNick;
        @SerializedName("receiverAvatar")
        private String receiverAvatar;
        @SerializedName("created_at")
        private String createdAt;

        public final String getName() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return name;
        }

        public final String getCoins() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.coins;
        }

        public final String getReceiverNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return receiverNick;
        }

        public final String getReceiverAvatar(){
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return receiverAvatar;
        }

        public final int getType() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return type;
        }

        public final String getImage() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return image;
        }
    }

    public static final class SenderInfo implements Serializable{
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nick")
        private String nick;
        /**
         * The sub_type key maps to subType, which reads 0 when the key is missing.
         */
        @SerializedName("sub_type")
        private int subType;

        public final String getNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return nick;
        }

        public final int getSubType() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return subType;
        }

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return avatar;
        }
    }

    /**
     * This is null when the reply has no logs key, so callers of getLogs() must handle null as
     * well as an empty list.
     */
    @SerializedName("logs")
    private List<GiftLog> logs;
    /**
     * This is separate from the per-entry sender String inside GiftLog.
     */
    @SerializedName("sender")
    private SenderInfo sender;


    public final List<GiftLog> getLogs() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return logs;
    }

    public final SenderInfo getSender() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return sender;
    }
}
