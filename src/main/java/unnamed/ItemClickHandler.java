package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.common.ReadTracker;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

	public final Activity activity;
	public final AdapterView.OnItemClickListener delegate;

	public ItemClickHandler(Activity paramActivity, AdapterView.OnItemClickListener pictureListener) {
		activity = paramActivity;
		delegate = pictureListener;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// The picker dialog is dismissed before any camera or album screen is opened.
		if ((ImagePicker.dialog != null) && (ImagePicker.dialog.isShowing()))
			ImagePicker.dialog.dismiss();

		Activity act = this.activity;

		// Position 0 opens the camera and 1 the album. Any other position opens nothing.
		switch (paramInt) {
			default:
				break;
			case 0:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ImagePicker.openCamera(act);
				break;
			case 1:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ImagePicker.openAlbum(act);
				break;
		}

		// The delegate gets every click, including positions 0 and 1, and a null delegate is
		// skipped.
		if(delegate != null)
			delegate.onItemClick(paramAdapterView, paramView, paramInt, paramLong);
	}
}
