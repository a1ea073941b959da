/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and empties
 * the field when a touch is released over that icon. setup registers the view as its own focus
 * listener and text watcher. onFocusChange records focus in focused, which onTextChanged reads,
 * and both drive updateClearIcon. A focus listener set from outside is kept in focusListener and
 * called after the view's own handling.
 */
package app.widget3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ysl.talk.R;

import app.common.ReadTracker;

public class ClearEditText extends AppCompatEditText implements
		View.OnFocusChangeListener, TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	public Drawable clearDrawable;
	/**
	 * 控件是否有焦点
	 */
	public boolean focused;
	/**
	 * 焦点改变监听事件
	 */
	public OnFocusChangeListener focusListener;

	public ClearEditText( Context context) {
		this(context, null);
	}

	public ClearEditText( Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public ClearEditText( Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	@Override
	public final void afterTextChanged(Editable s) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	public final void setup() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					R.drawable.ic_edit_clear);
		}
		// setCompoundDrawables draws with the drawable's current bounds, so without this the icon
		// would have zero size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		// 设置焦点改变的监听
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
		// 默认设置隐藏图标
		updateClearIcon(false);
	}

	/**
	 * 设置清除按钮的显示与隐藏
	 */
	public final void updateClearIcon(boolean visible) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		this.focused = hasFocus;
		if (hasFocus && getText().length() > 0) {
			updateClearIcon(true);
		} else {
			updateClearIcon(false);
		}
		if (focusListener != null) {
			focusListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (focused) {
			updateClearIcon(s.length() > 0);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Drawable clear = getCompoundDrawables()[2];
			if (clear != null) {
				// The hit strip runs from where the right padding (which includes the icon) begins
				// to the right edge: with a width of 500 and total right padding of 60, x must lie
				// between 440 and 500.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
						&& (event.getX() < getWidth());
				if (touchable) {
					setText("");
				}
			}
		}

		// The event still reaches the superclass, so cursor placement and focus behave as usual
		// after clearing.
		return super.onTouchEvent(event);
	}

	@Override
	public final void setOnFocusChangeListener( OnFocusChangeListener l) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		this.focusListener = l;
	}
}
