package unnamed;

import android.text.StaticLayout;

public final class StaticLayoutBuilderKt {
	static {
		new StaticLayoutBuilderKt();
	}

	/**
	 * Checks the builder for null, then delegates setting the include-pad flag.
	 */
	public static final void setIncludePad(final StaticLayout.Builder builder, final boolean includePad) {
		jv1.g(builder, "builder");
		LayoutBuilderApi.setIncludePad(builder, includePad);
	}

	private StaticLayoutBuilderKt() {
	}
}
