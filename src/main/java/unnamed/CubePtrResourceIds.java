/*
 * Holds two int resource identifiers.
 */
package unnamed;

public final class CubePtrResourceIds {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant, and
     * callers read the field at run time instead of inlining the number.
     */
    public static final int cube_ptr_classic_default_header;

    public static final int cube_ptr_simple_loading = 2131492924;

    static {
        cube_ptr_classic_default_header = 2131492923;
    }
}
