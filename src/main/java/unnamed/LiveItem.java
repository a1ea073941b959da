package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;

/**
 * Item record filled from JSON, with each field bound to the key named in its JsonKey annotation.
 * Several count- or time-like values, such as total_num, uptime, disabled and the group levels,
 * stay strings as received.
 */
public final class LiveItem implements Serializable, Comparable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 560757436768710821L;

    @JsonKey("avatar")
    public String avatar;

    @JsonKey("bar_label_url")
    public String barLabelUrl;

    @JsonKey("banner_url")
    public String bannerUrl;

    @JsonKey("bid")
    public int bid;

    @JsonKey("bind_uid")
    public int bindUid;

    @JsonKey("continuous_flag")
    public int continuousFlag;

    @JsonKey("continuous_url")
    public String continuousUrl;

    @JsonKey("continuous_url2")
    public String continuousUrl2;

    @JsonKey("currency")
    public String currency;

    @JsonKey("days")
    public int days;

    @JsonKey("desc")
    public String desc;

    @JsonKey("disabled")
    public String disabled;

    @JsonKey("etime")
    public long etime;

    @JsonKey("extra_charm")
    public int extraCharm;

    @JsonKey("gid")
    public String gid;

    @JsonKey("groupCurLv")
    public String groupCurLv;

    @JsonKey("groupCurNums")
    public String groupCurNums;

    @JsonKey("groupId")
    public int groupId;

    @JsonKey("groupLv")
    public String groupLv;

    @JsonKey("groupSelect")
    public boolean groupSelect;

    @JsonKey("hide_window")
    public int hideWindow;

    @JsonKey("id")
    public int id;

    @JsonKey("image")
    public String image;

    @JsonKey("jump_url")
    public String jumpUrl;

    @JsonKey("kind")
    public String kind;

    @JsonKey("leftag")
    public String leftag;

    @JsonKey("ltag")
    public String ltag;

    @JsonKey("name")
    public String name;

    @JsonKey("new_mark")
    public String newMark;

    @JsonKey("nick")
    public String nick;

    @JsonKey("num")
    public int num;

    @JsonKey("pool_coins")
    public int poolCoins;

    @JsonKey("preview_url")
    public String previewUrl;

    @JsonKey("price")
    public int price;

    @JsonKey("reback_type")
    public int rebackType;

    @JsonKey("resource_idx")
    public int resourceIdx;

    @JsonKey("resource_url")
    public String resourceUrl;

    @JsonKey("rightag")
    public String rightag;

    @JsonKey("rtag")
    public String rtag;

    @JsonKey("seq")
    public String seq;

    @JsonKey("select_nums")
    public int[] selectNums;

    @JsonKey("send_num")
    public int sendNum;

    /**
     * Holds more LiveItem records of the same type, so items can nest to any depth.
     */
    @JsonKey("subGifts")
    public List<LiveItem> subGifts;

    @JsonKey("svga_type")
    public int svgaType;

    @JsonKey("svga_url")
    public String svgaUrl;

    @JsonKey("title")
    public String title;

    @JsonKey("total_num")
    public String totalNum;

    @JsonKey("type")
    public String type;

    @JsonKey("uid")
    public String uid;

    @JsonKey("uptime")
    public String uptime;

    /**
     * Orders by price, highest first. Comparing an item priced 100 with one priced 50 gives 50 -
     * 100 = -50, so the 100 item sorts first. Equal prices give 0, so a stable sort keeps their
     * order. Passing anything other than a LiveItem throws ClassCastException.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveItem liveItem = (LiveItem) obj;
        ReadTracker.readCount = ~(counter / 13);
        return liveItem.price - this.price;
    }
}
