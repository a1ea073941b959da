/*
 * Three-argument function that replays a captured list of change functions against an applier, a
 * slot writer and a remember manager, strictly in list order. All changes share one applier, which
 * is wrapped in an OffsetApplier when the SlotOffset reports a positive offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.OffsetApplier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.jvm.internal.Lambda;

public final class ChangeListApplier extends Lambda implements Function3 {
    public final SlotOffset slots;
    public final List<Function3<Applier<?>, SlotWriter, RememberManager, Unit>> changes;

    public ChangeListApplier(SlotOffset slots, ArrayList changes) {
        super(3);
        this.slots = slots;
        this.changes = changes;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Applier applier = (Applier) p1;
        SlotWriter slotWriter = (SlotWriter) p2;
        RememberManager rememberManager = (RememberManager) p3;
        ViewFinder.requireNotNulls(applier, "applier", slotWriter, "slots", rememberManager, "rememberManager");
        // The offset is read when the function runs, not when it is built. Zero or a negative
        // value leaves the applier unwrapped; for example, offset 3 wraps it so every change goes
        // through an OffsetApplier offset by 3.
        int offset = this.slots.offset;
        if (offset > 0) {
            applier = new OffsetApplier<>(applier, offset);
        }

        // Uses an indexed loop and passes the same three arguments to every change, so each change
        // sees the effects of the ones before it.
        List changeList = this.changes;
        int size = changeList.size();
        for (int i = 0; i < size; i++) {
            ((Function3) changeList.get(i)).invoke(applier, slotWriter, rememberManager);
        }

        return Unit.INSTANCE;
    }
}
