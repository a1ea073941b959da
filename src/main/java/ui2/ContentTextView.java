package ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.badge.TextView2;

/** Version B's text of a moment in its row: the text, its tap, and the extra space between its lines (dp). */
public class ContentTextView extends TextView2 {
    public ContentTextView(Context context) {
        super(context);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }

    public void setContentClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setLineSpacing(float extraDp) {
        setLineSpacing(unnamed.DimenUtils.dp2px(extraDp), 1f);
    }
}
