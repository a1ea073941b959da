/*
 * Zero-argument function that builds a new RoomGridAdapter on every call. CountryListActivity
 * hands its shared INSTANCE to a lazy, so each activity gets one adapter.
 */
package app.country2;

import unnamed.RoomGridAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityAdapterFactory extends Lambda<RoomGridAdapter> implements Function0<RoomGridAdapter> {
	public static final ActivityAdapterFactory INSTANCE = new ActivityAdapterFactory();

	public ActivityAdapterFactory() {
		super(0);
	}

	@Override
	public final RoomGridAdapter invoke() {
		return new RoomGridAdapter();
	}
}
