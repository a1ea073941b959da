/*
 * Holds one chat conversation or message entry with the sender's profile. Gson fills it from JSON
 * through the serialized names on its fields, and it moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because the
 * constructor reads values back by position. Fields without a serialized name, such as sendStatus,
 * count, state and the profile fields further down, are not written, so they come back at their
 * defaults. equals treats type-0 entries as the same when their user ids match.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ChatMessageInfo implements Parcelable {
    @SerializedName("mId") public int msgId;
    /**
     * Type-0 entries are matched by userId in equals; every other type is matched by msgType
     * alone.
     */
    @SerializedName("mType") public int msgType;
    @SerializedName("mBody") public String body;
    @SerializedName("mHi") public int hi;
    @SerializedName("mMoveMsg") public int moveMsg;
    @SerializedName("mTime") public long time;
    @SerializedName("courting") public int courting;
    @SerializedName("ringId") public int ringId;
    @SerializedName("nick") public String nick;
    @SerializedName("avatar") public String avatar;
    /**
     * May be null: Parcel.writeIntArray writes a null marker for it and createIntArray returns
     * null again.
     */
    @SerializedName("online") public int[] online;
    @SerializedName("sex") private String sex;
    @SerializedName("uid") public int userId;
    @SerializedName("noble_level") public int nobleLevel;
    @SerializedName("zone") public String zone;
    @SerializedName("isVip") public boolean isVip;
    @SerializedName("cpLevelName") public String cpLevelName;
    @SerializedName("hasCp") public boolean hasCp;
    @SerializedName("distance") public double distance;
    @SerializedName("mUnReadNum") public int unreadNum;
    @SerializedName("mUpdateTime") public long updateTime;
    @SerializedName("ringUrl") public String ringUrl;
    @SerializedName("isBlack") public boolean isBlack;
    @SerializedName("notice_type")    private int noticeType;
    @SerializedName("in_room") public int inRoom;
    public int sendStatus;
    public String extra;
    public int count;
    public int state;
    public int stateCode;
    public String stateText;
    public boolean flagged;
    /** Version B's conversation row (ConversationFragment) also keeps these of the user's profile, and a flag. */
    public String medal;
    public String level;
    public String remarkName;
    public String remarkAvatar;
    public int flag;


    /**
     * Gson uses this no-argument constructor, so zone starts as an empty string and stays that way
     * when the JSON has no zone field.
     */
    public ChatMessageInfo() {
        zone = "";
    }


    /**
     * Only the value 1 counts; any other courting value, 0 included, gives false.
     */
    public final boolean isCourting() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return courting == 1;
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessageInfo info = (ChatMessageInfo) o;
        // Example: two type-0 entries with userId 5 are equal even with different bodies. Two
        // type-3 entries are equal whatever their userId. A type-0 entry and a type-3 entry are
        // never equal.
        if (msgType == 0 && info.msgType == 0) {
            return userId == info.userId;
        }
        return msgType == info.msgType;
    }


    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Lists only some of the fields; zone, courting, ring, VIP and CP data are left out.
        return "YB{" +
                "mId=" + msgId +
                ", mType=" + msgType +
                ", mUid=" + userId +
                ", mBody='" + body + '\'' +
                ", mHi=" + hi +
                ", mMoveMsg=" + moveMsg +
                ", mTime=" + time +
                ", mUnReadNum=" + unreadNum +
                ", mNick='" + nick + '\'' +
                ", mAvatar='" + avatar + '\'' +
                ", mDistance=" + distance +
                ", isBlack=" + isBlack +
                '}';
    }

    /**
     * Android looks this field up by name to rebuild objects. createFromParcel hands the parcel to
     * the Parcel constructor, which must read in writeToParcel's order.
     */
    public static final Creator<ChatMessageInfo> CREATOR = new Creator<ChatMessageInfo>() {
        @Override
        public ChatMessageInfo createFromParcel(Parcel in) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ChatMessageInfo(in);
        }

        @Override
        public ChatMessageInfo[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ChatMessageInfo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // nobleLevel goes first and noticeType last, and the Parcel constructor reads the same
        // sequence, so a field added here must be added at the same spot there.
        parcel.writeInt(nobleLevel);
        parcel.writeInt(msgId);
        parcel.writeInt(msgType);
        parcel.writeInt(userId);
        parcel.writeString(body);
        parcel.writeInt(hi);
        parcel.writeInt(moveMsg);
        parcel.writeLong(time);
        parcel.writeLong(updateTime);
        parcel.writeInt(unreadNum);
        parcel.writeString(zone);
        parcel.writeInt(courting);
        parcel.writeInt(ringId);
        parcel.writeString(ringUrl);
        parcel.writeIntArray(online);
        parcel.writeInt(inRoom);
        parcel.writeString(sex);
        parcel.writeString(nick);
        parcel.writeString(avatar);
        parcel.writeDouble(distance);
        // Booleans travel as single bytes, 1 for true and 0 for false; on reading, any non-zero
        // byte means true.
        parcel.writeByte(isBlack ? (byte) 1 : (byte) 0);
        parcel.writeByte(hasCp ? (byte) 1 : (byte) 0);
        parcel.writeString(cpLevelName);
        parcel.writeByte(isVip ? (byte) 1 : (byte) 0);
        parcel.writeInt(noticeType);
    }

    /**
     * Distance truncated to two decimal places; 0.01 when it is unset or zero.
     */
    public final double getFormattedDistance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Works on the decimal text of the value, so the result is truncated rather than rounded:
        // 12.3456 and 12.349 both become "12.34".
        String distance1 = distance + "";
        // Double text switches to exponent form for large or tiny values. For example 1.0E7
        // becomes the plain "10000000", which has no fraction and passes through unchanged.
        if (distance1.contains("E")) {
            distance1 = BigDecimal.valueOf(distance).toPlainString();
        }
        if (TextUtils.isEmpty(distance1) || distance1.equals("null") || distance1.equals("0.0")) {
            return 0.01;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Text in exponent form, such as 1.2345E-4, is first written out in plain digits, so
        // the cut keeps its magnitude.
        String[] data = distance1.split("\\.");
        // A fraction of two digits or fewer, such as "3.5", is kept as it is; only longer
        // fractions are cut to their first two digits.
        if (data.length > 1 && data[1].length() > 2) {
            stringBuilder.append(data[0]).append(".").append(data[1].substring(0, 2));
        } else {
            stringBuilder.append(distance1);
        }
        return StringUtils.toDouble(stringBuilder.toString());
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    public ChatMessageInfo(Parcel parcel) {
        nobleLevel = parcel.readInt();
        msgId = parcel.readInt();
        msgType = parcel.readInt();
        userId = parcel.readInt();
        body = parcel.readString();
        hi = parcel.readInt();
        moveMsg = parcel.readInt();
        time = parcel.readLong();
        updateTime = parcel.readLong();
        unreadNum = parcel.readInt();
        zone = parcel.readString();
        courting = parcel.readInt();
        ringId = parcel.readInt();
        ringUrl = parcel.readString();
        online = parcel.createIntArray();
        inRoom = parcel.readInt();
        sex = parcel.readString();
        nick = parcel.readString();
        avatar = parcel.readString();
        distance = parcel.readDouble();
        isBlack = parcel.readByte() != 0;
        hasCp = parcel.readByte() != 0;
        cpLevelName = parcel.readString();
        isVip = parcel.readByte() != 0;
        noticeType = parcel.readInt();
    }

}
