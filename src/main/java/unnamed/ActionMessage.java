/*
 * Parcelable message carrying display data (title, subtitle, url, cover, count, tags, favorite,
 * type, extra), a list position, key and name, and validity, emoji and result fields, so it can
 * pass between Android components. writeToParcel writes every field in a fixed order and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so a field
 * added or moved in one must be changed in the other. Each Parcelable entry point also updates the
 * shared ReadTracker.readCount counter, which never feeds into the data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.common.ReadTracker;

public final class ActionMessage implements Parcelable {

    public String title;
    public String subtitle;
    public String url;
    public String coverUrl;
    public int count;
    public List<String> tags;
    public boolean favorite;
    public int type;
    public String extra;

    public int position;

    public String key;
    public String name;
    public boolean valid;
    public int emojiType;
    public boolean hasResult;
    public int resultRange;

    public ActionMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; tags is rebuilt as a string
     * list, and each boolean comes back from a byte where any nonzero value is true.
     */
    public ActionMessage(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
        coverUrl = in.readString();
        count = in.readInt();
        tags = in.createStringArrayList();
        favorite = in.readByte() != 0;
        type = in.readInt();
        extra = in.readString();
        position = in.readInt();
        key = in.readString();
        name = in.readString();
        valid = in.readByte() != 0;
        emojiType = in.readInt();
        hasResult = in.readByte() != 0;
        resultRange = in.readInt();
    }

    /**
     * Parcel entry point for rebuilding single instances and arrays; both methods update the
     * shared counter before doing their work.
     */
    public static final Creator<ActionMessage> CREATOR = new Creator<ActionMessage>() {
        @Override
        public final ActionMessage createFromParcel(Parcel in) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ActionMessage(in);
        }

        @Override
        public final ActionMessage[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ActionMessage[size];
        }
    };

    /**
     * Returns 0, so the parcel is declared to hold no special objects such as file descriptors.
     */
    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(url);
        parcel.writeString(coverUrl);
        parcel.writeInt(count);
        parcel.writeStringList(tags);
        parcel.writeByte((byte) (favorite ? 1 : 0));
        parcel.writeInt(type);
        parcel.writeString(extra);
        parcel.writeInt(position);
        parcel.writeString(key);
        parcel.writeString(name);
        parcel.writeByte((byte) (valid ? 1 : 0));
        parcel.writeInt(emojiType);
        parcel.writeByte((byte) (hasResult ? 1 : 0));
        parcel.writeInt(resultRange);
    }
}
