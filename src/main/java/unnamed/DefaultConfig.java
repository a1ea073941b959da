/*
 * BaseConfig subclass that adds nothing except calling its base constructor with 0.
 */
package unnamed;

public final class DefaultConfig extends BaseConfig {

    public DefaultConfig() {
        super(0);
    }
}
