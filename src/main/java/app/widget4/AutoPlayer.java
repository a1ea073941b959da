package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading indicator of lists and pages: shown and running while a load is in flight.
 */
public class AutoPlayer extends LoadingLayout {
    public AutoPlayer(Context context) {
        super(context);
    }

    public AutoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(View.VISIBLE);
    }

    public void startLoading() { start(); }

    public void stop() {
        setVisibility(View.GONE);
    }

    public void stopLoading() { stop(); }
}
