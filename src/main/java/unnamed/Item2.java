/*
 * Media entry deserialized by Gson from JSON fields named artist, date_modified, duration, id,
 * name, path and uri. Its label is the name, and identity depends on id alone: two entries with
 * the same id are equal whatever their other fields hold.
 */
package unnamed;

import android.net.Uri;
import com.google.gson.annotations.SerializedName;

import app.common.ReadTracker;

public final class Item2 implements Labeled2 {
    @SerializedName("artist")
    public String artist;
    @SerializedName("date_modified")
    public long dateModified;
    @SerializedName("duration")
    public long duration;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("path")
    public String path;
    @SerializedName("uri")
    public Uri uri;

    @Override
    public final String getLabel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class otherClass = obj.getClass();
            // Exact class comparison, so only another Item2 can be equal.
            if (Item2.class == otherClass) {
                Item2 other = (Item2) obj;
                return id != other.id ? false : result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. Example: id
        // 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long id = this.id;
        return (int) (id ^ id >>> 32);
    }
}
