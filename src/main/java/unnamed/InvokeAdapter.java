/*
 * Adapts a two-argument Kotlin function to StateSaver: save passes the receiver and the input
 * straight to the function and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// 实现 StateSaver，将调用转发给传入的双参函数
public final class InvokeAdapter implements StateSaver<Object, Object> {
	public final Function2<Predicate, Object, Object> function;
	public final Function1<Object, Object> callback;

	public InvokeAdapter(Function2<? super Predicate, Object, Object> function, Function1<Object, Object> callback) {
		// The unchecked cast lets invoke take a Predicate. It is sound because the function
		// accepts Predicate or a supertype.
		this.function = (Function2<Predicate, Object, Object>) function;
		this.callback = callback;
	}

	@Override
	public Object save(Predicate thisRef, Object input) {
		return function.invoke(thisRef, input);
	}
}
