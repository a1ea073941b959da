package unnamed;

// 实现 StateSaver，将调用转发给传入的双参函数
public final class InvokeAdapter implements StateSaver<Object, Object> {
	public final wb2<Predicate, Object, Object> function;
	public final ib2<Object, Object> callback;

	public InvokeAdapter(wb2<? super Predicate, Object, Object> function, ib2<Object, Object> callback) {
		// Unchecked cast, safe only because invoke consumes its first argument.
		this.function = (wb2<Predicate, Object, Object>) function;
		this.callback = callback;
	}

	@Override
	public Object save(Predicate thisRef, Object input) {
		return function.invoke(thisRef, input);
	}
}
