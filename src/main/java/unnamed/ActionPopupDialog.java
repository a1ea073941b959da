/*
 * Full-screen popup that inflates a layout, fills a title and a confirm button from string
 * resources, and routes taps. Tapping the background or the close image dismisses it, while the
 * confirm button forwards the click to externalClickListener if one is set. The dialog is itself
 * the click listener for both buttons, so their handling lives in onClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ActionPopupDialog extends BasePopup implements View.OnClickListener {
	/**
	 * Root inflated view, kept so that the background tap listener and the child view lookups work
	 * on the same tree.
	 */
	public final View contentView;
	/**
	 * Set by the caller after construction; while it is null, a confirm tap only makes the report
	 * call.
	 */
	public View.OnClickListener externalClickListener;
	public TextView confirmButton;

	public ActionPopupDialog(Context context) {
		super(context);
		contentView = View.inflate(context, R.layout.pz, null);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				dismiss();
			}
		});
		setContentView(contentView);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		TextView titleView = (TextView) contentView.findViewById(R.id.b0t);
		titleView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a5w)));
		confirmButton = (TextView) contentView.findViewById(R.id.b0s);
		confirmButton.setText(RcApplication.getStringRes(R.string.kl));
		confirmButton.setOnClickListener(this);
		ImageView closeButton = (ImageView) contentView.findViewById(R.id.y3);
		closeButton.setOnClickListener(this);
		// Sized to the whole screen so the background view covers everything, and a tap outside
		// the buttons reaches the dismiss listener on contentView.
		setWidth(Dimens.getScreenWidth());
		setHeight(Dimens.getScreenHeight());
	}

	@Override
	public final void onClick(View view) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		switch (view.getId()) {
		case R.id.y3:
			dismiss();
			break;
		// The confirm button does not dismiss the dialog; the external listener decides what
		// happens next.
		case R.id.b0s:
			ReportManager.noop();
			if (externalClickListener != null) {
				externalClickListener.onClick(view);
			}
			break;
		}
	}
}
