/*
 * Placeholder panel that shows an icon and a line of text when a page has nothing to show, and
 * hides itself until a show method is called. initViews inflates and binds the children. It runs
 * from the one-argument constructor for panels made in code and from onFinishInflate for panels
 * inflated from XML, so the other methods need one of those paths first. defaultText holds the
 * text that showPlaceholder and showBlank restore, and setText updates it along with the label.
 * showWithIcon, showWithMessage and showError change only the label.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public class EmptyStateView extends RelativeLayout {
    public TextView2 textView;
    public LinearLayout contentLayout;
    public AvatarImageView iconView;
    /**
     * Text restored by showPlaceholder and showBlank. It starts as a string resource and is
     * replaced on each setText call.
     */
    public String defaultText;


    public EmptyStateView(Context context) {
        super(context);
        initViews();
    }

    public EmptyStateView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LayoutInflater.from(getContext()).inflate(R.layout.lz, this);
        contentLayout = (LinearLayout) findViewById(R.id.a4e);
        textView = (TextView2) findViewById(R.id.y5);
        // The label starts with the same string that showError uses, while defaultText starts with
        // a different one.
        textView.setText(AppRuntime.getStringById(R.string.ye));
        iconView = (AvatarImageView) findViewById(R.id.y4);
        defaultText = AppRuntime.getStringById(R.string.y5);
        // Starts as GONE, so the panel takes no space until a show method runs.
        hide();

    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void setBackgroundColor(int color) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The color goes to the inner content layout, not to this outer layout, so contentLayout
        // must already be bound.
        contentLayout.setBackgroundColor(color);
    }

    public void hide() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(GONE);
    }

    public void centerContent() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
         LayoutParams layoutParams = (LayoutParams) contentLayout
                .getLayoutParams();
        // The params object is changed in place without a setLayoutParams call, so the centering
        // shows on the next layout pass.
        layoutParams.addRule(CENTER_IN_PARENT);
    }

    public void setTextResource(int resId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setText(AppRuntime.getStringById(resId));
    }

    public void setText(String text) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Storing the text as defaultText too means a later showPlaceholder or showBlank shows it
        // again.
        defaultText = text;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // With no label bound yet, the call does nothing.
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextGravity(int gravity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Any exception while changing the params, such as a failed cast when the label is not
        // inside a LinearLayout, is swallowed and the gravity stays as it was.
        try {
           
            if (textView != null) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textView
                        .getLayoutParams();
                layoutParams2.gravity = gravity;
                textView.setLayoutParams(layoutParams2);
            }
        } catch (Exception e) {
        }
    }

    public void setTextSize(int dp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (textView != null) {
            // The size is in density-independent pixels, so 14 means 14dp scaled by screen
            // density, and the user's font scale is not applied.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void showPlaceholder() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        iconView.setBackground(DecryptedDrawables.getDrawable(getContext(), R.drawable.t7));
        textView.setText(defaultText);
    }

    public void showWithIcon(int iconResId, int textResId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        iconView.setBackgroundResource(iconResId);
        // A zero id means no text, so the label is cleared instead of looked up.
        if (textResId != 0) {
            textView.setText(AppRuntime.getStringById(textResId));
        } else {
            textView.setText("");
        }
    }

    public void showWithMessage(int iconResId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        iconView.setBackgroundResource(iconResId);
        textView.setText(message);
        // Removes any click listener previously set on this panel.
        setOnClickListener(null);
    }

    public void showError() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        iconView.setBackground(DecryptedDrawables.getDrawable(getContext(), R.drawable.a3a));
        // Uses the label's starting string rather than defaultText.
        textView.setText(AppRuntime.getStringById(R.string.ye));
    }

    public void showBlank() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        iconView.setBackground(DecryptedDrawables.getDrawable(getContext(), R.drawable.a39));
        textView.setText(defaultText);
    }

    /** Version B's names: the text from a resource, and the text shown with an icon. */
    public void setTextRes(int resId) {
        setTextResource(resId);
    }

    public void showState(int iconResId, int textResId) {
        showWithIcon(iconResId, textResId);
    }

    public void setEmptyText(int resId) {
        setTextResource(resId);
    }

    public void showEmpty() {
        showPlaceholder();
    }

    public void setText2(String text) {
        setText(text);
    }
}
