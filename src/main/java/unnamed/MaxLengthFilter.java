/*
 * Callback wrapper that passes a string on to the wrapped callback only when its length is at most
 * maxLength.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxLengthFilter extends Lambda implements Function1 {
	public final int maxLength;
	public final Function1<String, Unit> callback;

	public MaxLengthFilter(int maxLength, Function1<? super String, Unit> callback) {
		super(1);
		this.maxLength = maxLength;
		this.callback = (Function1<String, Unit>) callback;
	}

	@Override
	public final Object invoke(Object obj) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		String str = (String) obj;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// A null argument throws here, before the length check.
		Intrinsics.checkNotNullParameter(str, "");
		// Longer input is dropped with no notice: with maxLength 5, "hello" goes through and
		// "hello!" does not. length counts UTF-16 units, so a character outside the BMP counts as
		// two.
		if (str.length() <= maxLength) {
			callback.invoke(str);
		}
		return Unit.INSTANCE;
	}
}
