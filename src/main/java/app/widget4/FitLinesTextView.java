/*
 * Fixes the text view's line count to as many whole lines as fit its measured height, and applies
 * it once, on the first draw.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

public class FitLinesTextView extends TextView
{

	public boolean linesApplied = false;
	
	public FitLinesTextView(Context context)
	{
		super(context);
	}

	public FitLinesTextView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public FitLinesTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public final void onDraw(Canvas canvas) {

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		if (!linesApplied) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			// Integer division drops partial lines: a 100 px tall view with a 30 px line height
			// gets 3 lines.
			int expDesiredLines = getMeasuredHeight() / getLineHeight();
			setLines(expDesiredLines);
			// Set before drawing, so later draws, including any caused by setLines, skip the
			// recalculation.
			linesApplied = true;
		}

		super.onDraw(canvas);
	}
}
