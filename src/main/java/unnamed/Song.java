/*
 * Song record that can be filled from a JSONObject with fromJson and copied through Android
 * Parcels with CREATOR and writeToParcel; Gson keys are declared on its fields. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both methods must
 * change together.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class Song implements Parcelable {

    /**
     * Creator that Android uses to rebuild Song objects from a Parcel; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new Song[size];
        }
    };
    /**
     * SerializedName names are not used by fromJson, which reads "name" and "artist" instead of
     * "songname" and "singer".
     */
    @SerializedName("id")
    public String songId;
    @SerializedName("songname")
    private String songName;
    @SerializedName("uid")
    private String userId;
    @SerializedName("path")
    private String path;
    @SerializedName("lyric_first")
    private String lyricFirst;
    @SerializedName("lyric_second")
    private String lyricSecond;
    @SerializedName("tags")
    private String[] tags;
    @SerializedName("singer")
    private String singer;
    @SerializedName("smalltype")
    private String smallType;
    @SerializedName("type")
    private int type;
    @SerializedName("create_at")
    private String createAt;
    @SerializedName("duration")
    private String duration;
    @SerializedName("likes")
    private int likes;
    @SerializedName("like_flag")
    private int likeFlag;
    @SerializedName("isPlaying")
    public boolean playing = false;

    public Song() {
    }

    /**
     * Read order must mirror writeToParcel: playing byte, id, uid, path, createAt, type, duration,
     * the two lyric lines, tags, name, singer, smallType, likes and likeFlag.
     */
    public Song(Parcel in) {
        // Any nonzero byte reads as true.
        playing = in.readByte() != 0;
        songId = in.readString();
        userId = in.readString();
        path = in.readString();
        createAt = in.readString();
        type = in.readInt();
        duration = in.readString();
        lyricFirst = in.readString();
        lyricSecond = in.readString();
        // createStringArray returns null when a null array was written, so a null tags field comes
        // back as null.
        tags = in.createStringArray();
        songName = in.readString();
        singer = in.readString();
        smallType = in.readString();
        likes = in.readInt();
        likeFlag = in.readInt();
    }

    /**
     * Every key is optional: a missing key leaves the field at its default of null, 0 or false,
     * and tags and playing are never read. A key that is present but has the wrong type throws the
     * declared JSONException.
     */
    public static Song fromJson(JSONObject src) throws JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Song song = new Song();

        if (src.has("id")) {
            song.songId = src.getString("id");
        }
        if (src.has("uid")) {
            song.userId = src.getString("uid");
        }
        if (src.has("path")) {
            song.path = src.getString("path");
        }
        if (src.has("create_at")) {
            song.createAt = src.getString("create_at");
        }
        if (src.has("name")) {
            song.songName = src.getString("name");
        }
        if (src.has("artist")) {
            song.singer = src.getString("artist");
        }
        if (src.has("lyric_first")) {
            song.lyricFirst = src.getString("lyric_first");
        }
        if (src.has("lyric_second")) {
            song.lyricSecond = src.getString("lyric_second");
        }
        if (src.has("type")) {
            // type is read as text and then parsed, so "3" and 3 both give 3; a non-numeric value
            // such as "abc" throws NumberFormatException rather than JSONException.
            song.type = Integer.parseInt(src.getString("type"));
        }
        if (src.has("duration")) {
            song.duration = src.getString("duration");
        }

        if (src.has("smalltype")) {
            song.smallType = src.getString("smalltype");
        }
        if (src.has("likes")) {
            // getInt accepts numbers or numeric strings, so "12" gives 12.
            song.likes = src.getInt("likes");
        }
        if (src.has("like_flag")) {
            song.likeFlag = src.getInt("like_flag");
        }
        return song;
    }

    @Override
    public int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Written first because the Parcel constructor reads it first.
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeString(songId);
        dest.writeString(userId);
        dest.writeString(path);
        dest.writeString(createAt);
        dest.writeInt(type);
        dest.writeString(duration);
        dest.writeString(lyricFirst);
        dest.writeString(lyricSecond);
        dest.writeStringArray(tags);
        dest.writeString(songName);
        dest.writeString(singer);
        dest.writeString(smallType);
        dest.writeInt(likes);
        dest.writeInt(likeFlag);
    }

}
