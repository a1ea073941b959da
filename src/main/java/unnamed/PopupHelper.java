package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Dropdown menu under an anchor view: the builder takes focusability, outside touches, animation style, a vertical
 * offset (dp, added to the content's), the window's gravity (top left; 0 is PopupWindow's own, also top left), the
 * anchor and a ContentProvider, which makes the content and places it (alignment Gravity.LEFT puts it at the anchor's
 * left edge, any other at its right edge, mirrored offsets and a padding from the screen edges, all in dp).
 */
public final class PopupHelper {

    public interface ContentProvider {
        int getAlignment();

        int getOffsetX();

        int getOffsetY();

        View createContentView(LayoutInflater inflater);

        int getPadding();
    }

    /** MenuPopup.ContentFactory, as MomentMoreMenu names it: its gravity and margin are the alignment and padding. */
    public interface ContentFactory extends ContentProvider {
        int getGravity();
        int getMargin();
        default int getAlignment() { return getGravity(); }
        default int getPadding() { return getMargin(); }
    }

    /** popup.PopupConfig, as HeaderViewFactory names it: ContentFactory's names, with createView making the content. */
    public interface PopupConfig extends ContentFactory {
        View createView(LayoutInflater inflater);
        default View createContentView(LayoutInflater inflater) { return createView(inflater); }
    }

    /** popup.PopupMenuAdapter, as MoreMenuItems names it, read by setAdapter: the item count is the alignment, the item height the vertical offset, the vertical offset the padding. */
    public interface PopupMenuAdapter {
        int getItemCount();
        int getItemHeight();
        int getOffsetY();
        int getOffsetX();
        View createView(LayoutInflater inflater);
    }

    public static final class Builder {
        public boolean focusable;
        public boolean outsideTouchable;
        public int animationStyle;
        public int offset;
        public int gravity = Gravity.TOP | Gravity.LEFT;
        public View anchor;
        public ContentProvider contentProvider;

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }
        public Builder setAnimStyle(int animationStyle) { return setAnimationStyle(animationStyle); }
        public Builder setDismissible(boolean dismissible) { return setFocusable(dismissible); }
        public Builder setCancelable(boolean cancelable) { return setFocusable(cancelable); }
        public Builder setStyle(int style) { return setAnimationStyle(style); }
        public Builder setDismissOnOutside(boolean dismissible) { return setFocusable(dismissible); }
        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setContentProvider(ContentProvider contentProvider) {
            this.contentProvider = contentProvider;
            return this;
        }
        public Builder setListener(ContentProvider contentProvider) { return setContentProvider(contentProvider); }
        public Builder setContentFactory(ContentProvider contentProvider) { return setContentProvider(contentProvider); }
        public Builder setAdapter(final PopupMenuAdapter adapter) {
            return setContentProvider(new ContentProvider() {
                public int getAlignment() { return adapter.getItemCount(); }
                public int getOffsetX() { return adapter.getOffsetX(); }
                public int getOffsetY() { return adapter.getItemHeight(); }
                public View createContentView(LayoutInflater inflater) { return adapter.createView(inflater); }
                public int getPadding() { return adapter.getOffsetY(); }
            });
        }

        public Popup build() {
            return new Popup(this);
        }
    }

    public static final class Popup extends PopupWindow {
        public final View anchor;
        public final ContentProvider contentProvider;
        public final int offset;
        public final int gravity;

        public Popup(Builder builder) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            anchor = builder.anchor;
            contentProvider = builder.contentProvider;
            offset = builder.offset;
            gravity = builder.gravity;
            setFocusable(builder.focusable);
            setOutsideTouchable(builder.outsideTouchable);
            setAnimationStyle(builder.animationStyle);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        public void setOutsideDismiss(boolean outsideDismiss) { setOutsideTouchable(outsideDismiss); }

        public void show(Activity activity) {
            if (activity == null || activity.isFinishing() || anchor == null || contentProvider == null) {
                return;
            }
            View content = contentProvider.createContentView(LayoutInflater.from(activity));
            setContentView(content);
            content.setTag(this);  // a row of the content closes its popup through it
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int width = content.getMeasuredWidth();
            int offsetX = Math.round(contentProvider.getOffsetX() * metrics.density);
            int padding = Math.round(contentProvider.getPadding() * metrics.density);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x = contentProvider.getAlignment() == Gravity.LEFT ? location[0] + offsetX
                    : location[0] + anchor.getWidth() - width - offsetX;
            x = Math.max(padding, Math.min(x, metrics.widthPixels - padding - width));
            int y = location[1] + anchor.getHeight() + Math.round((contentProvider.getOffsetY() + offset) * metrics.density);
            showAtLocation(anchor, gravity, x, y);
        }
    }
}
