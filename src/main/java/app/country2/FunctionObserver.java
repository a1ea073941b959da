/*
 * Adapts a Kotlin Function1 to the Observer interface, forwarding each onChanged value to the
 * function and ignoring what it returns. equals accepts only objects that are both Observer and
 * FunctionAdapter and compares the wrapped functions, so hashCode is taken from the function too.
 */
package app.country2;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
	public final Function1 function;

	public FunctionObserver(Function1 function) {
		// Rejects null up front, so onChanged and hashCode can call the function without checks.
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
