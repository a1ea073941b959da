/*
 * Custom Tabs service connection that asks the browser to warm up once it is bound and then
 * unbinds straight away.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public final Context context;

    public CustomTabsConnection(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName service, ServiceConnectionHolder connection) {
        try {
            // A RemoteException from warmup is ignored, so the unbind below still runs.
            connection.session.warmup(0L);
        } catch (RemoteException ex) {}
        this.context.unbindService(this);
        return;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
