/*
 * Stateless singleton function that creates a new HotCountryAdapter per call.
 * CountryPickerFragment passes INSTANCE to a lazy, so one adapter exists per fragment.
 */
package app.country2;

import kotlin.jvm.functions.Function0;
import unnamed.HotCountryAdapter;
import kotlin.jvm.internal.Lambda;

public final class HotCountryAdapterFactory extends Lambda<HotCountryAdapter> implements Function0<HotCountryAdapter> {
	public static final HotCountryAdapterFactory INSTANCE = new HotCountryAdapterFactory();

	public HotCountryAdapterFactory() {
		super(0);
	}

	@Override
	public final HotCountryAdapter invoke() {
		return new HotCountryAdapter();
	}
}
