package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;

/**
 * Response with a list of gift logs and one sender record. Every getter also rewrites the shared
 * ReadTracker.readCount before returning its field, so reads have a side effect.
 */
public final class GiftLogResponse implements Serializable {
    /**
     * One log entry. Only name, coins, receiverNick, receiverAvatar, type and image have getters;
     * the other fields are never read through this class.
     */
    public static final class GiftLog implements Serializable {
        @gv4("id")
        private String id;
        @gv4("type")
        private int type;
        @gv4("sender")
        private String sender;
        @gv4("receiver")
        private String receiver;
        @gv4("name")
        private String name;
        /**
         * Coins are kept as a String, not a number; callers convert them.
         */
        @gv4("coins")
        private String coins;
        /**
         * The annotation keys "rid" and "gid" differ from the field names roomId and groupId;
         * renaming a field does not change its key.
         */
        @gv4("rid")
        private String roomId;
        @gv4("gid")
        private String groupId;
        @gv4("image")
        private String image;
        @gv4("receiverNick")
        private String receiverNick;
        @gv4("receiverAvatar")
        private String receiverAvatar;
        @gv4("created_at")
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

    /**
     * Sender record returned beside the logs, with a nick, an avatar and an int subType.
     */
    public static final class SenderInfo implements Serializable{
        @gv4("avatar")
        private String avatar;
        @gv4("nick")
        private String nick;
        @gv4("sub_type")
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

    @gv4("logs")
    private List<GiftLog> logs;
    @gv4("sender")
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
