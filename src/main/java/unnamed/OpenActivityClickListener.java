package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;
import app.ui.MainTabActivity;
import app.ui.ThemePackageActivity;

/**
 * Opens {@link MainTabActivity} from the host activity when clicked.
 */
public final class OpenActivityClickListener implements View.OnClickListener {

    public final ThemePackageActivity host;

    public OpenActivityClickListener(ThemePackageActivity host) {
        this.host = host;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        host.startActivity(new Intent(host, MainTabActivity.class));
    }
}
