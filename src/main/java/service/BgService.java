package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.Logger4;

/**
 * The app's background service: RcApplication starts it and binds to it while an activity is in
 * front, and holds it through LocalBinder; the login choice stops it when the app exits.
 */
public class BgService extends Service {

    public final class LocalBinder extends Binder {
        public BgService getService() {
            return BgService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger4.info("BgService", "started code=" + (intent == null ? -1 : intent.getByteExtra("code", (byte) 0)));
        return START_STICKY;
    }
}
