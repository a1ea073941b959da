/*
 * One-argument callback bound to a dialog. Given a non-null string, it passes the string with the
 * application instance to JumpUtils.startJump and then dismisses the dialog. Dismissal allows
 * state loss, so it proceeds even after the host has saved its state.
 */
package unnamed;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction2 extends Lambda implements Function1 {
    public final ComposeDialogFragment $dialog;

    public DialogDismissAction2(ComposeDialogFragment composeDialogFragment) {
        super(1);
        this.$dialog = composeDialogFragment;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        String str = (String) obj;
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        Intrinsics.checkNotNullParameter(str, "it");
        JumpUtils.startJump(RcApplication.getInstance(), str);
        this.$dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
