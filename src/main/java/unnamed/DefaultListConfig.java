/*
 * Hands yl6.w() to hu6; the int constructor ignores its argument.
 */
package unnamed;

public final class DefaultListConfig extends hu6
        implements gw6 {
    public DefaultListConfig() {
        super(yl6.w());
    }

    public DefaultListConfig(int marker) {
        super(yl6.w());
    }
}
