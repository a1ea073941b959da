package unnamed;

/**
 * Version B's configuration that the server gives at start, as its callers read it: the rules for buying a bag short
 * of coins (null while the server gives none).
 */
public final class GlobalConfig {
    public static BagImpossibleBuyConfig bagImpossibleBuyConfig;
}
