/*
 * A no-argument callback that replaces the given view model's cover state with a new empty
 * MallProduct and returns Unit.
 */
package unnamed;

import app.common.ReadTracker;

import app.room2.RoomCoverViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseAction extends Lambda implements Function0 {

    public final RoomCoverViewModel viewModel;

    public CloseAction(RoomCoverViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // This overwrites the shared static counter before the state change, so every invocation
        // alters ReadTracker.readCount as well.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        viewModel.setCoverState(new MallProduct());
        return Unit.INSTANCE;
    }
}
