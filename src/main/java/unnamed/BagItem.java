/*
 * Groups a bag's values with its entry list. The outer class holds the bag-wide numbers, Entry
 * holds each item in the bag, and Prize holds an image and count pair. Every field is private with
 * a getter and no setter, so nothing in these classes changes a value. An unfilled int reads 0,
 * and an unfilled string or list reads null.
 */
package unnamed;

import java.util.List;

public class BagItem {
    private int type;
    private int packId;
    private int amount;
    private int balance;
    private int hintValue;
    private int countdownSeconds;
    private int remainSeconds;
    /**
     * Null when nothing filled it, so callers must check it before iterating.
     */
    private List<Entry> items;

    public final int getType() {
        return type;
    }

    public final int getPackId() {
        return packId;
    }

    public final int getAmount() {
        return amount;
    }

    public final int getBalance() {
        return balance;
    }

    public final int getHintValue() {
        return hintValue;
    }

    public final int getCountdownSeconds() {
        return countdownSeconds;
    }

    public final int getRemainSeconds() {
        return remainSeconds;
    }

    public final List<Entry> getItems() {
        return items;
    }

    public static class Entry {
        private String id;
        private String name;
        private String icon;
        private String tip;
        private int count;
        /**
         * count and quantity are separate fields; BagAdapter's cell shows count.
         */
        private int quantity;
        private boolean received;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getTip() {
            return tip;
        }

        public final int getQuantity() {
            return quantity;
        }

        public final String getIcon() {
            return icon;
        }

        public final int getCount() {
            return count;
        }

        public final boolean isReceived() {
            return received;
        }
    }

    /**
     * A second, smaller item shape with only an image url and a count.
     */
    public static class Prize {
        private String imageUrl;
        private int count;

        public final String getImageUrl() {
            return imageUrl;
        }

        public final int getCount() {
            return count;
        }
    }
}
