/*
 * Serializable Gson model of a gift or room event: mostly public fields read directly, plus a few
 * private fields behind getters. getGid, getHideWindow, getName, getResourceUrl, getUrl and
 * clearResourceUrl overwrite the shared ReadTracker.readCount with ~(readCount / 13). The alias
 * getters route through them, so calling an alias changes the counter too, while getCategory,
 * getContent and setSvga leave it alone. Transient fields are skipped by Java serialization and,
 * by default, by Gson.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.anim.AnimPlayer;
import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import androidx.core.util.Pair;

public final class RoomStatus implements Serializable {
    @SerializedName("gid")
    private int gid;

    @SerializedName("hide_window")
    private int hideWindow;

    @SerializedName("name")
    private String name;

    @SerializedName("resource_url")
    private String resourceUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("source")
    public int source;

    @SerializedName("process")
    public int process;

    @SerializedName("surplus")
    public int surplus;

    @SerializedName("limit")
    public int limit;

    @SerializedName("uids")
    public String uids;

    @SerializedName("type")
    public int type;

    @SerializedName("duration")
    public long duration;

    @SerializedName("continuous")
    public String continuous;

    @SerializedName("continuous_url")
    public String continuousUrl;

    @SerializedName("model")
    public int model;

    @SerializedName("prize_type")
    public int prizeType;

    @SerializedName("price")
    private int price;

    @SerializedName("prize_coins")
    public int prizeCoins;

    /**
     * The JSON key is spelled showPrizeConins, so the field fills only from that exact spelling.
     */
    @SerializedName("showPrizeConins")
    public boolean showPrizeCoins;

    @SerializedName("prize_level")
    public int prizeLevel;

    @SerializedName("prize_percent")
    public int prizePercent;

    @SerializedName("reback_type")
    public int rebackType;

    @SerializedName("lucky_box")
    public int luckyBox;

    @SerializedName("bind_uid")
    public int bindUid;

    @SerializedName("num")
    public int num;

    @SerializedName("box_type")
    public int boxType;

    @SerializedName("svga_type")
    public int svgaType;

    @SerializedName("svga_url")
    public String svgaUrl;

    @SerializedName("svga_expire")
    public long svgaExpire;

    @SerializedName("sub_image")
    public String subImage;

    @SerializedName("drawXY")
    public String drawXY;

    @SerializedName("drawRatio")
    public float drawRatio;

    /**
     * Deserialized as RebackItem objects; null when the key is absent.
     */
    @SerializedName("rebackMultipeList")
    public List<RebackItem> rebackMultipeList;

    @SerializedName("clientSvgaDynamics")
    public Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> clientSvgaDynamics;

    @SerializedName("resource_idx")
    private String resourceIdx;

    @SerializedName("bid")
    private String bid;
    @SerializedName("gift_type")
    public int giftType;
    @SerializedName("category")
    public int category;
    @SerializedName("show_type")
    public int showType;
    @SerializedName("extra")
    public String extra;
    /**
     * Transient, so deserialization never fills it; nothing in this class sets it either.
     */
    public transient Map<String, String> parsedExtra;

    @SerializedName("content")
    private String content;

    @SerializedName("flag")
    public int flag;

    public transient boolean applied;

    public final int getCategory() {
        return this.category;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getGid() {
        // With a readCount of 13 this leaves ~1, which is -2.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.gid;
    }

    public final int getHideWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.hideWindow;
    }

    public final String getName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.name;
    }

    public final String getResourceUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.resourceUrl;
    }

    /**
     * Alias of getResourceUrl, so it also updates ReadTracker.readCount.
     */
    public final String getAnimUrl() { return getResourceUrl(); }

    public final String getUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.url;
    }
    /**
     * Both aliases return getUrl's value and update the counter through it.
     */
    public final String buildImageUrl() { return getUrl(); }
    public final String getIconUrl() { return getUrl(); }

    /**
     * Sets an empty string instead of null, so later reads of getResourceUrl return "".
     */
    public final void clearResourceUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.resourceUrl = "";
    }

    /**
     * Entry of rebackMultipeList; its getters update the same counter, and apply only sets the
     * transient applied flag.
     */
    public static final class RebackItem implements Serializable {

        @SerializedName("reback")
        private int reback;

        @SerializedName("multiple")
        private int multiple;

        @SerializedName("isShow")
        private int isShow;

        @SerializedName("isHigh")
        private int isHigh;

        public transient boolean applied;

        public final void apply() {
            this.applied = true;
        }

        public final int getShow() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.isShow;
        }

        public final int getMultiple() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.multiple;
        }

        public final int getReback() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.reback;
        }

        /**
         * Alias of getReback, counter update included.
         */
        public final int getAmount() { return getReback(); }

    }

    /** Version B's fields of a gift as its room screen reads them (LiveRoomFragment.onGiftReceived). */
    public int luckyState;
    /**
     * These fields carry no SerializedName, so Gson maps them by their own field names.
     */
    public String floatImage;
    public float floatScale;
    public Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> svgaParams;
    public int playMode;
    public int sendMode;
    public String secondSvga;

    /** Version B's name of getUrl: the gift's icon. */
    public final String getIcon() {
        return getUrl();
    }

    /** Version B's name of getResourceUrl: the gift's animation. */
    public final String getSvga() {
        return getResourceUrl();
    }

    /**
     * Writes resourceUrl directly, without the counter update that clearResourceUrl makes.
     */
    public final void setSvga(String svga) {
        this.resourceUrl = svga;
    }
}
