package unnamed;

/**
 * The same runtime checks as Intrinsics, under another short class name (f, e, l, a, c).
 */
public final class ku2 extends Intrinsics {

    private ku2() {
    }
}
