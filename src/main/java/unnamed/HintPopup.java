/*
 * Shows a full-screen hint with an HTML-formatted message and an image as an overlay item, and
 * closes it two seconds after it appears. The constructor inflates and sizes the view once, and
 * bindMessage fills it. show hands this object to an overlay Builder, whose item callbacks return
 * that same view, and keeps the created popup in a field. When the overlay reports it is shown,
 * the shared DismissTask is posted on the root view and later dismisses whatever popup the field
 * holds.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.Builder;
import overlay.ItemProvider;
import overlay.Timer;

import app.bottle.StringUtils;

public final class HintPopup implements ItemProvider {
    public final Activity activity;
    public final View rootView;
    public final ImageView imageView;
    public final TextView messageView;
    /**
     * Null until show has run; DismissTask checks for that.
     */
    public Timer popup;
    /**
     * Built once in the field initializer, so every show posts the same Runnable instance.
     */
    public final DismissTask dismissTask = new DismissTask(this);

    public HintPopup(Activity activity) {
        this.activity = activity;
        this.rootView = activity.getLayoutInflater().inflate(R.layout.es, null);
        // When the inflated root has no params, new MATCH_PARENT ones are made; otherwise the
        // existing ones, which must be MarginLayoutParams or the cast throws, are stretched to
        // MATCH_PARENT in both directions.
        ViewGroup.LayoutParams originalParams = this.rootView.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams;
        if (originalParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = (ViewGroup.MarginLayoutParams)originalParams;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        this.rootView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        this.messageView = (TextView)this.rootView.findViewById(R.id.ao3);
        this.imageView = (ImageView)this.rootView.findViewById(R.id.ivImage);
    }

    /**
     * Gravity, priority, width and animation are fixed constants that do not depend on the bound
     * message or image.
     */
    @Override
    public int getGravity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public int getPriority() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 5;
    }

    @Override
    public int getWidth() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 16;
    }

    /**
     * Ignores the inflater and returns the view built in the constructor, so the text and image
     * set by bindMessage show up in the overlay.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.rootView;
    }

    @Override
    public int getAnimation() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    public void show() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Builder builder = new Builder();
        // Anchors the overlay to a view looked up by id in the activity window's decor view, then
        // sets overlay alpha to 0 and turns off outside touches.
        builder.setTargetView(this.activity.getWindow().getDecorView().findViewById(16908290));
        builder.setOverlayAlpha(0);
        builder.setCallback(new Builder.Callback() {
            @Override
            public void onDismiss() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onShown() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Close the popup automatically two seconds after it appears
                HintPopup.this.rootView.postDelayed(HintPopup.this.dismissTask, 2000L);
            }
        });
        builder.addItem(this);
        builder.setOutsideTouchable(false);
        // Stored after create so DismissTask can close it; calling show again replaces the
        // reference.
        this.popup = builder.create();
    }

    public final void bindMessage(LiveItem liveItem, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Formats the string resource with the item's name and the count, then parses the result
        // as HTML so that any markup in it becomes styled text.
        String msg = StringUtils.formatSafe(RcApplication.getStringRes(R.string.ns), liveItem.name, count);
        Spanned htmlMessahe = Html.fromHtml(msg);
        this.messageView.setText((CharSequence)htmlMessahe);
        ImageLoader.getInstance().loadInto(liveItem.imageUrl, this.imageView);
    }

    public static final class DismissTask implements Runnable {
        public final HintPopup hintPopup;

        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reads the field at run time, so it closes the popup from the latest show, or does
            // nothing if show has not run.
            Timer popup = this.hintPopup.popup;
            if (popup != null) {
                popup.dismiss();
            }

        }

        public DismissTask(HintPopup hintPopup) {
            this.hintPopup = hintPopup;
        }
    }
}
