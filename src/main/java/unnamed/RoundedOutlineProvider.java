/*
 * Outline provider that gives the stored image view a rounded-rectangle outline covering its full
 * width and height.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
	public final ImageFilterView imageView;

	public RoundedOutlineProvider(ImageFilterView imageFilterView) {
		this.imageView = imageFilterView;
	}

	@Override
	public final void getOutline(View view, Outline outline) {
		ImageFilterView imageFilterView = this.imageView;
		// The bounds come from the stored image view, not from the view argument, and the corner
		// radius is the image view's field i; a new outline uses the image view's current size.
		outline.setRoundRect(0, 0, imageFilterView.getWidth(), imageFilterView.getHeight(), imageFilterView.i);
	}
}
