/*
 * Resizes an activity's first content child so it fits above the soft keyboard. Each global layout
 * records the child's height once, on the first pass, then checks how far the window's visible
 * bottom sits above the root view's height. A gap of more than a fifth of the root height caps the
 * child's layout height at the visible bottom; a smaller one restores the recorded height. An
 * unchanged visible bottom returns early.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.common.ReadTracker;

public final class KeyboardResizer {
    public final View contentView;
    public final FrameLayout.LayoutParams contentParams;
    public int fullHeight;
    public boolean firstLayout;
    /**
     * Starts at 0, so the first pass applies a height unless the visible bottom is also 0.
     */
    public int lastVisibleBottom;

    public KeyboardResizer(Activity activity) {
        this.firstLayout = true;
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        // 监听键盘变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (firstLayout) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int height = contentView.getHeight();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fullHeight = height;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                firstLayout = false;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            adjustForKeyboard();
        });
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
    /**
     * The instance is not stored; the layout listener captures it, so the view tree observer keeps
     * it alive, and each call registers another listener.
     */
    public static void attach(Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new KeyboardResizer(activity);
    }
    private void adjustForKeyboard() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        int visibleBottom = visibleFrame.bottom;
        if (visibleBottom == lastVisibleBottom) return; // 无变化

        int totalHeight = contentView.getRootView().getHeight();
        // With a root height of 2000 and a visible bottom of 1300 the gap is 700, above 400, so
        // the height becomes 1300; a bottom of 1900 gives 100 and restores fullHeight.
        int heightDiff = totalHeight - visibleBottom;

        // 键盘高度超过阈值时认为已弹出
        if (heightDiff > totalHeight / 5) {
            // 键盘弹出：限制内容区高度为可见区域高度
            contentParams.height = visibleBottom;
        } else {
            // 键盘收起：恢复内容区原始高度
            contentParams.height = fullHeight;
        }

        // Changing the params does not relayout the view, so the request is needed;
        // lastVisibleBottom is updated afterwards so the layout this triggers returns early.
        contentView.requestLayout();
        lastVisibleBottom = visibleBottom;
    }
}
