/*
 * A four-argument lambda that renders one lazy-list row from a scope, index, composer and change
 * flags. It looks up the task at that index in items and passes it to
 * TaskComposables.showTaskItem. Along with the task it passes whether the role is 500, plus the
 * captured click callback. The constructor captures the data, the callback and the caller's flags,
 * which are reshaped before the call.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class LazyItemContent2 extends Lambda implements QuadFunction
{
    public final RoleTaskData items;

    public final Function1<String, Unit> onItemClick;

    public final int flags;

    public LazyItemContent2(RoleTaskData items, Function1<? super String, Unit> onItemClick, int flags)
    {
        super(4);
        this.items = items;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object apply(Object scope, Object indexArg, Object changed, Object flagsArg)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        androidx.compose.foundation.lazy.LazyItemScope scope2 = (androidx.compose.foundation.lazy.LazyItemScope) scope;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) changed;
        int changedFlags = ((Number) flagsArg).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullParameter(scope2, "$this$items");
        // If the caller left the index bits unset, ask the composer whether index changed and
        // record 32 for changed or 16 for unchanged.
        if ((changedFlags & 0x70) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }

        // When the masked flags show nothing relevant changed and the composer is skipping, the
        // whole row is skipped.
        if ((changedFlags & 0x2D1) == 144 && composer.getSkipping()) composer.skipToGroupEnd();
        else {
            ComposerConstants.Companion constants = ComposerConstants.companion;
            RoleTaskData roleData = items;

            // An index outside the list throws here.
            TaskInfo taskItem = roleData.getList().get(index);

            int role = roleData.getRole();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean isSpecialRole = (role == 500);

            // Shifts the captured flags left three, keeps only the bits under mask 896 and sets 8;
            // for example flags 16 give 128 | 8 = 136.
            int k = flags << 3 & 896 | 8;

            TaskComposables.showTaskItem(taskItem, isSpecialRole, onItemClick, composer, k);

        }
        return Unit.INSTANCE;
    }
}
