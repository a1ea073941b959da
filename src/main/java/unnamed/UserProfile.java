/*
 * Profile record with uid, nick and avatar, whose fields Gson fills from the keys named in the
 * SerializedName annotations. Equality is by value over all three fields. hashCode combines the
 * same fields, so equal profiles hash alike.
 */
package unnamed;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {

    @SerializedName("uid")
    private int uid;

    @SerializedName("nick")
    private String nick;

    @SerializedName("avatar")
    private String avatar;

    public final int getUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return uid;
    }

    public final String getNick() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return nick;
    }

    public final String getAvatar() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return avatar;
    }

    @Override
    public final boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;
        UserProfile that = (UserProfile) other;
        if (this.uid != that.uid) return false;
        // Nick and avatar may be null, so they are compared through Intrinsics.areEqual rather than
        // String.equals.
        if (!Intrinsics.areEqual(this.nick, that.nick)) return false;
        if (!Intrinsics.areEqual(this.avatar, that.avatar)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Standard 31-multiplier combination, with null strings contributing 0. Example: uid 5
        // with nick and avatar null gives (5*31 + 0)*31 + 0 = 4805.
        int hash = this.uid;
        int nickHash = 0;
        int h1 = hash * 31;
        String nickStr = this.nick;
        if (nickStr != null) {
            nickHash = nickStr.hashCode();
        }
        int h2 = (h1 + nickHash) * 31;
        String avatarStr = this.avatar;
        int avatarHash;
        if (avatarStr != null) {
            avatarHash = avatarStr.hashCode();
        } else {
            avatarHash = 0;
        }
        // Overflow wraps silently, which is harmless for a hash.
        return h2 + avatarHash;
    }

    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Output looks like CAS(uid=5, nick=null, avatar=null); null fields print as the text
        // null, and the prefix is CAS rather than the class name.
        StringBuilder sb = new StringBuilder("CAS(uid=");
        sb.append(this.uid);
        sb.append(", nick=");
        sb.append(this.nick);
        sb.append(", avatar=");
        return sb.append(this.avatar).append(')').toString();
    }
}
