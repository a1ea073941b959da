/*
 * Pushes a view below the top inset: on each insets pass, it adds the top of insets type 7 to a
 * stored base top padding and, when fixedHeight is not negative, to the view's height.
 */
package unnamed;

import android.view.View;

public final class WindowInsetsPaddingListener implements InsetsApplyListener {
    public final int basePaddingTop;
    public final int fixedHeight;
    public final View targetView;

    public WindowInsetsPaddingListener(int fixedHeight, View targetView, int basePaddingTop) {
        this.fixedHeight = fixedHeight;
        this.targetView = targetView;
        this.basePaddingTop = basePaddingTop;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View v, WindowInsetsWrapper insets) {
        int topInset = insets.getInsets(7).top;
        View view = this.targetView;
        int height = this.fixedHeight;
        // A negative fixedHeight leaves the height untouched; for example, fixedHeight 56 with a
        // 24 inset sets the height to 80.
        if (height >= 0) {
            view.getLayoutParams().height = height + topInset;
            view.setLayoutParams(view.getLayoutParams());
        }
        int paddingLeft = view.getPaddingLeft();
        // Padding is computed from the stored base rather than the current padding, so repeated
        // passes do not stack: base 8 with inset 24 always gives 32.
        int paddingTop = this.basePaddingTop;
        view.setPadding(paddingLeft, paddingTop + topInset, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned unchanged, so they are not consumed.
        return insets;
    }
}
