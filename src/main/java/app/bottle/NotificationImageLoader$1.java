/*
 * Image-load callback that finishes a notification once its bitmap arrives. On success the bitmap
 * becomes the large icon of the shared NotificationHelper.builder and the image in the held
 * RemoteViews; the builder is then built and posted under a fresh id. Start and error callbacks
 * change no notification state, so a failed load posts nothing.
 */
package app.bottle;

import android.app.Notification;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.callback.Callback;

class NotificationImageLoader$1 extends Callback {
    public final RemoteViews views;

    public NotificationImageLoader$1(final RemoteViews views) {
        this.views = views;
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
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NotificationHelper.builder.setLargeIcon(bitmap);
        this.views.setImageViewBitmap(R.id.aaw, bitmap);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Post-increment: if the shared counter is 7, this notification is posted as 7 and the
        // next one gets 8.
        final int notificationId = NotificationHelper.nextNotificationId++;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Notification notification = NotificationHelper.builder.build();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NotificationHelper.postNotification(notificationId, notification);
    }
}
