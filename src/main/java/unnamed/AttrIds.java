/*
 * Holds int constants, one per attribute name, all sharing the same high-order prefix. They are
 * static final primitives, so classes compiled against them copy the values in at compile time,
 * and changing a value here has no effect on those classes until they are recompiled too.
 */
package unnamed;

public final class AttrIds {

    public final static int alpha = 0x7F040032;
    public final static int font = 0x7F04025F;
    public final static int fontProviderAuthority = 0x7F040261;
    public final static int fontProviderCerts = 0x7F040262;
    public final static int fontProviderFetchStrategy = 0x7F040263;
    public final static int fontProviderFetchTimeout = 0x7F040264;
    public final static int fontProviderPackage = 0x7F040265;
    public final static int fontProviderQuery = 0x7F040266;
    public final static int fontProviderSystemFontFamily = 0x7F040267;
    public final static int fontStyle = 0x7F040268;
    public final static int fontVariationSettings = 0x7F040269;
    public final static int fontWeight = 0x7F04026A;
    public final static int lStar = 0x7F0402EF;
    public final static int nestedScrollViewStyle = 0x7F0403E6;
    public final static int queryPatterns = 0x7F04043E;
    public final static int shortcutMatchRequired = 0x7F040499;
    public final static int ttcIndex = 0x7F0405D2;
}
