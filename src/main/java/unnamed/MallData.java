package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Version B's mall answers: the product list of a shop type (mall.getMallProductV2) or of my items
 * (mall.getMyProduct), each product as the mall page and its goods grid read it.
 */
public final class MallData {
    public List<Product> products;

    public static class Product {
        public String gid;
        public int id;
        public String name;
        public String title;
        public String description;
        public String icon;
        public String url_resource;
        public String detailUrl;
        public String price;
        public String discountPrice;
        public String imageUrl;
        public int type;
        public int status;
        public int days;
        public int hours;
        public int num;
        public int buyState;
        @SerializedName("used")
        public int useStatus;
        public boolean selected;

        /** The product's id as the mall's actions take it (the id when no gid is given). */
        public String getGid() {
            return gid != null && !gid.isEmpty() ? gid : String.valueOf(id);
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title != null && !title.isEmpty() ? title : name;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon != null ? icon : imageUrl;
        }

        public String getImageUrl() {
            return imageUrl != null ? imageUrl : icon;
        }

        public String getUrl_resource() {
            return url_resource;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public int getType() {
            return type;
        }

        /** 1 when the product is mine. */
        public int getStatus() {
            return status;
        }

        /** 1 when the product is in use. */
        public int getUseStatus() {
            return useStatus;
        }

        public int getPrimaryCount() {
            return days;
        }

        public int getSecondaryCount() {
            return hours;
        }

        public String getAmount() {
            return price;
        }

        public int getQuantity() {
            return num;
        }

        public int getBuyState() {
            return buyState;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
