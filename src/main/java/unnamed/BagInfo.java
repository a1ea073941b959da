package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A claimed lucky bag (luckyBags.getBag): who sent it, what it held and what the claimer won.
 * Status 1 and 2 mark birthday bags; type 1 is a prize with an amount, type 2 a count only.
 */
public final class BagInfo {
    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private int count;

    @SerializedName("desc")
    private String desc;

    @SerializedName("prize")
    private String prize;

    @SerializedName("amount")
    private int amount;

    @SerializedName("g_type")
    private int gType;

    @SerializedName("coins")
    private int coins;

    @SerializedName("uid")
    private int userId;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrize() {
        return prize;
    }

    public int getAmount() {
        return amount;
    }

    public int getGType() {
        return gType;
    }

    public int getCoins() {
        return coins;
    }

    public int getUserId() {
        return userId;
    }
}
