/*
 * ContentObserver that turns each onChange(boolean, Uri) callback, delivered on the given Handler,
 * into a Unit sent to the channel, ignoring selfChange and the Uri.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import kotlin.Unit;

public final class ContentChangeObserver2 extends ContentObserver {
    public final ChannelConfig<Unit> notifier;

    public ContentChangeObserver2(ChangeChannel channel, Handler handler) {
        super(handler);
        this.notifier = channel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.notifier.send(Unit.INSTANCE);
    }
}
