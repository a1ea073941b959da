package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the user's received-gift count and gifts. */
public final class RecordStateHandler extends Lambda implements Function1 {
    public final BadgeRideFragment fragment;

    public RecordStateHandler(BadgeRideFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final Object invoke(Object obj) {
        GiftBundle bundle = (GiftBundle) obj;
        BadgeRideFragment.getBinding(fragment).giftCount.setText("(" + bundle.count + ')');
        if (bundle.gifts != null && !bundle.gifts.isEmpty()) {
            fragment.getTagAdapter().setItems(bundle.gifts);
        }
        return Unit.INSTANCE;
    }
}
