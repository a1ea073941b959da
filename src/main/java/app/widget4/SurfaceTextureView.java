/*
 * A TextureView that acts as its own SurfaceTexture listener and, in both constructors, adds a
 * LayoutChangeRelay built on itself as a layout-change listener. The detached flag records window
 * state around the superclass's attach and detach handling.
 */
package app.widget4;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;

import app.common.ReadTracker;

import unnamed.LayoutChangeRelay;

public class SurfaceTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int initialState = 0;
    /**
     * A boolean field starts false, so it reads false from construction until the first detach,
     * then true until the next attach.
     */
    public boolean detached;

    static {
        new EmptyHolder();
    }

    public SurfaceTextureView(Context context) {
        super(context);
        new WeakReference<>(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setSurfaceTextureListener(this);
        // The two-argument constructor does not chain to this one, so it repeats both
        // registrations.
        addOnLayoutChangeListener(new LayoutChangeRelay(this));
    }
    public static final class EmptyHolder {
    }
    @Override
    public final void finalize() throws Throwable {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.finalize();
    }
    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        // Cleared after super.onAttachedToWindow, so the flag still reads true while the
        // superclass attach runs.
        this.detached = false;
    }
    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Set before super.onDetachedFromWindow, so code reached during the superclass detach
        // already sees the view as detached.
        this.detached = true;
        super.onDetachedFromWindow();
    }
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    public SurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setSurfaceTextureListener(this);
        this.addOnLayoutChangeListener(new LayoutChangeRelay(this));
    }
}
