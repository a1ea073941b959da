/*
 * Adapts a Kotlin Function1 to the Observer interface: onChanged passes each value straight to the
 * function and drops its result. Two wrappers are equal when their wrapped functions are equal,
 * and hashCode follows the function, so equality and hashing agree.
 */
package app.country2;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentFunctionObserver implements Observer, FunctionAdapter {
	public final Function1 function;

	public FragmentFunctionObserver(Function1 function) {
		// A null function is rejected here, so later calls never see one.
		Intrinsics.checkNotNullParameter(function, "function");
		this.function = function;
	}

	@Override
	public final Function<?> getFunctionDelegate() {
		return this.function;
	}

	@Override
	public final void onChanged(Object obj) {
		this.function.invoke(obj);
	}

	@Override
	public final boolean equals(Object obj) {
		if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
			return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return getFunctionDelegate().hashCode();
	}
}
