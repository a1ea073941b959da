/*
 * Keeps a view's background tint in step with three sources: a tint list resolved from the
 * background resource through DrawableTintManager, an explicit list and mode stored by this
 * helper's setters, and the tint ViewCompat reports for the view. Each setter and reset stores its
 * part and then calls applyBackgroundTint, which picks one source and tints the current background
 * drawable against the view's drawable state. loadFromAttributes reads the same values from XML at
 * inflation and feeds them through these same paths.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    /**
     * Resource id of the current background, or -1 when none is known; reset and
     * setBackgroundResource rewrite it.
     */
    public int backgroundResId = -1;
    public final DrawableTintManager drawableManager;

    /**
     * Scratch state that applyBackgroundTint refills on each call from ViewCompat's tint list and
     * mode.
     */
    public TintState tempTintInfo;
    /**
     * Tint stored by setBackgroundTintList and setBackgroundTintMode; the getters read only this
     * state, so they return null until a setter has run.
     */
    public TintState tintInfo;
    public final View view;

    /**
     * Tint resolved from the background resource; null when the resource yields no tint list.
     */
    public TintState backgroundTintInfo;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableTintManager.get();
    }

    /**
     * Precedence: when a resource tint exists and ViewCompat reports a tint list or mode, that
     * ViewCompat tint is used; otherwise tintInfo, then the resource tint. A view without a
     * background drawable is left untouched.
     */
    public final void applyBackgroundTint() {
        View view = this.view;
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        TintState tintInfo = this.backgroundTintInfo;
        if ((tintInfo != null)) {
            if (this.tempTintInfo == null) {
                this.tempTintInfo = new TintState();
            }
            TintState tintInfo2 = this.tempTintInfo;
            // All four fields are cleared before refilling, so a list or mode from an earlier call
            // cannot carry into this one.
            tintInfo2.tintList = null;
            tintInfo2.hasTintMode = false;
            tintInfo2.tintMode = null;
            tintInfo2.hasTintList = false;
            ColorStateList list = ViewCompat.getBackgroundTintList(view);
            if (list != null) {
                tintInfo2.hasTintMode = true;
                tintInfo2.tintList = list;
            }
            PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode(view);
            if (mode != null) {
                tintInfo2.hasTintList = true;
                tintInfo2.tintMode = mode;
            }
            // If ViewCompat has neither a list nor a mode, control falls through to the stored
            // states below.
            if (tintInfo2.hasTintMode || tintInfo2.hasTintList) {
                DrawableTintManager.tintDrawable(background, tintInfo2, view.getDrawableState());
                return;
            }
        }
        TintState tintInfo3 = this.tintInfo;
        if (tintInfo3 != null) {
            DrawableTintManager.tintDrawable(background, tintInfo3, view.getDrawableState());
            return;
        }
        TintState tintInfo4 = this.backgroundTintInfo;
        if (tintInfo4 != null) {
            DrawableTintManager.tintDrawable(background, tintInfo4, view.getDrawableState());
        }
    }

    public final ColorStateList getBackgroundTintList() {
        TintState tintInfo = this.tintInfo;
        if (tintInfo != null) {
            return tintInfo.tintList;
        }
        return null;
    }

    public final PorterDuff.Mode getBackgroundTintMode() {
        TintState tintInfo = this.tintInfo;
        if (tintInfo != null) {
            return tintInfo.tintMode;
        }
        return null;
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ColorStateList selector;
        View view = this.view;
        Context context = view.getContext();
        int[] attrs = Styleables.ViewBackgroundHelper;
        StyledAttributes styledAttrsFlag = StyledAttributes.obtain(context, attributeSet, attrs, defStyleAttr);
        View view2 = this.view;
        // Records the resolved attributes for the view before any value is read; the finally block
        // recycles the styled attributes even when a read throws.
        ViewCompat.saveAttributeDataForStyleable(view2, view2.getContext(), attrs, attributeSet, styledAttrsFlag.typedArray, defStyleAttr);
        try {
            int backgroundAttr = Styleables.ViewBackgroundHelper_android_background;
            if (styledAttrsFlag.hasValue(backgroundAttr)) {
                this.backgroundResId = styledAttrsFlag.getResourceId(backgroundAttr, -1);
                DrawableTintManager manager = this.drawableManager;
                Context context2 = view.getContext();
                int resId = this.backgroundResId;
                // The manager's tint lookup runs under the manager's monitor, the same lock
                // setBackgroundResource takes.
                synchronized (manager) {
                    selector = manager.resourceManager.resolveTintList(context2, resId);
                }
                if (selector != null) {
                    setInternalBackgroundTint(selector);
                }
            }
            int tintAttr = Styleables.ViewBackgroundHelper_backgroundTint;
            if (styledAttrsFlag.hasValue(tintAttr)) {
                ViewCompat.setBackgroundTintList(view, styledAttrsFlag.getColorStateList(tintAttr));
            }
            int tintModeAttr = Styleables.ViewBackgroundHelper_backgroundTintMode;
            if (styledAttrsFlag.hasValue(tintModeAttr)) {
                // The raw enum value becomes a PorterDuff.Mode through TintModes.parse, with null
                // given as its fallback.
                ViewCompat.setBackgroundTintMode(view, TintModes.parse(styledAttrsFlag.getInt(tintModeAttr, -1), null));
            }
        } finally {
            styledAttrsFlag.recycle();
        }
    }

    /**
     * Forgets the background resource and drops the resource tint; the explicit tint in tintInfo
     * is kept.
     */
    public final void reset() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applyBackgroundTint();
    }

    public final void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        DrawableTintManager manager = this.drawableManager;
        ColorStateList selector = null;
        // drawableManager is assigned once in the constructor; if it is null, selector stays null
        // and the resource tint is cleared.
        if (manager != null) {
            Context context = view.getContext();
            synchronized (manager) {
                selector = manager.resourceManager.resolveTintList(context, resId);
            }
        }
        setInternalBackgroundTint(selector);
        applyBackgroundTint();
    }

    /**
     * A null list removes the resource tint state entirely instead of keeping an empty one.
     */
    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.backgroundTintInfo == null) {
                this.backgroundTintInfo = new TintState();
            }
            TintState tintInfo = this.backgroundTintInfo;
            tintInfo.tintList = tintList;
            tintInfo.hasTintMode = true;
        } else {
            this.backgroundTintInfo = null;
        }
        applyBackgroundTint();
    }

    /**
     * Both setters write the one shared tintInfo, so setting the list keeps an earlier mode and
     * setting the mode keeps an earlier list.
     */
    public final void setBackgroundTintList(ColorStateList tintList) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintState();
        }
        TintState tintInfo = this.tintInfo;
        tintInfo.tintList = tintList;
        tintInfo.hasTintMode = true;
        applyBackgroundTint();
    }

    public final void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintState();
        }
        TintState tintInfo = this.tintInfo;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintList = true;
        applyBackgroundTint();
    }
}
