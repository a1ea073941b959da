/*
 * Horizontal, centered row of page dots. It holds only the two drawable ids and currentIndex, the
 * lit dot; PageHolder adds one ImageView per screen and swaps their drawables on page changes.
 */
package app.faces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ysl.talk.R;

public class DotIndicator extends LinearLayout
{
	public final int selectedDrawable, normalDrawable;
	public int currentIndex;
	
	public DotIndicator(Context context)
	{
		this(context, null);
	}

	public DotIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		selectedDrawable = R.drawable.ac_; normalDrawable = R.drawable.acb;
		currentIndex = 0;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
	}
}
