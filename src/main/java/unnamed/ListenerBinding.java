/*
 * Dialog callback that only holds a turntable lottery activity and a confirm dialog. It declares
 * no methods of its own.
 */
package unnamed;

import app.ui.TurntableLotteryActivity;

public final class ListenerBinding implements ConfirmDialog.DialogCallback {

	public final TurntableLotteryActivity store;
	public final ConfirmDialog dialog;

	public ListenerBinding(TurntableLotteryActivity store, ConfirmDialog dialog) {
		this.store = store;
		this.dialog = dialog;
	}
}
