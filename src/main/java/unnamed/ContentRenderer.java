/*
 * Restart lambda for a composable: when invoked with a composer, it calls
 * TaskComposables.showStatusLabel again with the state and content captured at construction.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentRenderer extends Lambda implements Function2 {
    public final JoinStatus $state;
    public final Function0<Unit> $content;
    public final int $$changed;

    public ContentRenderer(JoinStatus state, Function0<Unit> producer, int changed) {
        super(2);
        this.$state = state;
        this.$content = producer;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The incoming changed argument is ignored. Instead, the captured flags with the low bit
        // set are passed through updateChangedFlags.
        TaskComposables.showStatusLabel(this.$state, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
