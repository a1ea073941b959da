/*
 * Resizes a HeightHost's content view as the soft keyboard opens and closes. On show it fits the
 * content into the space above the keyboard; on hide it restores the host's fixedHeight. Both
 * paths cast the content view's layout params to LinearLayout.LayoutParams, so the view must sit
 * in a LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class HeightAdjuster implements KeyboardObserver.Listener {

    public final HeightHost owner;

    public HeightAdjuster(HeightHost heightHost) {
        super();
        owner = heightHost;
    }

    @Override
    public void onKeyboardHidden() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        HeightHost heightHost = owner;
        // A fixedHeight of 0 means there is no height to restore, so nothing changes. The layout
        // is also left alone when the measured height already equals it, which avoids a needless
        // relayout.
        if (heightHost.fixedHeight != 0) {
            int currentHeight = HeightHost.getContentView(heightHost).getMeasuredHeight();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (currentHeight != heightHost.fixedHeight) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) HeightHost.getContentView(heightHost).getLayoutParams());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                params.height = heightHost.fixedHeight;
                HeightHost.getContentView(heightHost).setLayoutParams(params);
            }
        }
    }

    @Override
    public void onKeyboardShown(int softKeyboardHeight) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        int screenHeight = Dimens.screenHeight();
        int statusBarHeight =
                (int) RcApplication.getInstance().getResources().getDimension(R.dimen.e7);
        // Space above the keyboard: a 2000 px screen, a 60 px dimension and an 800 px keyboard
        // give 1140 px. Then 49 dp is taken off that to get the content height.
        int newHeight = screenHeight - statusBarHeight - softKeyboardHeight;
        HeightHost heightHost = owner;
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) HeightHost.getContentView(heightHost).getLayoutParams());
        params.height = newHeight - Dimens.dp2px(49f);
        HeightHost.getContentView(heightHost).setLayoutParams(params);
    }
}
