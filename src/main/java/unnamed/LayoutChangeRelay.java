/*
 * Registered as a layout-change listener, it compares each layout's new and old bounds and calls
 * the view's own onSurfaceTextureSizeChanged with the new width and height.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.View;

import app.widget4.SurfaceTextureView;

/**
 * Passes a SurfaceTextureView's new size to its own surface callbacks when its layout changes size.
 */
public final class LayoutChangeRelay implements View.OnLayoutChangeListener {
    public final SurfaceTextureView view;

    public LayoutChangeRelay(SurfaceTextureView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SurfaceTexture texture = view.getSurfaceTexture();
        // Nothing is called before a surface exists, or when the view only moves. Going from
        // (0,0,100,50) to (10,0,110,50) keeps width 100 and height 50, so there is no call.
        if (texture != null && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            view.onSurfaceTextureSizeChanged(texture, right - left, bottom - top);
        }
    }
}
