/*
 * Declares an empty final subclass that adds no fields or methods.
 */
package unnamed;

public final class BlankFragment extends androidx.fragment.app.r {
}
