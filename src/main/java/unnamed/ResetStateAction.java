/*
 * Zero-argument Kotlin lambda that calls resetState on the stored view model with the stored item
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function0 {
    public final CanvasViewModel viewModel;
    public final CanvasOps item;

    public ResetStateAction(CanvasViewModel vm, CanvasOps item) {
        super(0);
        this.viewModel = vm;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.viewModel.resetState(this.item);
        return Unit.INSTANCE;
    }
}
