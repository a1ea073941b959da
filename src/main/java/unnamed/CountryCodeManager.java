package unnamed;

/**
 * The phone country code picked at login (the program keeps it in GlobalConfigStore under
 * "countrycode", as AccountLoginActivity stores it and BindAccountActivity reads it).
 */
public final class CountryCodeManager {
    private static final CountryCodeManager INSTANCE = new CountryCodeManager();

    public static CountryCodeManager getInstance() {
        return INSTANCE;
    }

    public int getCountryCode() {
        return GlobalConfigStore.getInstance().getInt(0, "countrycode");
    }
}
