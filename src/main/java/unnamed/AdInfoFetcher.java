/*
 * Runs a watchdog thread that starts itself on construction and waits on a one-count latch for up
 * to timeoutMillis. If the wait times out or is interrupted, it calls a() on the client and sets
 * finished, provided the client has not been garbage collected. A countDown on latch before the
 * deadline ends the thread with no effect, and finished stays false.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdInfoFetcher extends Thread {
    /**
     * Held weakly so this waiting thread does not keep the client reachable; if it has been
     * collected, neither a() nor finished runs.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean finished;

    public AdInfoFetcher(AdvertisingIdClient advertisingIdClient, long j) {
        this.clientRef = new WeakReference<>(advertisingIdClient);
        this.timeoutMillis = j;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        start();
    }

    @Override
    public final void run() {
        WeakReference<AdvertisingIdClient> weakReference = this.clientRef;
        try {
            // await returns false only when the deadline passes with the count still at one.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = weakReference.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.a();
                    this.finished = true;
                }
            }
        } catch (InterruptedException unused) {
            AdvertisingIdClient advertisingIdClient2 = weakReference.get();
            if (advertisingIdClient2 != null) {
                advertisingIdClient2.a();
                this.finished = true;
            }
        }
    }
}
