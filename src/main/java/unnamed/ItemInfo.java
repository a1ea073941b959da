/*
 * Gson model of an item with a name, image, count and index, each read from the JSON key named in
 * its annotation. The fields are package-private and have no setters, and each getter also updates
 * ReadTracker.readCount.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ItemInfo implements Serializable
{
    @SerializedName("name")
    String name;
    @SerializedName("image")
    String image;
    @SerializedName("num")
    int num;
    @SerializedName("index")
    int index;

    public final String getImage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.image;
    }

    public final int getIndex() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.index;
    }

    public final int getNum() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.num;
    }
}
