/*
 * Holds the detail of the user's current room together with a nested room info that describes its
 * setup. Both types are Serializable, so the detail and its info serialize together. The info's
 * owner id stays in step with the outer owner id only through setOwnerId, and only when an info is
 * already present. So call setRoomInfo before setOwnerId or setOwnerUid. isReady, isGameEnabled
 * and the getters all read the one roomInfo reference, which stays null until it is set.
 */
package unnamed;

import java.io.Serializable;

/**
 * The detail of the room the user is in, as the server sends it: who owns it, its counters and,
 * in the room info, how it is set up (cover, notice, background, mic count, lock and mic mode).
 */
public class GameRoomSource implements Serializable {
    private int roomId;
    public int srcScorePk;
    private int ownerId;
    private String name;
    private int memberCount;
    private long hotValue;
    private int favorite;
    /**
     * This is null until setRoomInfo runs; setOwnerId, isReady and isGameEnabled each check it
     * before use.
     */
    private GameRoomInfo roomInfo;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getOwnerUid() { return getOwnerId(); }

    public int getOwnerId() {
        return ownerId;
    }

    /**
     * This is an alias, so it also copies the owner into the room info when one is set.
     */
    public void setOwnerUid(int ownerId) { setOwnerId(ownerId); }

    /**
     * An info set after this call keeps the ownerUid it came with; only an info present at call
     * time is updated.
     */
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
        if (roomInfo != null) roomInfo.ownerUid = ownerId;  // the owner as the room's info names it (RadioRoomPresenter.applyRoomDetail)
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getHotValue() {
        return hotValue;
    }

    public int getFavorite() {
        return favorite;
    }

    public GameRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(GameRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** The room as its owner set it up (its room info), whose status the seats toggle reads. */
    public GameRoomInfo getOwner() {
        // This returns the same reference as getRoomInfo, so a change made through either is seen
        // through both.
        return roomInfo;
    }

    public boolean isReady() {
        // Both conditions must hold. For example, a roomId of 0 (the unset default) gives false
        // even with an info present, while roomId 12 with an info gives true.
        return roomId > 0 && roomInfo != null;
    }

    public boolean isGameEnabled() {
        // This reads the nested class's private gameType directly. A null info, or a gameType of 0
        // (the int default), counts as no game.
        return roomInfo != null && roomInfo.gameType > 0;
    }

    /**
     * Setup of a room. Fields with no setter here are only read through their getters, and int
     * fields that are never assigned read 0.
     */
    public static class GameRoomInfo implements Serializable {
        private String name;
        private int roomType;
        private String cover;
        private String country;
        private int ownerUid;
        private String ownerNick;
        private String avatar;
        /**
         * Unlike the other strings, tags starts initialized, so getTags does not return null
         * unless something writes null into the field.
         */
        private String tags = "";
        private String notice;
        private String talkTopic;
        private String background;
        private int micCount;
        private int gameType;
        private int category;
        private String language;
        private String region;
        private String extraJson;
        private String greeting;
        private String password;
        private int type;
        private int micMode;
        private String levelMedal;
        private int littleGameType;
        /**
         * This starts at -1, not 0, so a guess type that was never set can be told apart from a
         * set value of 0.
         */
        private int guessType = -1;
        private String themeDiyJson;

        public String getName() {
            return name;
        }

        public int getRoomType() {
            return roomType;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCountry() {
            return country;
        }

        public int getOwnerUid() {
            return ownerUid;
        }

        public String getOwnerNick() {
            return ownerNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTags() {
            return tags;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getMicCount() {
            return micCount;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getCategory() {
            return category;
        }

        public String getLanguage() {
            return language;
        }

        public String getRegion() {
            return region;
        }

        public String getExtraJson() {
            return extraJson;
        }

        public String getTalkTopic() {
            return talkTopic;
        }

        public void setTalkTopic(String talkTopic) {
            this.talkTopic = talkTopic;
        }

        public String getGreeting() {
            return greeting;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /** The room's status as its roomStatus tells it: its seats free (0) or by approval (1), its mic mode. */
        public int getStatus() {
            return micMode;
        }

        public int getType() {
            return type;
        }

        /** The room's free (0) or by-approval (1) seats: its mic mode, which the room's status (roomStatus) sets. */
        public int getFreeState() {
            return micMode;
        }

        public void setMicMode(int micMode) {
            this.micMode = micMode;
        }

        /**
         * getStatus and getFreeState return this same field, so setMicMode changes what all three
         * report.
         */
        public int getMicMode() {
            return micMode;
        }

        public String getLevelMedal() {
            return levelMedal;
        }

        public void setLevelMedal(String levelMedal) {
            this.levelMedal = levelMedal;
        }

        public void setLittleGameType(int littleGameType) {
            this.littleGameType = littleGameType;
        }

        public int getLittleGameType() {
            return littleGameType;
        }

        public int getGuessType() {
            return guessType;
        }

        public void setGuessType(int guessType) {
            this.guessType = guessType;
        }

        public void setThemeDiyJson(String themeDiyJson) {
            this.themeDiyJson = themeDiyJson;
        }
    }
}
