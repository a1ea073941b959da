/*
 * A RelativeLayout that inflates its own content into itself from every constructor through
 * initView, and keeps the inner TextView's selected state matching its own.
 */
package app.faces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.WeakHashMap;

import app.common.ReadTracker;

import androidx.core.view.ViewCompat;

public class LabelView extends RelativeLayout
{
	public TextView label;

	public LabelView(Context context)
	{
		super(context);
		initView();
	}

	/** {@inheritDoc} */
	@Override
	public final void setSelected(boolean selected)
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.setSelected(selected);
		// Mirrors the selected state onto the label so its state-dependent drawing follows the
		// container.
		label.setSelected(selected);
	}

	public final void initView()
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Overrides any padding set from XML attributes before the content is inflated.
		ViewCompat.setPaddingRelative(this, 0, 0, 0, 0);
		LayoutInflater.from(getContext()).inflate(R.layout.f4, this);
		label = findViewById(R.id.mb);
	}

	public LabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}
	
	public LabelView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView();
	}
}
