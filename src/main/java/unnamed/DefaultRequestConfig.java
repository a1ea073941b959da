/*
 * The no-arg constructor passes yk6.t() to hu6; the int constructor ignores marker and passes
 * xn6.t().
 */
package unnamed;

public final class DefaultRequestConfig extends hu6
        implements gw6 {
    public DefaultRequestConfig() {
        super(yk6.t());
    }

    public DefaultRequestConfig(int marker) {
        super(xn6.t());
    }
}
