/*
 * A Function0 wrapper that calls the given confirm callback each time it is invoked and returns
 * Unit; super(0) declares that it takes no arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * InputField's confirm button: runs the confirm callback.
 */
public final class ConfirmClick extends Lambda implements Function0 {
    private final Function0<Unit> onConfirm;

    public ConfirmClick(Function0<Unit> onConfirm) {
        super(0);
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        onConfirm.invoke();
        return Unit.INSTANCE;
    }
}
