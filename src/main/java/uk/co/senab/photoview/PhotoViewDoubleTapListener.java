/*
 * Handles taps for a PhotoViewAttacher. Each double tap steps the zoom through three levels,
 * anchored at the tap point. A confirmed single tap is passed to the attacher's photoTapListener,
 * if one is set. Both tap handlers do nothing and return false when no attacher is set.
 */
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class PhotoViewDoubleTapListener implements GestureDetector.OnDoubleTapListener {
	
	public PhotoViewAttacher attacher;

	public PhotoViewDoubleTapListener(PhotoViewAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent ev) {

		if (attacher == null) {
			return false;
		}
		try {
			float scale = attacher.getScale();
			float x = ev.getX();
			float y = ev.getY();

			// The steps cycle as follows: a scale below 1.75 goes to 1.75, a scale from 1.75 up to
			// 3 goes to 3, and anything higher resets to 1. For example, 1.0 becomes 1.75, 2.0
			// becomes 3.0, and 3.0 becomes 1.0.
			if (scale < 1.75F) {
				attacher.setScale(1.75F, x, y);
			} else if (scale >= 1.75F && scale < 3.0F) {
				attacher.setScale(3.0F, x, y);
			} else {
				attacher.setScale(1.0F, x, y);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		// The tap counts as consumed even when setScale throws the swallowed
		// ArrayIndexOutOfBoundsException.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {

		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent ev) {

		if (attacher == null) {
			return false;
		}
		ImageView imageView = attacher.getImageView();

		if (null != attacher.photoTapListener) {
			float x = ev.getX(), y = ev.getY();

			attacher.photoTapListener.onPhotoTap(imageView);
		}

		// Returns false whether or not a listener was called.
		return false;
	}
}
