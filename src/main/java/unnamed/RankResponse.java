/*
 * Gson model for a ranking response: a list of ranked entries plus the caller's own entry, each
 * mapped from JSON keys through SerializedName. RankEntry and its nested user and ring records
 * also implement Parcelable so they can cross a Parcel. Each writeToParcel must write its fields
 * in exactly the order the matching Parcel constructor reads them. HiddenInfo is only Serializable
 * and is filled by Gson through its private fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class RankResponse {

    @SerializedName("ranklist")
    public List<RankEntry> rankList;

    @SerializedName("myself")
    public RankEntry self;

    public static final class RankEntry implements Parcelable {

        @SerializedName("cp_id")
        public int cpId;

        @SerializedName("rank")
        public int rank;

        @SerializedName("score")
        public int score;

        /**
         * Each entry pairs two users, read from uinfo_0 and uinfo_1.
         */
        @SerializedName("uinfo_0")
        public UserInfo2 userInfo0;

        @SerializedName("uinfo_1")
        public UserInfo2 userInfo1;

        @SerializedName("ring_info")
        public RingInfo ringInfo;

        @SerializedName("hidden_info")
        public HiddenInfo hiddenInfo;

        /**
         * Gson writes the private fields by reflection, so this class needs no setters or public
         * constructor.
         */
        public static final class HiddenInfo implements Serializable {

            @SerializedName("avatar")
            private String avatar;

            @SerializedName("nick")
            private String nick;

            @SerializedName("avatarFrame")
            private String avatarFrame;

            public final String getAvatar() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return avatar;
            }

            public final String getNick() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return nick;
            }
        }

        public static final class UserInfo2 implements Parcelable {

            @SerializedName("uid")
            public int uid;

            @SerializedName("nick")
            public String nick;

            @SerializedName("avatar")
            public String avatar;

            @SerializedName("sex")
            public int sex;

            @SerializedName("noble_level")
            public int nobleLevel;

            /**
             * Parcelable requires this public static CREATOR. createFromParcel delegates to the
             * Parcel constructor, and newArray only allocates an empty array of the requested
             * size.
             */
            public static final Creator<UserInfo2> CREATOR = new Creator<UserInfo2>() {

                @Override
                public UserInfo2 createFromParcel(Parcel parcel) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    return new UserInfo2(parcel);
                }

                @Override
                public UserInfo2[] newArray(int i) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    return new UserInfo2[i];
                }
            };

            public UserInfo2() {
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel holds no file descriptors.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Writes uid, nick, avatar and sex in this order. UserInfo2(Parcel) reads them in
                // the same order; changing one side alone makes later fields read from the wrong
                // positions.
                parcel.writeInt(uid);
                parcel.writeString(nick);
                parcel.writeString(avatar);
                parcel.writeInt(sex);
            }

            public UserInfo2(Parcel parcel) {
                // Reads back in write order; a string written as null comes back as null.
                uid = parcel.readInt();
                nick = parcel.readString();
                avatar = parcel.readString();
                sex = parcel.readInt();
            }
        }

        public static final class RingInfo implements Parcelable {

            @SerializedName("gid")
            public int gid;

            @SerializedName("url_front")
            public String urlFront;

            @SerializedName("is_flash")
            public int isFlash;

            public static final Creator<RingInfo> CREATOR = new Creator<RingInfo>() {

                @Override
                public RingInfo createFromParcel(Parcel parcel) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    return new RingInfo(parcel);
                }

                @Override
                public RingInfo[] newArray(int i) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    return new RingInfo[i];
                }
            };

            public RingInfo() {
            }

            @Override
            public int describeContents() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The order gid, urlFront, isFlash has to match RingInfo(Parcel) below.
                parcel.writeInt(gid);
                parcel.writeString(urlFront);
                parcel.writeInt(isFlash);
            }

            public RingInfo(Parcel parcel) {
                gid = parcel.readInt();
                urlFront = parcel.readString();
                isFlash = parcel.readInt();
            }
        }

        public static final Creator<RankEntry> CREATOR = new Creator<RankEntry>() {

            @Override
            public RankEntry createFromParcel(Parcel parcel) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new RankEntry(parcel);
            }

            @Override
            public RankEntry[] newArray(int i) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new RankEntry[i];
            }
        };

        public RankEntry() {
        }

        @Override
        public int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Writes the primitive fields first and then the nested objects. writeParcelable
            // records each object's class name so readParcelable can rebuild it, and a null object
            // comes back as null.
            parcel.writeInt(cpId);
            parcel.writeInt(rank);
            parcel.writeInt(score);
            parcel.writeParcelable(userInfo0, i);
            parcel.writeParcelable(userInfo1, i);
            parcel.writeParcelable(ringInfo, i);
        }

        public RankEntry(Parcel parcel) {
            cpId = parcel.readInt();
            rank = parcel.readInt();
            score = parcel.readInt();
            // The passed class loader is used to find the nested class named in the parcel.
            // userInfo0, userInfo1 and ringInfo are read in the order they were written.
            userInfo0 = parcel.readParcelable(UserInfo2.class.getClassLoader());
            userInfo1 = parcel.readParcelable(UserInfo2.class.getClassLoader());
            ringInfo = parcel.readParcelable(RingInfo.class.getClassLoader());
        }

    }
}
