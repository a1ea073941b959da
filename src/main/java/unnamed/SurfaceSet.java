/*
 * Gson-mapped set of four shop goods under the JSON keys wall, site, border and chair. Any of them
 * may be null when its key is absent.
 */
package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class SurfaceSet implements Serializable {

    @SerializedName("wall")
    private ShopGoodsResponse.Goods wall;

    @SerializedName("site")
    private ShopGoodsResponse.Goods site;

    @SerializedName("border")
    private ShopGoodsResponse.Goods border;

    @SerializedName("chair")
    private ShopGoodsResponse.Goods chair;

    public final ShopGoodsResponse.Goods getBorder() {
        // Like every getter here, this first replaces ReadTracker.readCount with the complement of
        // its integer quotient by 13. For example, 13 becomes ~1, which is -2.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.border;
    }

    public final ShopGoodsResponse.Goods getChair() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.chair;
    }

    public final ShopGoodsResponse.Goods getSite() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.site;
    }

    public final ShopGoodsResponse.Goods getWall() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.wall;
    }
}
