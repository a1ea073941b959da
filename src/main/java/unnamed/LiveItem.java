/*
 * Gson maps JSON onto these fields by the annotated keys. compareTo orders items by descending
 * price.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Item record filled from JSON, with each field bound to the key named in its SerializedName annotation.
 * Several count- or time-like values, such as total_num, uptime, disabled and the group levels,
 * stay strings as received.
 */
public final class LiveItem implements Serializable, Comparable {
    /**
     * The version stays fixed, so instances serialized earlier still deserialize as long as the
     * class stays compatible.
     */
    private static final long serialVersionUID = 560757436768710821L;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("bar_label_url")
    public String barLabelUrl;

    @SerializedName("banner_url")
    public String bannerUrl;

    @SerializedName("bid")
    public int bid;

    @SerializedName("bind_uid")
    public int bindUid;

    @SerializedName("continuous_flag")
    public int continuousFlag;

    @SerializedName("continuous_url")
    public String continuousUrl;

    @SerializedName("continuous_url2")
    public String continuousUrl2;

    @SerializedName("currency")
    public String currency;

    @SerializedName("days")
    public int days;

    @SerializedName("desc")
    public String desc;

    @SerializedName("disabled")
    public String disabled;

    /**
     * etime is the only long field, so values beyond the int range fit.
     */
    @SerializedName("etime")
    public long etime;

    @SerializedName("extra_charm")
    public int extraCharm;

    @SerializedName("gid")
    public String gid;

    @SerializedName("groupCurLv")
    public String groupCurLv;

    @SerializedName("groupCurNums")
    public String groupCurNums;

    @SerializedName("groupId")
    public int groupId;

    @SerializedName("groupLv")
    public String groupLv;

    /**
     * Gson assigns only the keys present in the JSON, so a missing key leaves false here, 0 in
     * numeric fields and null in reference fields.
     */
    @SerializedName("groupSelect")
    public boolean groupSelect;

    @SerializedName("hide_window")
    public int hideWindow;

    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

    @SerializedName("jump_url")
    public String jumpUrl;

    @SerializedName("kind")
    public String kind;

    @SerializedName("leftag")
    public String leftag;

    @SerializedName("ltag")
    public String ltag;

    @SerializedName("name")
    public String name;

    @SerializedName("new_mark")
    public String newMark;

    @SerializedName("nick")
    public String nick;

    @SerializedName("num")
    public int num;

    @SerializedName("pool_coins")
    public int poolCoins;

    @SerializedName("preview_url")
    public String previewUrl;

    @SerializedName("price")
    public int price;

    @SerializedName("reback_type")
    public int rebackType;

    @SerializedName("resource_idx")
    public int resourceIdx;

    @SerializedName("resource_url")
    public String resourceUrl;

    @SerializedName("rightag")
    public String rightag;

    @SerializedName("rtag")
    public String rtag;

    @SerializedName("seq")
    public String seq;

    /**
     * Filled from a JSON array of integers; null when the key is absent.
     */
    @SerializedName("select_nums")
    public int[] selectNums;

    @SerializedName("send_num")
    public int sendNum;

    /**
     * Nested items are parsed with this same mapping, at any depth.
     */
    @SerializedName("subGifts")
    public List<LiveItem> subGifts;

    @SerializedName("svga_type")
    public int svgaType;

    @SerializedName("svga_url")
    public String svgaUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("total_num")
    public String totalNum;

    @SerializedName("type")
    public String type;

    @SerializedName("uid")
    public String uid;

    @SerializedName("uptime")
    public String uptime;

    @SerializedName("app_url")
    public String appUrl;

    @SerializedName("badge_icon")
    public String badgeIcon;

    @SerializedName("base_price")
    public int basePrice;

    @SerializedName("category")
    public int category;

    @SerializedName("child_count")
    public int childCount;

    @SerializedName("corner_icon")
    public String cornerIcon;

    @SerializedName("gift_type")
    public int giftType;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("limit_count")
    public int limitCount;

    @SerializedName("link")
    public String link;

    @SerializedName("link_type")
    public int linkType;

    @SerializedName("owned_count")
    public int ownedCount;

    @SerializedName("parent_id")
    public String parentId;

    /** The extras that a gift sent to one friend comes back with (GiftSendDialog). */
    public String extraFirst;

    /**
     * Like extraFirst, this field has no SerializedName, so Gson uses the field name "extraSecond"
     * as its key.
     */
    public String extraSecond;

    @SerializedName("points")
    public int points;

    @SerializedName("status")
    public int status;

    @SerializedName("tag_icon")
    public String tagIcon;

    @SerializedName("tag_type")
    public String tagType;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Comparing against anything other than a LiveItem throws ClassCastException.
        LiveItem liveItem = (LiveItem) obj;
        ReadTracker.readCount = ~(counter / 13);
        // The other price minus this price gives descending order: this 10 against other 30
        // returns 20, so this item sorts after the dearer one.
        return liveItem.price - this.price;
    }
}
