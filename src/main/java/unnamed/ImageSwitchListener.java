/*
 * Switches the group image of a PkDialog when a radio button is checked: each of two button ids
 * gets its own drawable, and every other id gets a third.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSwitchListener implements RadioGroup.OnCheckedChangeListener {
	public final PkDialog owner;

	public ImageSwitchListener(PkDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int flag = PkDialog.DEFAULT_FLAG;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		PkDialog dialog = this.owner;
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		switch (checkedId) {
			case R.id.aoa:
				dialog.getIvGroupImage().setImageResource(R.drawable.tf);
				break;
			case R.id.aob:
				dialog.getIvGroupImage().setImageResource(R.drawable.th);
				break;
			// Any other id, including -1 when RadioGroup clears its checked state, lands here.
			default:
				dialog.getIvGroupImage().setImageResource(R.drawable.tg);
		}

	}
}
