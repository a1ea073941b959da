/*
 * Sets a string resource on one view, cast to TextView, then looks up another child of a root by
 * id. Each named variant below does exactly this by passing its arguments unchanged to
 * setTextAndFind. findChildViewById does only the lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding steps: put a string into one text view of a layout and hand back another view
 * of it by id.
 */
public final class ViewFinder {
    /**
     * textView must be a TextView, or the cast throws ClassCastException. The text is set before
     * the lookup, so it changes even when no child has the id and null comes back.
     */
    public static View setTextAndFind(int textRes, View textView, View root, int id) {
        ((TextView) textView).setText(textRes);
        return ViewBindings.findChildViewById(root, id);
    }

    public static View bindLabel(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View find(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findView(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findButton(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findTextView(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View bindText(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View bindButton(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findPair(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findAndSetText(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    public static View findOrDefault(int textRes, View textView, View root, int id) {
        return setTextAndFind(textRes, textView, root, id);
    }

    /**
     * Lookup without any text change; returns null when root holds no descendant with that id.
     */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
