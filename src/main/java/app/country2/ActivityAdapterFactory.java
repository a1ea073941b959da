package app.country2;

import unnamed.CountryListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the list adapter for CountryListActivity's lazy adapter field; each call creates a new
 * adapter.
 */
public final class ActivityAdapterFactory extends Lambda<CountryListAdapter> implements Function0<CountryListAdapter> {
	public static final ActivityAdapterFactory INSTANCE = new ActivityAdapterFactory();

	public ActivityAdapterFactory() {
		super(0);
	}

	@Override
	public final CountryListAdapter invoke() {
		return new CountryListAdapter();
	}
}
