package unnamed;

import android.view.View;

import action.ActionHost;

/**
 * Forwards every click to the host's action handler and ignores the clicked view.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final ActionHost host;

	public ActionClickListener(ActionHost host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		ActionHost.onActionClick(host);
	}
}
