/*
 * Holds one user's profile as a plain Serializable bean. Every field is public and mutable, most
 * values are stored as strings, and only uid and userInfo carry Gson SerializedName annotations.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import app.im.UserInfo2;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class UserRecord implements Serializable {
    /**
     * Both fields are stored under their SerializedName names, not their Java names.
     */
    @SerializedName("mUid")
    public int uid;
    @SerializedName("mUserInfo")
    public UserInfo2 userInfo;

    public String mobile;
    public String sex;
    public String age;
    public String nick;
    public String sign;
    public String avatar;
    public String birthday;
    public String fansNum;
    public long modifyTime;
    public String identity;
    public String school;
    public String focusNum;
    public String friend;
    public int lock;
    public String photos;
    public String listen;
    public String distance;
    public String perfect;
    public String songs;
    public int symbol;
    public String tag;
    public String avatarFrame;
    public String coverUrl;
    public String auditAvatar;
    public String zone;
    public String body;
    public String country;
    public String friendGoal;
    public String smoke;
    public String job;
    public String drink;
    public String bodybuilding;
    public String pet;
    public String defaultPath;
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    public String path5;
    public String question;
    public int quesType;
    public int qid;
    public String content;
    public int duration;
    public String fcPath;
    public String height;
    public int cpUid;
    public String cpAvatar;
    public String cpNick;
    public String urlFront;
    public int sweetValue;
    public int cpLv;
    public String cpName;

    /**
     * Leaves every field at its default, null for strings and 0 for numbers, for callers that fill
     * the fields afterwards.
     */
    public UserRecord() {
    }

    /**
     * Sets only uid; every other field keeps its default.
     */
    public UserRecord(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the zone field as stored, which is null when it was never set.
     */
    public String getZone() {
        return zone;
    }
}
