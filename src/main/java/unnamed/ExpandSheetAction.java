/*
 * No-argument callback that asks the swipe state whether a move to the HalfExpanded anchor is
 * allowed. When it is, it launches ExpandSheetCoroutine in the given scope. It returns true in
 * every case.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ExpandSheetAction extends Lambda implements Function0 {
	public final SwipeState viewModel;
	public final CoroutineScope scope;

	public ExpandSheetAction(SwipeState viewModel, CoroutineScope scope) {
		super(0);
		this.viewModel = viewModel;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		SwipeState viewModel = this.viewModel;

		if (viewModel.swipeableState.confirmStateChange.invoke(AnchorValue.HalfExpanded).booleanValue()) {
			ExpandSheetCoroutine block = new ExpandSheetCoroutine(viewModel, null);
			CoroutineHelper.launch(this.scope, null, 0, block, 3);
		}

		return Boolean.TRUE;
	}
}
