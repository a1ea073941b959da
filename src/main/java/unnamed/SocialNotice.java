/*
 * Holds one immutable, serializable notice record of 23 fields, all set once by the constructor,
 * and gives it value semantics. equals and hashCode both cover every field in constructor order,
 * and toString prints them all. Each of these three methods first overwrites the shared static
 * ReadTracker.readCount with the bitwise complement of its value divided by 13. That write changes
 * global state but does not affect the value the method returns.
 */
package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialNotice implements Serializable {
    public final int charm;
    public final String avatar;
    public final int commentId;
    public final int commentType;
    public final int fromUid;
    public final int gid;
    public final int heartbeatType;
    public final String msgId;
    public final int num;
    public final String nike;
    public final int read;
    public final int isFollow;
    public final int _id;
    public final String contentSecond;
    public final String windowContent;
    public final String giftName;
    public final int toScId;
    public final int toUid;
    public final long time;
    public final int scUsid;
    public final int type;
    public final int windowType;
    public final String contentFirst;

    /**
     * Parameters follow the order that equals, hashCode and toString use. String arguments may be
     * null, and all three methods handle null strings.
     */
    public SocialNotice(int _id, String msgId, int fromUid, int toUid, int heartbeatType, int commentType, int type,
    int read, int scUsid, int commentId, int toScId, long time, String avatar, String nike, String contentFirst,
    String contentSecond, int gid, int num, int charm, String giftName, int windowType, String windowContent,
    int isFollow) {
        this._id = _id;
        this.msgId = msgId;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.heartbeatType = heartbeatType;
        this.commentType = commentType;
        this.type = type;
        this.read = read;
        this.scUsid = scUsid;
        this.commentId = commentId;
        this.toScId = toScId;
        this.time = time;
        this.avatar = avatar;
        this.nike = nike;
        this.contentFirst = contentFirst;
        this.contentSecond = contentSecond;
        this.gid = gid;
        this.num = num;
        this.charm = charm;
        this.giftName = giftName;
        this.windowType = windowType;
        this.windowContent = windowContent;
        this.isFollow = isFollow;
    }

    /**
     * Returns false at the first differing field. Strings go through Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise calls equals. The class is final, so the instanceof
     * test keeps equality symmetric.
     */
    @Override
    public final boolean equals(Object obj) {
        // Runs before the identity shortcut, so even comparing an instance with itself changes
        // ReadTracker.readCount; a count of 100 becomes ~7, which is -8.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialNotice)) {
            return false;
        }
        SocialNotice other = (SocialNotice) obj;
        if (this._id != other._id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msgId, other.msgId)) {
            return false;
        }
        if (this.fromUid != other.fromUid) {
            return false;
        }
        if (this.toUid != other.toUid) {
            return false;
        }
        if (this.heartbeatType != other.heartbeatType) {
            return false;
        }
        if (this.commentType != other.commentType) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.read != other.read) {
            return false;
        }
        if (this.scUsid != other.scUsid) {
            return false;
        }
        if (this.commentId != other.commentId) {
            return false;
        }
        if (this.toScId != other.toScId) {
            return false;
        }
        // time is a long, so this compares all 64 bits exactly.
        if (this.time != other.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, other.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nike, other.nike)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentFirst, other.contentFirst)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentSecond, other.contentSecond)) {
            return false;
        }
        if (this.gid != other.gid) {
            return false;
        }
        if (this.num != other.num) {
            return false;
        }
        if (this.charm != other.charm) {
            return false;
        }
        if (!Intrinsics.areEqual(this.giftName, other.giftName)) {
            return false;
        }
        if (this.windowType != other.windowType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.windowContent, other.windowContent)) {
            return false;
        }
        return this.isFollow == other.isFollow;
    }

    /**
     * Builds the usual 31-multiplier chain: starting from _id, the running value is multiplied by
     * 31 before each later field is added, and a null string contributes 0. Notices equal under
     * equals therefore hash equally, and int overflow along the way just wraps.
     */
    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = this._id * 31;
        String msgId = this.msgId;
        int windowContentHash = 0;
        // Folds msgId through toScId; the trailing * 31 opens the slot that time fills next.
        int afterToScId = ((((((((((i + (msgId == null ? 0 : msgId.hashCode())) * 31 + this.fromUid) * 31 + this.toUid) * 31 + this.heartbeatType) * 31 + this.commentType) * 31 + this.type) * 31 + this.read) * 31 + this.scUsid) * 31 + this.commentId) * 31 + this.toScId) * 31;
        long time = this.time;
        String avatar = this.avatar;
        // The long time is reduced to an int by XORing its high and low halves; for time = 1L <<
        // 32 this contributes 1.
        int afterAvatar = ((afterToScId + (int) (time ^ (time >>> 32))) * 31 + (avatar == null ? 0 : avatar.hashCode())) * 31;
        String nike = this.nike;
        int afterNike = (afterAvatar + (nike == null ? 0 : nike.hashCode())) * 31;
        String contentFirst = this.contentFirst;
        int afterContentFirst = (afterNike + (contentFirst == null ? 0 : contentFirst.hashCode())) * 31;
        String contentSecond = this.contentSecond;
        int afterCharm = ((((afterContentFirst + (contentSecond == null ? 0 : contentSecond.hashCode())) * 31 + this.gid) * 31 + this.num) * 31 + this.charm) * 31;
        String giftName = this.giftName;
        int afterWindowType = ((afterCharm + (giftName == null ? 0 : giftName.hashCode())) * 31) + this.windowType;
        String windowContent = this.windowContent;
        // windowContentHash stays 0 when windowContent is null.
        if (windowContent != null) {
            windowContentHash = windowContent.hashCode();
        }
        return ((afterWindowType * 31) + windowContentHash) * 31 + this.isFollow;
    }

    /**
     * Lists every field in constructor order under snake_case labels and a fixed prefix;
     * StringBuilder.append renders null strings as the text null.
     */
    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new StringBuilder("BPJ(_id=").append(this._id).append(", msg_id=").append(this.msgId).append(", from_uid=").append(this.fromUid).append(", to_uid=").append(this.toUid).append(", heartbeat_type=").append(this.heartbeatType).append(", comment_type=").append(this.commentType).append(", type=").append(this.type).append(", read=").append(this.read).append(", sc_usid=").append(this.scUsid).append(", comment_id=").append(this.commentId).append(", to_sc_id=").append(this.toScId).append(", time=").append(this.time).append(", avatar=").append(this.avatar).append(", nike=").append(this.nike).append(", content_first=").append(this.contentFirst).append(", content_second=").append(this.contentSecond).append(", gid=").append(this.gid).append(", num=").append(this.num).append(", charm=").append(this.charm).append(", gift_name=").append(this.giftName).append(", window_type=").append(this.windowType).append(", window_content=").append(this.windowContent).append(", is_follow=").append(this.isFollow).append(')').toString();
    }
}
