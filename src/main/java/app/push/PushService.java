/*
 * Firebase messaging entry point that hands each received message to a MessageHandler and each new
 * token to a SyncTask. Both are run through DownloadExecutors instead of inline.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.common.ReadTracker;

import unnamed.DownloadExecutors;
import unnamed.UrlConfig;

public class PushService extends FirebaseMessagingService {


    @Override
    public final void onMessageReceived(RemoteMessage message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new MessageHandler(message));
    }

    @Override
    public final void onNewToken(String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The token is stored before the SyncTask is queued, so it is already set when that task
        // runs.
        UrlConfig.cacheKey = token;
        DownloadExecutors.getInstance().execute(new SyncTask());
    }

}
