package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/**
 * Inflates a layout off the main thread and hands the view, with the layout id, back on the main thread.
 */
public final class LayoutSwitcher {
    public final AsyncLayoutInflater inflater;

    public interface Callback {
        void onInflated(int layout, View view);
    }

    /** Version B's listener: the inflater's own. */
    public interface OnInflateFinishedListener extends AsyncLayoutInflater.OnInflateFinishedListener {
    }

    public LayoutSwitcher(Context context) {
        inflater = new AsyncLayoutInflater(context);
    }

    public void inflateAsync(int layout, ViewGroup parent, final Callback callback) {
        inflater.inflate(layout, parent, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup group) {
                callback.onInflated(resid, view);
            }
        });
    }


    /** Version B's form: the inflater's listener gets the view, the layout id and the parent. */
    public void inflate(int layout, ViewGroup parent, OnInflateFinishedListener listener) {
        inflater.inflate(layout, parent, listener);
    }
}
