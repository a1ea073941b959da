package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class SurfaceSet implements Serializable {

    @SerializedName("wall")
    private GoodsInfo.Goods wall;

    @SerializedName("site")
    private GoodsInfo.Goods site;

    @SerializedName("border")
    private GoodsInfo.Goods border;

    @SerializedName("chair")
    private GoodsInfo.Goods chair;

    public final GoodsInfo.Goods getBorder() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.border;
    }

    public final GoodsInfo.Goods getChair() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.chair;
    }

    public final GoodsInfo.Goods getSite() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.site;
    }

    public final GoodsInfo.Goods getWall() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.wall;
    }
}
