/*
 * Turns an inflated input-bar layout into typed references to its edit field and three text views.
 * `inflate` creates the view tree and passes it to `bind`. `bind` looks up each child by id and
 * builds the holder only when all four are present.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import app.badge.TextView2;

public final class InputBarBinding {
    public final ConstraintLayout rootView;
    public final EditText editText;
    public final TextView textView;
    public final TextView textView2;
    public final TextView2 textView3;

    private InputBarBinding(ConstraintLayout rootView, EditText editText, TextView textView, TextView textView2, TextView2 textView3) {
        this.rootView = rootView;
        this.editText = editText;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The views are looked up in a fixed order: kd, alz, as3, then ato. `i` is set to each id just
     * before its lookup. On the first null result, the exception message therefore names that id.
     * For example, if alz is missing, the message resolves `R.id.alz`. The root is cast to
     * `ConstraintLayout`, so `bind` expects a root view of that type.
     */
    public static InputBarBinding bind(View rootView) {
        int i = R.id.kd;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.kd);
        if (editText != null) {
            i = R.id.alz;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.alz);
            if (textView != null) {
                i = R.id.as3;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.as3);
                if (textView2 != null) {
                    i = R.id.ato;
                    TextView2 textView3 = (TextView2) ViewBindings.findChildViewById(rootView, R.id.ato);
                    if (textView3 != null) {
                        return new InputBarBinding((ConstraintLayout) rootView, editText, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The layout is always inflated with attachToRoot set to false. It is added to `parent` by
     * hand only when `z` is true, so `parent` must be non-null in that case.
     */
    public static InputBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View view = inflater.inflate(R.layout.da, parent, false);
        if (z) {
            parent.addView(view);
        }
        return bind(view);
    }
}
