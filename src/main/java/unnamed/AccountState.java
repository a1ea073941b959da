package unnamed;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * A user in the voice room: who they are, their room role and, in the summary, how they show on
 * the seats (avatar, decorations, seat position, mute state).
 */
public class AccountState implements Serializable {
    public static final int ROLE_OWNER = 500;
    public static final int ROLE_ADMIN = 200;

    private int uid;
    private String nick;
    private String displayName;
    private String remark;
    private int role;
    private long updatedAt;
    private RoomSummary summary;
    private boolean owner;
    public boolean pending;
    /** What a dialog's confirm over this user does (AvatarInfoDialog's submit), set by whoever shows it. */
    public transient Runnable confirmAction;

    public static boolean hasRole(int role) { return hasManageRole(role); }

    public static boolean hasManageRole(int role) {
        return role == ROLE_OWNER || role == ROLE_ADMIN;
    }

    public static boolean isOnMic(int micState) {
        return micState >= 0;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickName(String nick) { setNick(nick); }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isOwner() {
        return owner || role == ROLE_OWNER;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean canOperate() { return isManager(); }

    public boolean isManager() {
        return hasManageRole(role);
    }

    public boolean hasManagePermission() { return isManager(); }

    /** A room's manager (owner or admin), as the room menu offers its settings to (RoomSummary.vip is the VIP flag). */
    public boolean isVip() {
        return isManager();
    }

    /** The seat the user sits on, or -1 off the mics. */
    public int getMicState() {
        return summary != null ? summary.getPosition() : -1;
    }

    public boolean isOnSeat() {
        return isOnMic(getMicState());
    }

    public void markUpdated() {
        updatedAt = SystemClock.elapsedRealtime();
    }

    /** The confirm of a dialog shown over this user: runs the action its opener set. */
    public void onConfirm() {
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    public RoomSummary getSummary() {
        return summary;
    }

    public RoomSummary getRoomSummary() { return getSummary(); }

    public RoomSummary getUser() { return getSummary(); }

    public RoomSummary getDetail() { return getSummary(); }

    public RoomSummary getProfile() { return getSummary(); }

    public RoomSummary getUserInfo() { return getSummary(); }

    public RoomSummary getMicInfo() { return getSummary(); }

    public void setSummary(RoomSummary summary) {
        this.summary = summary;
    }

    /** Version B's seat grid (ChatListFragment2, RankListAdapter): the seat and the look are the summary. */
    public RoomSummary getSeatInfo() {
        return summary;
    }

    public RoomSummary getInfo() {
        return summary;
    }

    public String getNickname() {
        return nick;
    }

    public boolean isAdmin() {
        return isManager();
    }

    /** The room role (500 owner, 200 admin) that the seat grid marks. */
    public int getRank() {
        return role;
    }

    public static class RoomSummary implements Serializable {
        private String avatar;
        private String chatBubble;
        private String medal;
        private int nobleLevel;
        private int sex;
        private int symbol;
        private int position = -1;
        private int muteState;
        private int status;
        public int vip;
        public int level;
        public int micBanned;
        /** The admin's ban of the user's mic as the room's user card reads it (mic_mute_op_admin): micBanned's value. */
        public int muteOpAdmi;
        public int micOff;
        public int clientMicType;
        public int callEnabled;
        public int newUserDays;
        public String welcomeUrl;
        public String source;
        public String seatEffect;
        public String avatarFrame;
        public String actTitles;
        public String entryShow;
        public String carFrame;
        public String carDiyJson;
        public String coupleNick;
        public int coupleLv;
        public int coupleUid;
        public int familyLevel;
        public String familyTag;
        public String guildTag;
        public String guildTagUrl;
        public int uidLevel;
        public String vipMedalImg;
        public String vipName;
        public int wealthLv;
        public int rookieGiftId;
        public int isFans;

        /** The seat list's admin ban of the user's mic (mic_mute_op_admin), kept in micBanned and muteOpAdmi. */
        public int getAdminMuteOp() {
            return micBanned;
        }

        public void setAdminMuteOp(int op) {
            micBanned = op;
            muteOpAdmi = op;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChatBubble(String chatBubble) {
            this.chatBubble = chatBubble;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public int getSex() {
            return sex;
        }

        public int getGender() { return getSex(); }

        public int getVipLevel() { return getNobleLevel(); }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSymbol(int symbol) {
            this.symbol = symbol;
        }

        public int getLevel() {
            return level;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSeatIndex(int position) { setPosition(position); }

        public int getPos() { return getPosition(); }

        public int getMuteState() {
            return muteState;
        }

        public int getMuteOp() { return getMuteState(); }

        public void setMuteOp(int muteOp) { setMuteState(muteOp); }

        public void setMuteState(int muteState) {
            this.muteState = muteState;
        }

        /** The user's status in the room; 1 (on the mic) and any other (waiting) as AvatarInfoDialog shows them. */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /** Version B's seat grid: a locked mic (1), a medal flag (1) and the seat effect's address. */
        public int lockFlag;
        public int flag;
        public String badgeUrl;

        public int getMicState() {
            return muteState;
        }

        public int getIndex() {
            return position;
        }

        public String getAvatarUrl() {
            return avatar;
        }
    }
}
