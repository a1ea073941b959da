/*
 * Holds one int resource identifier, assigned in a static block so it is read at run time rather
 * than inlined.
 */
package unnamed;

public final class VectorTestIds {

    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230805;
    }
}
