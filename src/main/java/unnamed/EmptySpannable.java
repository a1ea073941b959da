/*
 * A Spannable with no content. Every span call is a no-op, every query returns 0 or null, and the
 * reported length is 0.
 */
package unnamed;

import android.text.Spannable;

public final class EmptySpannable implements Spannable {


	@Override
	public void setSpan(Object what, int start, int end, int flags) {

	}

	@Override
	public void removeSpan(Object what) {

	}

	@Override
	public <T> T[] getSpans(int start, int end, Class<T> type) {
		// Returns null rather than an array, so callers must check for null.
		return null;
	}

	@Override
	public int getSpanStart(Object tag) {
		return 0;
	}

	@Override
	public int getSpanEnd(Object tag) {
		return 0;
	}

	@Override
	public int getSpanFlags(Object tag) {
		return 0;
	}

	@Override
	public int nextSpanTransition(int start, int limit, Class type) {
		return 0;
	}

	@Override
	public char charAt(int index) {
		// Returns the zero char for any index, with no range check.
		return 0;
	}

	@Override
	public int length() {
		return 0;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		// Returns null for any range.
		return null;
	}
}
