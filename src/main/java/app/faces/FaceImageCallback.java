/*
 * Image-load callback for face cells; on success it passes the bitmap unchanged to Callback's own
 * handling.
 */
package app.faces;

import android.graphics.Bitmap;

import app.callback.Callback;
import app.common.ReadTracker;

class FaceImageCallback extends Callback<Bitmap>
{
	@Override
	public final void onSuccess(Bitmap obj)
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.onSuccess(obj);
	}
}
