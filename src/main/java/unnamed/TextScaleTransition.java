/*
 * Animates a TextView's horizontal scale as part of an AndroidX Transition. Two snapshot hooks, d
 * and g, record the view's current scaleX in the snapshot's values map under one shared key. k
 * compares the recorded start and end scales and returns a ValueAnimator between them. That
 * animator's update listener is given the end TextView.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.HashMap;

public final class TextScaleTransition extends Transition {
    @Override
    public final void d(TransitionSnapshot snapshot) {
        View view = snapshot.view;
        if (view instanceof TextView) {
            // Only TextViews get an entry. g writes the same key, so start and end values are read
            // back the same way.
            snapshot.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public final void g(TransitionSnapshot snapshot) {
        View view = snapshot.view;
        if (view instanceof TextView) {
            snapshot.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public final Animator k(ViewGroup viewGroup, TransitionSnapshot startSnapshot, TransitionSnapshot endSnapshot) {
        Float f;
        Float f2;
        // Both snapshots must exist and hold TextViews; otherwise null is returned and no animator
        // is added.
        if (startSnapshot != null && endSnapshot != null) {
            View view = startSnapshot.view;
            if (view instanceof TextView) {
                View view2 = endSnapshot.view;
                if (view2 instanceof TextView) {
                    TextView textView = (TextView) view2;
                    HashMap hashMap = startSnapshot.values;
                    HashMap hashMap2 = endSnapshot.values;
                    // A missing recorded scale falls back to 1.0, the unscaled value.
                    if (hashMap.get("android:textscale:scale") != null) {
                        f = (Float) hashMap.get("android:textscale:scale");
                    } else {
                        f = Float.valueOf(1.0f);
                    }
                    if (hashMap2.get("android:textscale:scale") != null) {
                        f2 = (Float) hashMap2.get("android:textscale:scale");
                    } else {
                        f2 = Float.valueOf(1.0f);
                    }
                    // Equal scales such as 1.0 and 1.0 need no animator, so null is returned. A
                    // change from 1.0 to 1.5 yields an animator running from 1.0 to 1.5.
                    if (f.floatValue() == f2.floatValue()) {
                        return null;
                    }
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(f.floatValue(), f2.floatValue());
                    ofFloat.addUpdateListener(new TextScaleUpdateListener(textView));
                    return ofFloat;
                }
            }
        }
        return null;
    }
}
