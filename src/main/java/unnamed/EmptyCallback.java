/*
 * A selection listener whose onSelected neither cancels the dialog nor sends anything;
 * ClickCallback uses it for the declining button.
 */
package unnamed;

import app.common.ReadTracker;

// 空实现的选择监听
public final class EmptyCallback implements OnSelectionListener {
	@Override
	public void onSelected(Dialog3 dialog, int which) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}
}
