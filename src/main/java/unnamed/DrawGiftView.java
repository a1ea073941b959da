package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The full-screen layer over the room on which a drawn gift is shown: the gift icon is loaded into
 * targetView and copies of it are laid out along the sender's drawing in dialogView.
 */
public final class DrawGiftView {
    public final ViewGroup contentContainer;
    public final FrameLayout dialogView;
    public final ImageView targetView;

    public DrawGiftView(Activity activity) {
        contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        dialogView = new FrameLayout(activity);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        targetView = new ImageView(activity);
        targetView.setVisibility(View.INVISIBLE);
        dialogView.addView(targetView, new FrameLayout.LayoutParams(1, 1));
    }


    /** Version B's form: the gift's icon is fetched, then its copies are laid out along the drawing. */
    public void show(RoomStatus gift) {
        String iconPath = gift.getUrl();
        ImageLoader.getInstance().loadWithListener(iconPath, targetView, ImageOptions.forSource(iconPath), new app.gift.DrawGiftCallback(gift, this));
    }

    /** Takes the layer off the screen. */
    public void release() {
        contentContainer.removeView(dialogView);
    }
}
