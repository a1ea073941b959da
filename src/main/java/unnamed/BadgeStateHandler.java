/*
 * Writes the result's count in parentheses into the fragment's binding (3 becomes "(3)"), then
 * gives the products to the ride adapter.
 */
package unnamed;

import app.im.CarFrameResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the user's ride count and rides. */
public final class BadgeStateHandler extends Lambda implements Function1 {
    public final BadgeRideFragment fragment;

    public BadgeStateHandler(BadgeRideFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final Object invoke(Object obj) {
        CarFrameResult result = (CarFrameResult) obj;
        BadgeRideFragment.getBinding(fragment).rideCount.setText("(" + result.getCount() + ')');
        // A null or empty product list leaves the adapter's earlier items in place.
        if (result.getProducts() != null && !result.getProducts().isEmpty()) {
            fragment.getRideAdapter().setItems(result.getProducts());
        }
        return Unit.INSTANCE;
    }
}
