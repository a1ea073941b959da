/*
 * Image-load callback for a notification built in advance. On success the bitmap is set into the
 * held RemoteViews and the stored Notification is posted under the next NotificationHelper id. It
 * never touches NotificationHelper.builder, and a failed load posts nothing.
 */
package app.bottle;

import android.app.Notification;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.callback.Callback;

class NotificationImageLoader$2 extends Callback {
    public final RemoteViews views;
    public final Notification notification;

    public NotificationImageLoader$2(final RemoteViews views, final Notification notification) {
        this.views = views;
        this.notification = notification;
    }

    @Override
    public void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onSuccess(final Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Bitmap bitmap = (Bitmap) o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The stored notification is posted as it is after this, without being rebuilt.
        this.views.setImageViewBitmap(R.id.aaw, bitmap);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int notificationId = NotificationHelper.nextNotificationId++;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NotificationHelper.postNotification(notificationId, this.notification);
    }
}
