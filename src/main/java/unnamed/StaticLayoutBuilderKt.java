/*
 * Forwards a StaticLayout.Builder and an include-padding flag to LayoutBuilderApi.setIncludePad,
 * throwing first if the builder is null.
 */
package unnamed;

import android.text.StaticLayout;
import kotlin.jvm.internal.Intrinsics;

public final class StaticLayoutBuilderKt {
	static {
		new StaticLayoutBuilderKt();
	}

	public static final void setIncludePad(final StaticLayout.Builder builder, final boolean includePad) {
		Intrinsics.checkNotNullParameter(builder, "builder");
		LayoutBuilderApi.setIncludePad(builder, includePad);
	}

	private StaticLayoutBuilderKt() {
	}
}
