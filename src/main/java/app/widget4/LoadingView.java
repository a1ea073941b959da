/*
 * Inflates a layout holding a content TextView and an expand button into this vertical layout.
 * setContent lifts the line limit, sets the text, raises layoutPending and posts a
 * CollapseRunnable to the content view. The expand listener lifts the limit again for good, hides
 * the button and sets fullyShown. setCornerRadius clips the whole view to a rounded rectangle.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Text that is cut to maxLines once it has been laid out, with a button that shows the rest.
 */
public class LoadingView extends LinearLayout {
    public static final int defaultState = 0;

    public final Binding binding;
    public boolean collapsible = true;
    public boolean layoutPending;
    public boolean fullyShown;
    public int maxLines = 3;
    public int lineCount;
    public View.OnClickListener contentClickListener;
    public final View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Integer.MAX_VALUE removes the line limit, so every line of the text shows.
            binding.content.setMaxLines(Integer.MAX_VALUE);
            binding.expandButton.setVisibility(View.GONE);
            fullyShown = true;
        }
    };

    public static final class Binding {
        public final TextView content;
        public final ImageView expandButton;

        Binding(TextView content, ImageView expandButton) {
            this.content = content;
            this.expandButton = expandButton;
        }
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ui4_expandable_text, this);
        binding = new Binding((TextView) findViewById(R.id.ui4_expandable_content), (ImageView) findViewById(R.id.ui4_expandable_button));
    }

    public void setContent(CharSequence text) {
        // The old limit is lifted first, so the new text is laid out at its full line count before
        // the posted runnable runs.
        binding.content.setMaxLines(Integer.MAX_VALUE);
        binding.content.setText(text);
        layoutPending = true;
        // Posted to the content view's queue, so it runs after the layout pass that the new text
        // triggers.
        binding.content.post(new CollapseRunnable(this));
    }

    public void setCornerRadius(final float radius) {
        // The radius is taken in dp and turned into pixels, e.g. 8 at a density of 2.5 gives 20
        // px.
        final float px = radius * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's size at the moment it is requested, so it
                // follows later resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px);
            }
        });
        // Without clipping, the outline would shape only the shadow and not the drawn content or
        // the children.
        setClipToOutline(true);
    }

    public void setRadius(final float radius) { setCornerRadius(radius); }
}
