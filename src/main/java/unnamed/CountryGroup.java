package unnamed;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One group of the country list answer: the countries it holds.
 */
public final class CountryGroup implements Serializable {
    @SerializedName("countries")
    private List<CountryInfo> countries;

    public final List<CountryInfo> getCountries() {
        return this.countries;
    }
}
