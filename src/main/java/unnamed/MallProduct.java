package unnamed;

public class MallProduct {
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
    private boolean selected;

    public final int getId() {
        return id;
    }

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

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
