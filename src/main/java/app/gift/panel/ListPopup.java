/*
 * Shows a pop-up list of text options. The constructor inflates the popup layout, finds its
 * RecyclerView and connects it to a LabelAdapter, which renders each Option as one centered text
 * row. Row clicks go to an OptionClickHandler that is built with this popup. The popup keeps the
 * PopupBridge it was given in listener.
 */
package app.gift.panel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.BasePopup;
import unnamed.Dimens;
import unnamed.ItemViewHolder;
import unnamed.RecyclerAdapter;

import app.widget4.SafeLinearLayoutManager;

public final class ListPopup extends BasePopup {
	public final Callback listener;

	public final LabelAdapter adapter = new LabelAdapter();

	public interface Callback {
	}

	public static final class Option {

		public final int code;

		public final String label;

		/**
		 * Pairs an int code with the text shown for it. Only label is read when a row is bound.
		 */
		public Option(int i, String s) {
			code = i;
			label = s;
		}
	}

	public static final class LabelAdapter extends RecyclerAdapter {

		/**
		 * Assumes every item is an Option and every holder's itemView is the TextView built in
		 * createItemViewHolder. Any other type throws ClassCastException.
		 */
		@Override
		public final void bindItem(RecyclerView.ViewHolder d0, Object obj) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ItemViewHolder holder = (ItemViewHolder) d0;
			Option option = (Option) obj;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			((TextView) holder.itemView).setText(option.label);
		}

		@Override
		public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewgroup, int i) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33F);
			textView.setTextColor(context.getResources().getColor(R.color.hs));
			textView.setBackgroundResource(R.drawable.st);
			// Each row fills the list width at the shared fixed item height, so the popup's
			// wrap-content height grows with the number of options.
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.itemHeight));
			return new ItemViewHolder(textView);
		}

	}


	public ListPopup(Context context, PopupBridge callback) {
		super(context);
		listener = callback;
		View rootview = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.h8, null);
		setContentView(rootview);
		setWidth(Dimens.dpToPx(context, 96.67F));
		// -2 is WRAP_CONTENT, so the height follows the list.
		setHeight(-2);
		setFocusable(true);
		setAnimationStyle(R.style.a2m);
		RecyclerView listview = (RecyclerView) rootview.findViewById(R.id.aa1);
		listview.setLayoutManager(new SafeLinearLayoutManager(context));
		listview.setAdapter(adapter);
		// The handler receives this popup, which gives it access to listener and adapter.
		adapter.setOnItemClickListener(new OptionClickHandler(this));
	}
}
