/*
 * Text view that shifts its drawing sideways so the text and its horizontal compound drawables sit
 * centered as one block. onDraw measures that block, moves the canvas by half of the space left
 * over, and then lets the normal text view drawing run on the moved canvas; onTouchEvent copies
 * the press state into the activated state.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.ReadTracker;

import unnamed.UrlConfig;

public class CenteredTextView extends AppCompatTextView {

	public CenteredTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CenteredTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CenteredTextView(final Context context) {
		super(context);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		boolean flag = false;
		final Drawable[] drawableArr = getCompoundDrawablesRelative();
		// The loop stops at the first set start/top/end/bottom slot; if any slot is set, the
		// relative array is used, otherwise the left/top/right/bottom array is used, so indexes 0
		// and 2 are the two horizontal ends either way.
		for (int i = 0; i < drawableArr.length && !(flag = drawableArr[i] != null); i++) { }
		final Drawable[] drawables = flag ? drawableArr : getCompoundDrawables();
		float textWidth = 0;
        // Multi-line text with a layout uses its widest line; otherwise the whole string is
        // measured as one line, and for a single-line view overlong text counts as the full
        // measured width.
        if (getMaxLines() != 1 && getLayout() != null) {
            for (int i = 0; i < getLayout().getLineCount(); i++) {
                float lineWidth = getLayout().getLineWidth(i);
                if (lineWidth > textWidth) {
                    textWidth = lineWidth;
                }
            }
        } else {
            textWidth = getPaint().measureText(getText().toString());
            if (this.getMaxLines() == 1) {
                if (textWidth > getMeasuredWidth()) {
                    textWidth = getMeasuredWidth();
                }
            }
        }
		if (drawables != null) {
			int p = 1;
			final Drawable left = drawables[0];
			final Drawable right = drawables[2];
			// When the flag is on, p reverses the direction of the shift.
			if (UrlConfig.isFeatureEnabled()) {
				p = -1;
			}
			if (left != null && right != null) {
				textWidth += left.getIntrinsicWidth() + right.getIntrinsicWidth() + getCompoundDrawablePadding() * 2;
			} else if (left != null) {
				textWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
			} else if (right != null) {
				textWidth += right.getIntrinsicWidth() + getCompoundDrawablePadding();
			}
			// Example: width 300, text 100, start drawable 20, drawable padding 4, start and end
			// padding 10 each give a block of 124 and a shift of (300-124-10-10)/2 = 78 px.
			canvas.translate(p * (getMeasuredWidth() - textWidth - getPaddingEnd() - getPaddingStart()) / 2, 0);
		}
		super.onDraw(canvas);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		final int action = event.getAction();
		// Activated follows the finger: set on down, cleared on up or cancel; the value returned
		// is still whatever the superclass decides.
		if (action == MotionEvent.ACTION_DOWN) {
			setActivated(true);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setActivated(false);
		}
		return super.onTouchEvent(event);
	}
}
