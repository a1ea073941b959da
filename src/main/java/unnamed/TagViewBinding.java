/*
 * Builds a small centred, single-line TextView in code instead of inflating a layout, and exposes
 * it as both the root and the text view.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TagViewBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public TagViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TagViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView textView = new TextView(inflater.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // parent is used only when attaching, so it may be null when attachToParent is false. A
        // view that is not attached has no layout params until its container assigns some.
        if (attachToParent) {
            parent.addView(textView);
        }
        // The same TextView fills both fields.
        return new TagViewBinding(textView, textView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
