/*
 * Gson-mapped game settings: config_list holds the coin choices and number rules, and
 * room_current_config holds the room's current values. Each field is bound by its @SerializedName
 * key, so the JSON keys, not the Java names, must stay in step with the parsed JSON. With no
 * setters, values arrive only through deserialization, and a key absent from the JSON leaves its
 * field at the Java default: null for objects and lists, 0 for ints.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;

public final class GameConfig implements Serializable {
    /**
     * Null when the JSON lacks config_list, so callers must check it before reading the lists.
     */
    @SerializedName("config_list")
    private ConfigList configList;
    @SerializedName("room_current_config")
    private RoomConfig roomCurrentConfig;

    public final ConfigList getConfigList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.configList;
    }

    public final RoomConfig getRoomCurrentConfig() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.roomCurrentConfig;
    }

    public static final class ConfigList implements Serializable {
        @SerializedName("coin")
        private List<CoinItem> coinList;
        @SerializedName("number")
        private List<NumberRule> numberList;

        public final List<CoinItem> getCoinList() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Returns the parsed list itself, not a copy, so a caller's changes are seen by every
            // later reader.
            return this.coinList;
        }

        public final List<NumberRule> getNumberList() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.numberList;
        }

        public static final class CoinItem implements Serializable {
            @SerializedName("id")
            private int id;
            @SerializedName("coin")
            private int coin;
            /**
             * default is a Java keyword, so the JSON key default maps onto the field defaultValue.
             */
            @SerializedName("default")
            private int defaultValue;

            public final int getCoin() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.coin;
            }

            public final int getId() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.id;
            }
        }

        public static final class NumberRule implements Serializable {
            @SerializedName("id")
            private int id;
            /**
             * A missing min or max key reads back as 0 through getMin or getMax.
             */
            @SerializedName("min")
            private int min;
            @SerializedName("max")
            private int max;
            @SerializedName("default")
            private int defaultValue;
            @SerializedName("icon")
            private String icon;

            public final int getId() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.id;
            }

            public final int getMax() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.max;
            }

            public final int getMin() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.min;
            }
        }
    }

    public static final class RoomConfig implements Serializable {
        @SerializedName("coin")
        private int coin;
        /**
         * number_min and number_max are the room's current bounds; of the two, only numberMax has
         * a getter here.
         */
        @SerializedName("number_min")
        private int numberMin;
        @SerializedName("number_max")
        private int numberMax;
        @SerializedName("icon")
        private String icon;

        public final int getCoin() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.coin;
        }

        public final String getIcon() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.icon;
        }

        public final int getNumberMax() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.numberMax;
        }
    }
}
