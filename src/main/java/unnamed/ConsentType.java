/*
 * Lists two consent categories, each holding its lowercase key string in value. VALUES lists them
 * in declaration order.
 */
package unnamed;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public static final ConsentType[] VALUES = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};
    public final String value;

    ConsentType(String value) {
        this.value = value;
    }
}
