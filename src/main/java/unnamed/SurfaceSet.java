package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;

public final class SurfaceSet implements Serializable {

    @gv4("wall")
    private GoodsInfo.Goods wall;

    @gv4("site")
    private GoodsInfo.Goods site;

    @gv4("border")
    private GoodsInfo.Goods border;

    @gv4("chair")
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
