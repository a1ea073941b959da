package unnamed;

/**
 * Web pages of the family-B screens, on the web host of the server in use (UrlConfig.baseUrl, read
 * when the first page is asked for).
 */
public final class ApiConfig {
    public static final String SUPPORTER_WEB_URL = UrlConfig.baseUrl + "/html/supporter/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
    /** The games' web page (GameListFragment's web button). */
    public static final String webPageUrl = UrlConfig.baseUrl + "/html/game/index.html?lang=#lang#";
    public static final String levelRulesUrl = UrlConfig.baseUrl + "/html/roomlevel/rule.html?lang=#lang#";
    public static final String INFO_PAGE_URL = UrlConfig.baseUrl + "/html/userinfo/index.html?lang=#lang#";
    /** Version B's name of UrlConfig.isFeatureEnabled, the switch by which MainActivity colours its first and last tab. */
    public static boolean isLightTheme() {
        return UrlConfig.isFeatureEnabled();
    }

    /** Version B's name of StringUtils.isRtlLayout. */
    public static boolean isRtl() { return app.bottle.StringUtils.isRtlLayout(); }
    /** MoreMenuItems' switch of its menu's alignment (3, Gravity.LEFT, or 1), the layout's direction as its siblings'. */
    public static boolean isFullMenuEnabled() { return isRtl(); }

    public static final String accountIdUrl = UrlConfig.baseUrl + "/html/account/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
    /** The report page (the user sheet's Report), its reported uid appended. */
    public static final String REPORT_URL = UrlConfig.reportUrl;
}
