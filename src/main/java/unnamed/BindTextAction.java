/*
 * Kotlin lambda that binds one Vip item to a TagViewBinding. It sets the text view's text to the
 * item's name. It then shows the item's background image on that text view as a sized nine-patch,
 * using the four tag padding values from Dimens.
 */
package unnamed;

import app.common.ReadTracker;
import app.ninepatch.NinePatchLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindTextAction extends Lambda implements Function1 {
    public final Vip item;

    public BindTextAction(Vip vip) {
        super(1);
        item = vip;
    }

    @Override
    public final Object invoke(Object receiver) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The receiver must be the binding; any other type throws ClassCastException here.
        TagViewBinding binding = (TagViewBinding) receiver;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(binding, "$this$AndroidViewBinding");
        Vip current = BindTextAction.this.item;
        String name = current.getVipName();
        binding.textView.setText(name);
        NinePatchLoader.showSizedNinePatch(current.getBackgroundImage(), binding.textView, Dimens.tagPaddingStart, Dimens.tagPaddingTop, Dimens.tagPaddingEnd, Dimens.tagPaddingBottom);
        // Unit.INSTANCE is the Kotlin "no result" value a Function1 returns.
        return Unit.INSTANCE;
    }
}
