/*
 * Builds a small single-line TextView in code that cuts long text with an ellipsis at the end. The
 * view serves as both the root and the text view.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TaskInfoTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public TaskInfoTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TaskInfoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView textView = new TextView(inflater.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setSingleLine();
        // Together with setSingleLine, text too long for the width ends in "…" instead of
        // wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // parent is touched only when attaching, so it may be null otherwise.
        if (attachToParent) {
            parent.addView(textView);
        }
        return new TaskInfoTextBinding(textView, textView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
