/*
 * Holds the parsed reply to the car frame request: a total count and a list of items, each with a
 * name, info text, front image URL and days and hours left. CarFrameLoader reads only the product
 * list.
 */
package app.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


/**
 * Serializable result of the car frame call; field names follow the JSON keys given in SerializedName.
 */
public final class CarFrameResult implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("products")
    private List<CarFrameItem> products;

    public final int getCount() {
        return count;
    }

    public final List<CarFrameItem> getProducts() {
        return products;
    }

    public final void setProducts(final List<CarFrameItem> products) {
        this.products = products;
    }

    public static final class CarFrameItem implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("info")
        private String info;
        @SerializedName("url_front")
        private String urlFront;
        @SerializedName("leftday")
        private int leftDay;
        /**
         * leftHour is an Integer, so a missing key leaves it null, while leftDay falls back to 0.
         */
        @SerializedName("lefthour")
        private Integer leftHour;

        public final int getLeftDay() {
            return leftDay;
        }

        public final Integer getLeftHour() {
            return leftHour;
        }

        public final String getName() {
            return name;
        }

        public final String getUrlFront() {
            return urlFront;
        }
    }
}
