/*
 * Base holder that looks views up by id under rootView and caches each result in a SparseArray for
 * later calls.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import app.common.ReadTracker;

public abstract class ViewCache implements ViewHolderBase
{
	public final SparseArray<View> viewCache = (new SparseArray<>());
	public View rootView;

	public final <T extends View> T findView(int id)
	{
		ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
		View cache = viewCache.get(id);
		// A null result is cached too but still reads as missing, so the lookup is retried next
		// time; rootView must be set before the first call.
		if (cache == null)
		{
			cache = rootView.findViewById(id);
			viewCache.put(id, cache);
		}
		return ((T) cache);
	}
}
