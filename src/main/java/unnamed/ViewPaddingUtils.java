/*
 * View helpers for window insets, dp conversion, finding the content root, layout direction and
 * tint-mode mapping. applyWindowInsetsListener takes one snapshot of the view's padding and passes
 * the listener a fresh copy of it on every insets pass, so edits made by the listener never change
 * the stored snapshot. It then requests insets at once if the view is attached, or registers an
 * attach listener otherwise.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;
import androidx.compose.foundation.layout.InsetsListener;

public final class ViewPaddingUtils {
    public interface OnApplyInsetsListener {
        InsetsSnapshot onApplyWindowInsets(View view1, InsetsSnapshot insets, InitialPadding initialPadding);
    }

    public static void applyWindowInsetsListener(View view, OnApplyInsetsListener listener) {
        // Start and end padding are used so the snapshot follows the layout direction; they are
        // stored in the left and right fields.
        final InitialPadding initialPadding = new InitialPadding(
                ViewCompat.getPaddingStart(view), view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewAnimatorFactory.insetsHelper.setInsetsListener(view, new InsetsListener() {
            @Override
            public final InsetsSnapshot onApplyInsets(View view1, InsetsSnapshot insets) {
                InitialPadding paddingCopy = new InitialPadding(initialPadding);
                return listener.onApplyWindowInsets(view1, insets, paddingCopy);
            }
        });

        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new AttachInsetsListener());
        }
    }

    public static float dpToPx(Context context, int dp) {
        // Converts dp to pixels using the display density; e.g. 8 dp at density 2.0 gives 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static ViewGroup findContentRoot(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        // Looks up the standard content container in the view's window. If it is missing, falls
        // back to the root view when that is a different ViewGroup, and otherwise returns null.
        ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (contentView != null) {
            return contentView;
        }
        if (rootView != view && (rootView instanceof ViewGroup)) {
            return (ViewGroup) rootView;
        }
        return null;
    }

    public static boolean isRtl(View view) {
        // 1 is ViewCompat's right-to-left layout direction constant.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    public static PorterDuff.Mode toPorterDuffMode(int tintMode, PorterDuff.Mode defaultValue) {
        // Maps the integer values of Android tintMode attributes to PorterDuff modes; unlisted
        // values such as 0 or 7 fall through to defaultValue.
        switch (tintMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultValue;
        }
    }
    /**
     * Mutable padding holder; its copy constructor lets each insets pass work on its own instance.
     */
    public static final class InitialPadding {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public InitialPadding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public InitialPadding(InitialPadding source) {
            left = source.left;
            top = source.top;
            right = source.right;
            bottom = source.bottom;
        }
    }
}
