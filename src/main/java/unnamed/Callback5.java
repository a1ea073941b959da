/*
 * Declares a four-event callback with a string result, plus a helper whose two methods identically
 * replace the shared read counter with the complement of its value divided by 13.
 */
package unnamed;

import app.common.ReadTracker;

public abstract interface Callback5 {
	public abstract void onCancel();
	public abstract void onComplete();
	public abstract void onError();
	public abstract void onResult(String paramString);

	public final class CountUpdater {
		public static void applyCounter() {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		}

		public static void applyCounterAlt() {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		}
	}
}
