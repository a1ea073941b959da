/*
 * Shares one INSTANCE whose a() forwards to a supplier built once by qc.R0 from a yq6 around a
 * kz6, with each result cast to jz6.
 */
package unnamed;

public final class AltSharedSupplier implements sq6 {
    public static final AltSharedSupplier INSTANCE = new AltSharedSupplier();
    public final sq6 supplier;

    public AltSharedSupplier() {
        kz6 createSampler = new kz6();
        yq6 factory = new yq6(createSampler);
        supplier = qc.R0(factory);
    }

    @Override
    public final jz6 a() {
        return (jz6) supplier.a();
    }
}
