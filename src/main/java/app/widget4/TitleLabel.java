/*
 * Builds a horizontal, vertically centred row in code: a single-line name TextView, a bold level
 * TextView and a fixed "CP" TextView (both hidden at first), then a ViewStub for an icon layout.
 * The setters write to the name view or switch the two badges on and off. The stub and the icon
 * field are public, so callers inflate the stub and keep the icon themselves.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * A user's name in one line, followed by the noble level, a cp mark and an optional badge icon (stub, inflated by the
 * caller into icon).
 */
public class TitleLabel extends LinearLayout {

	private final TextView textView;
	private final TextView levelView;
	private final TextView cpView;
	public final ViewStub stub;
	public ImageView icon;

	public TitleLabel(final Context context) {
		this(context, null);
	}

	public TitleLabel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		textView = new TextView(context);
		textView.setSingleLine(true);
		addView(textView);
		levelView = new TextView(context);
		levelView.setTextSize(10);
		levelView.setTypeface(Typeface.DEFAULT_BOLD);
		// These paddings are raw pixels, not dp, so they look smaller on denser screens.
		levelView.setPadding(8, 0, 8, 0);
		levelView.setVisibility(GONE);
		addView(levelView);
		cpView = new TextView(context);
		cpView.setTextSize(10);
		cpView.setText("CP");
		cpView.setPadding(8, 0, 8, 0);
		cpView.setVisibility(GONE);
		addView(cpView);
		// Until a caller inflates it, the ViewStub is invisible and takes no space in the row.
		stub = new ViewStub(context, R.layout.title_label_icon);
		addView(stub);
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTitle(final CharSequence title) {
		textView.setText(title);
	}

	public void setName(final CharSequence name) { setTitle(name); }

	public void setTextRes(final int resId) {
		textView.setText(resId);
	}

	public void setTextColor(final int color) {
		textView.setTextColor(color);
	}
	public void setTitleColor(final int color) { setTextColor(color); }

	public void setNobleLevel(final int level) {
		levelView.setText(String.valueOf(level));
		// The text is set even while hidden; a level of 0 or below hides the view, e.g. 0 shows
		// nothing and 3 shows "3".
		levelView.setVisibility(level > 0 ? VISIBLE : GONE);
	}

	public void setCp(final boolean cp) {
		cpView.setVisibility(cp ? VISIBLE : GONE);
	}

	public void setHighlight(final boolean highlight) {
		// Changes only the name view's selected state, which state-based colours or drawables on
		// it can react to.
		textView.setSelected(highlight);
	}
}
