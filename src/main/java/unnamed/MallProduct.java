/*
 * Holds one mall product as parsed from JSON. Four fields take snake_case keys through
 * @SerializedName; all others are read under their own names. These include title, priceText,
 * salePrice, tryCount and the like, the same keys that Mall.Product renames. Getters return the
 * raw fields with no fallback between them, so a missing key reads as null or 0. Only the
 * selected, count and useStatus setters change a parsed product, and clone gives a copy that can
 * be changed without touching the original.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Cloneable is what lets clone call Object.clone without throwing.
 */
public class MallProduct implements Cloneable {
    private int id;
    private String name;
    private int type;
    private String price;
    private String discountPrice;
    private String priceUnit;
    private int stock;
    private int buyMode;
    private String linkUrl;
    private String webUrl;
    private String previewUrl;
    private String previewName;
    private int previewType;
    /**
     * selected and highlighted have no JSON key of their own in this class; selected is changed
     * through setSelected, while highlighted has no setter.
     */
    private boolean selected;
    private int count;
    private int days;
    private int hours;
    private int status;
    private int giftFlag;
    private int buyType;
    private int payType;
    private int productId;
    private int useStatus;
    private boolean highlighted;
    /**
     * These three fields are public, so other code can read or assign them without the getters.
     */
    public String gid;
    public String url_front;
    public String url_resource;
    private String title;
    private String intro;
    private String label;
    private String detail;
    private String message;
    private String remark;
    private String productName;
    private String previewTitle;
    private String previewInfo;
    private String iconUrl;
    private String imageUrl;
    private String animUrl;
    private String cover;
    private String url;
    /**
     * originalPrice, salePrice and extraPrice stand apart from price and discountPrice; no getter
     * substitutes one for another.
     */
    private String originalPrice;
    private String salePrice;
    private String extraPrice;
    private String priceText;
    private String coverImageUrl;
    private String detailUrl;
    private int tryCount;
    private int tryLimit;
    private int actionType;
    private String altImageUrl;
    private String photo;
    private String amountText;
    /**
     * The ring, charm and love values and the ring flash come from snake_case keys; any that are
     * absent read as 0.
     */
    @SerializedName("ring_value")
    private int ringValue;
    @SerializedName("charm_value")
    private int charmValue;
    @SerializedName("love_value")
    private int loveValue;
    @SerializedName("ring_flash")
    private int ringFlash;

    /**
     * Getters are final, so subclasses cannot change what they return.
     */
    public final int getId() {
        return id;
    }
    /**
     * Returns the same id as getId.
     */
    public final int getRingId() { return getId(); }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

    public final String getPrice() {
        return price;
    }

    public final String getDiscountPrice() {
        return discountPrice;
    }

    public final String getPriceUnit() {
        return priceUnit;
    }

    public final int getStock() {
        return stock;
    }

    public final int getBuyMode() {
        return buyMode;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final String getWebUrl() {
        return webUrl;
    }

    public final String getPreviewUrl() {
        return previewUrl;
    }

    public final String getPreviewName() {
        return previewName;
    }

    public final int getPreviewType() {
        return previewType;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Returns the same value as getCount, so setCount changes both.
     */
    public final int getQuantity() { return getCount(); }

    public final int getDays() {
        return days;
    }

    public final int getHours() {
        return hours;
    }

    public final int getStatus() {
        return status;
    }

    public final int getGiftFlag() {
        return giftFlag;
    }

    public final int getBuyType() {
        return buyType;
    }

    public final int getPayType() {
        return payType;
    }

    public final int getProductId() {
        return productId;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final String getGid() {
        return gid;
    }

    public final String getUrl_front() {
        return url_front;
    }
    /**
     * Returns the same value as getUrl_front.
     */
    public final String getRingUrl() { return getUrl_front(); }

    public final int getRingValue() {
        return ringValue;
    }

    public final int getCharmValue() {
        return charmValue;
    }

    public final int getLoveValue() {
        return loveValue;
    }

    public final int getRingFlash() {
        return ringFlash;
    }

    public final String getUrl_resource() {
        return url_resource;
    }

    public final String getTitle() {
        return title;
    }

    public final String getIntro() {
        return intro;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getMessage() {
        return message;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getPreviewTitle() {
        return previewTitle;
    }

    public final String getPreviewInfo() {
        return previewInfo;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getAnimUrl() {
        return animUrl;
    }

    public final String getCover() {
        return cover;
    }

    public final String getUrl() {
        return url;
    }

    public final String getOriginalPrice() {
        return originalPrice;
    }

    public final String getSalePrice() {
        return salePrice;
    }

    public final String getExtraPrice() {
        return extraPrice;
    }

    /**
     * Used with setUseStatus and setSelected for local changes; no other field has a setter.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final int getUseStatus() {
        return useStatus;
    }

    public final void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Every field is a primitive or a String, so the shallow copy is independent. If count is 1,
     * calling setCount(3) on a clone leaves the original at 1.
     */
    @Override
    public MallProduct clone() {
        try {
            return (MallProduct) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the catch only
            // turns the checked exception into an error.
            throw new AssertionError(e);
        }
    }

    public final String getPriceText() {
        return priceText;
    }

    public final String getCoverImageUrl() {
        return coverImageUrl;
    }

    public final String getDetailUrl() {
        return detailUrl;
    }

    public final int getTryCount() {
        return tryCount;
    }

    public final int getTryLimit() {
        return tryLimit;
    }

    /**
     * actionType, tryCount and tryLimit are kept under their key names, unlike Mall.Product, which
     * renames them.
     */
    public final int getActionType() {
        return actionType;
    }

    public final String getAltImageUrl() {
        return altImageUrl;
    }

    public final String getPhoto() {
        return photo;
    }

    public final String getAmountText() {
        return amountText;
    }
}
