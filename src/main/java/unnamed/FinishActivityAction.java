package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;

public final class FinishActivityAction extends jz2 implements gb2 {
    public final FragmentActivity activity;

    public final gb2<en5> onDismiss;

    /**
     * When onDismiss is non-null it replaces finishing the activity.
     */
    public FinishActivityAction(gb2<en5> onDismiss, FragmentActivity activity) {
        super(0);
        this.onDismiss = onDismiss;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        gb2<en5> onDismiss = this.onDismiss;
        // If both onDismiss and activity are null, nothing happens and en5.a is still returned.
        if (onDismiss == null) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
            }
        } else {
            onDismiss.invoke();
        }
        return en5.a;
    }
}
