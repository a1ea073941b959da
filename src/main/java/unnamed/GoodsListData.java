/*
 * Holds a page of noble goods in private fields read through getters. Among all these fields, only
 * selected has a setter, so the selection mark is the single value that can change after an item
 * is built.
 */
package unnamed;

import java.util.List;

/**
 * One page of the noble goods list (Action/Noble.getGoodsList).
 */
public final class GoodsListData {
    /**
     * items stays null when nothing sets it, and getItems returns it as is, so callers must handle
     * null.
     */
    private List<GoodsItem> items;

    public final List<GoodsItem> getItems() {
        return items;
    }

    public static final class GoodsItem {
        private String id;
        private String name;
        private String price;
        private String priceText;
        private String userId;
        private String image;
        private int type;
        private boolean buy;
        private boolean isDefault;
        /**
         * selected starts false and is kept separately from buy and isDefault; nothing here keeps
         * them in step.
         */
        private boolean selected;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getPrice() {
            return price;
        }

        public final String getPriceText() {
            return priceText;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getImage() {
            return image;
        }

        public final int getType() {
            return type;
        }

        public final boolean isBuy() {
            return buy;
        }

        public final boolean isDefault() {
            return isDefault;
        }

        public final boolean isSelected() {
            return selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
