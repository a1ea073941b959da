package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;

/**
 * JSON-mapped item with package-private fields. Only image, index and num have getters here.
 */
public final class ItemInfo implements Serializable
{
    @JsonName("name")
    String name;
    @JsonName("image")
    String image;
    @JsonName("num")
    int num;
    @JsonName("index")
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
