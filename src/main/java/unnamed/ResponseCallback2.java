/*
 * Handles the server reply to a theme request from a preview dialog. On success it adds the
 * purchased amount to the theme's count, refreshes the dialog buttons and shows a confirmation
 * toast.
 */
package unnamed;

import com.ysl.talk.R;

import app.core.HttpClient;
import app.room.ui.ThemePreviewDialog;

import app.common.RcApplication;
import app.common.ReadTracker;

import org.json.JSONObject;

public final class ResponseCallback2 implements HttpClient.RequestCallback {
	public final ThemePreviewDialog dialog;

	public ResponseCallback2(ThemePreviewDialog paramThemePreviewDialog) {
		dialog = paramThemePreviewDialog;
	}

	@Override
	public final void onResponse(Object paramObject1, int paramInt1, int paramInt2, Object paramObject2) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		String jsonString = (String) paramObject1;
		ThemePreviewDialog dialog = this.dialog;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// The progress indicator is hidden before the status is checked, so it closes on failures
		// too.
		CacheManager.hideProgress();
		if (paramInt1 == 200) {
			try {
				// Bad JSON, or a non-numeric amount further down, lands in the catch block and is
				// only logged, leaving the count unchanged.
				boolean bit = ResponseChecker.isMissingCode(new JSONObject(jsonString));

				if (bit) {
					int ZERO = ThemePreviewDialog.ZERO;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					MallProduct tp = dialog.themeInfo;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					int count = tp.getCount();
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					// The amount text is parsed and added to the count: for example, a count of 2
					// and an amount of "3" gives 5.
					tp.setCount(count + Integer.parseInt(dialog.themeInfo.getAmountText()));

					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					dialog.updateButtons();

					ToastUtil.show(dialog.getContext(), RcApplication.getStringRes(R.string.hm));
				}
			} catch (Exception localException) {
				Logger4.logThrowable("BIT", localException);
			}
		}
	}
}
