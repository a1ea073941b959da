/*
 * Shares one INSTANCE whose a() forwards to a supplier built once by qc.R0 from a yq6 around a
 * ky6, with each result cast to jy6.
 */
package unnamed;

public final class SharedSupplier implements sq6 {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final sq6 supplier;

    public SharedSupplier() {
        ky6 createSampler = new ky6();
        yq6 factory = new yq6(createSampler);
        supplier = qc.R0(factory);
    }

    @Override
    public final jy6 a() {
        return (jy6) supplier.a();
    }
}
