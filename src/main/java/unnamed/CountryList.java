/*
 * Gson model of the country list reply. Each item has a string country id, a name, an icon URL and
 * a status.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of room.getCountryList: the countries with a page each; status 1 marks the selected one.
 */
public final class CountryList {
    @SerializedName("countries")
    private List<CountryItem> countries;

    public final List<CountryItem> getCountries() {
        return countries;
    }

    public static final class CountryItem {
        @SerializedName("country_id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("status")
        private int status;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getIcon() {
            return icon;
        }

        public final int getStatus() {
            return status;
        }

        /**
         * Lets the caller move the selection, for example by setting one item to 1 and the others
         * to another value.
         */
        public final void setStatus(int status) {
            this.status = status;
        }
    }
}
