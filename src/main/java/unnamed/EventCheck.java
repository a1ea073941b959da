/*
 * Serves two separate callbacks, and what store and key hold depends on which one runs. b reports
 * whether any events row exists for the id that oo4.B returns for a task, and e removes a key from
 * a shared registry.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventCheck implements oo4.a_2, qc1
{
	public final Object store;
	public final Object key;
	
	public EventCheck(Object store, Object key)
	{
		this.store = store;
		this.key = key;
	}
	
	@Override
	public final Object b(Object arg)
	{
		oo4 store = (oo4) this.store;
		fj5 task = (fj5) key;
		SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) arg;
		store.getClass();
		Long l = oo4.B(sqLiteDatabase, task);
		
		// With no id there can be no matching events, so the query is skipped.
		if (l == null)
			return  Boolean.valueOf(false);
		else
		{
			Cursor cursor = store.v().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{l.toString()});
			
			try
			{
				return Boolean.valueOf(cursor.moveToNext());
			}
			finally
			{
				cursor.close();
			}
		}
	}
	
	@Override
	public Object e(ma5 task)
	{
		vj4 registry = (vj4) store;
		String str = (String) key;
		
		synchronized (registry)
		{
			registry.b.remove(str);
		}
		
		return task;
	}
}
