package unnamed;

/**
 * Holds the row measure policy shared by rows that use the default arrangement and alignment.
 */
public final class RowLayoutDefaults {
    public static final wm4 defaultRowPolicy;

    static {
        vf$h arrangement = vf.a;
        int defaultFlag = xf1.a;
        hl0.b alignment = o3.a_2.h;
        xf1.e verticalAligned = new xf1.e(alignment);
        // Built once in the static block and shared by every default row, so no per-call
        // allocation is needed.
        defaultRowPolicy = x9.p(1, RowPlacementFunction.instance, 0, verticalAligned);
    }

    public static final ne3 rowMeasurePolicy(vf.d horizontalArrangement, hl0.b verticalAlignment, a71 composer) {
        ku2.f(horizontalArrangement, "horizontalArrangement");
        composer.e(-837807694);
        x71$b marker = x71.a_10;
        ne3 usage;
        // The default pair skips the remembered slot entirely, so the composer groups differ
        // between the two branches.
        if (ku2.a(horizontalArrangement, vf.a) && ku2.a(verticalAlignment, o3.a_2.h)) {
            usage = defaultRowPolicy;
        } else {
            composer.e(511388516);
            // Non-short-circuit OR makes both J calls always run, keeping the composer's slot
            // reads consistent.
            boolean changed = composer.J(horizontalArrangement) | composer.J(verticalAlignment);
            Object value = composer.f();
            // A new policy is built only when an input changed or the slot is still empty.
            // Otherwise the cached one is reused.
            if (changed || value == a71.a_2.a) {
                float spacing = horizontalArrangement.a();
                int defaultFlag = xf1.a;
                xf1.e verticalAligned = new xf1.e(verticalAlignment);
                value = x9.p(1, new bn4(horizontalArrangement), spacing, verticalAligned);
                composer.C(value);
            }
            composer.H();
            usage = (ne3) value;
        }
        composer.H();
        return usage;
    }
}
