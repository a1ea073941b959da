/*
 * Selection listener that, whatever item is chosen, cancels the tip dialog it holds and then opens
 * the help page from the activity it holds.
 */
package unnamed;

import android.app.Dialog;

import app.common.ReadTracker;

import app.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelAction2 implements OnSelectionListener {
	public final TipDialog dialog;
	public final BaseActivity options;

	public DialogCancelAction2(TipDialog tipDialog, BaseActivity baseActivity) {
		this.dialog = tipDialog;
		this.options = baseActivity;
	}

	@Override
	public final void onSelected(Dialog3 dialog3, int position) {
		int none = BalanceDialog.NONE;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		Dialog dialog = this.dialog;
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		BaseActivity options = this.options;
		Intrinsics.checkNotNullParameter(options, "$this_apply");
		dialog.cancel();
		JumpUtils.openHelpPage(options);
	}
}
