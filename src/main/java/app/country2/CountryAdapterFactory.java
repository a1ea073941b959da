/*
 * Zero-argument function returning a fresh CountryListAdapter per call. CountryPickerFragment
 * passes INSTANCE to a lazy, so the adapter is created once per fragment, on first access.
 */
package app.country2;

import unnamed.CountryListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountryAdapterFactory extends Lambda<CountryListAdapter> implements Function0<CountryListAdapter> {
	public static final CountryAdapterFactory INSTANCE = new CountryAdapterFactory();

	public CountryAdapterFactory() {
		super(0);
	}

	@Override
	public final CountryListAdapter invoke() {
		return new CountryListAdapter();
	}
}
