/*
 * Adjusts the action mode bar and a status-bar guard view each time window insets reach the
 * sub-decor. When the delegate's action mode view is shown and takes margin layout params, the
 * insets run through the view's fit-system-windows computation and are copied into its top, left
 * and right margins. A guard view sized to that top margin is then created or resized inside the
 * sub-decor. The delegate's temp rects, status guard and sub-decor are read and written here, so
 * this listener shares that state with the delegate. The outcome decides the guard's visibility
 * and whether the top inset is consumed before the insets go on to ViewCompatHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ActionBarInsetsListener implements OnApplyInsetsListener {
    /**
     * Delegate whose action mode view, status guard, temp rects and sub-decor this listener reads
     * and mutates.
     */
    public final androidx.appcompat.app.AppCompatDelegateImpl delegate;

    public ActionBarInsetsListener(androidx.appcompat.app.AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        boolean showGuard;
        // Both tops start equal; the insets are rebuilt at the end only if newTop is later set to
        // 0.
        int originalTop = insets.getInsetTop();
        androidx.appcompat.app.AppCompatDelegateImpl impl = this.delegate;
        int newTop = insets.getInsetTop();
        View actionModeView = impl.mActionModeView;
        // Without an action mode view that takes margins there is nothing to position, so the
        // guard is hidden and the insets pass through unchanged.
        if (actionModeView == null || !(actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            showGuard = false;
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) impl.mActionModeView.getLayoutParams();
            // Starts true so the not-shown branch that zeroes a non-zero top margin still
            // reapplies the params; the other two branches overwrite it.
            boolean paramsChanged = true;
            if (impl.mActionModeView.isShown()) {
                // The two rects are allocated once and kept on the delegate for reuse on every
                // later inset pass.
                if (impl.mTempRect1 == null) {
                    impl.mTempRect1 = new Rect();
                    impl.mTempRect2 = new Rect();
                }
                Rect rect = impl.mTempRect1;
                Rect localRect = impl.mTempRect2;
                // The rect is seeded with the raw insets and the reflective call may rewrite it in
                // place; if the method is absent or the call throws, the raw values are used as
                // they are, with the failure only logged at debug level.
                rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                ViewGroup subDecor = impl.mSubDecor;
                Method method = ViewUtilsHelper.computeFitSystemWindowsMethod;
                if (method != null) {
                    try {
                        method.invoke(subDecor, rect, localRect);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup rootView = impl.mSubDecor;
                WeakHashMap<View, ViewAnimatorHandle> animatorMap = ViewCompatHelper.animatorMap;
                // Root insets supply the guard's side margins; a null result counts as 0 on both
                // sides.
                InsetsCompat rootInsets = ViewCompatHelper.rootInsetsImpl.getRootInsets(rootView);
                int rootLeft;
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getInsetLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getInsetRight();
                }
                boolean marginsChanged;
                // Margins are written and flagged only when they differ, so setLayoutParams, which
                // requests a new layout, runs only on a real change.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = impl.mContext;
                // A guard is created only once, when the top inset is positive; an existing guard
                // is resized whenever its height or side margins drift, including down to a height
                // of 0.
                if (top <= 0 || impl.mStatusGuard != null) {
                    View statusGuard = impl.mStatusGuard;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            impl.mStatusGuard.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    View newGuard = new View(context);
                    impl.mStatusGuard = newGuard;
                    // 8 is View.GONE; the final visibility is set after this branch.
                    newGuard.setVisibility(8);
                    // -1 is MATCH_PARENT and 51 is Gravity.TOP | Gravity.LEFT, so the guard spans
                    // the width at the top with a height equal to the top margin, for example 63
                    // px for a 63 px inset; index -1 appends it as the last child.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    impl.mSubDecor.addView(impl.mStatusGuard, -1, layoutParams);
                }
                View currentGuard = impl.mStatusGuard;
                showGuard = currentGuard != null;
                // The background is chosen only while the guard is not yet visible, just before it
                // is shown; 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light guard
                // color.
                if (showGuard && currentGuard.getVisibility() != 0) {
                    View guardView = impl.mStatusGuard;
                    boolean lightStatusBar;
                    if ((ViewCompatHelper.uiVisibilityImpl.getSystemUiVisibility(guardView) & 8192) != 0) {
                        lightStatusBar = true;
                    } else {
                        lightStatusBar = false;
                    }
                    int color;
                    if (lightStatusBar) {
                        color = ContextColors.impl.getColor(context, ColorIds.abc_decor_view_status_guard_light);
                    } else {
                        color = ContextColors.impl.getColor(context, ColorIds.abc_decor_view_status_guard);
                    }
                    guardView.setBackgroundColor(color);
                }
                // Outside overlay mode a shown guard takes the top inset, so the insets passed on
                // carry a top of 0.
                if (!impl.mOverlayActionMode && showGuard) {
                    newTop = 0;
                }
                paramsChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showGuard = false;
            } else {
                paramsChanged = false;
                showGuard = false;
            }
            if (paramsChanged) {
                impl.mActionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        View statusGuardView = impl.mStatusGuard;
        if (statusGuardView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusGuardView.setVisibility(showGuard ? 0 : 8);
        }
        // New insets are built only when the top changed; for example insets (0, 63, 0, 0) with a
        // shown guard outside overlay mode become (0, 0, 0, 0) before dispatch.
        return ViewCompatHelper.onApplyInsets(view, originalTop != newTop ? insets.replaceInsets(insets.getInsetLeft(), newTop, insets.getInsetRight(), insets.getInsetBottom()) : insets);
    }
}
