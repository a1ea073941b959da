/*
 * Builds and posts status-bar notifications for push payloads and chat messages, plays a throttled
 * sound-and-vibration reminder, and builds a small control-message JSON. Both show methods fill
 * the same custom layout and attach a broadcast to PushReceiver that carries the payload, the push
 * id and the message time. Chat messages reach showSimpleNotification through
 * showMessageNotification. With an image URL, the views go to an async image-load callback and the
 * method returns without posting; otherwise the notification is posted at once under the next id.
 * The two counters, the builder and lastSoundTime are static state shared by every call.
 */
package app.bottle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.notify.PushReceiver;

import com.ysl.talk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.SystemApiHelper;
import unnamed.ImageLoader;
import unnamed.Dimens;
import unnamed.ChatPrefs;
import unnamed.PrefsConfig;
import app.util.SoundPoolHolder;
import androidx.core.app.NotificationCompat;
import unnamed.ChatMessageInfo;
import unnamed.ImageOptions;

public final class NotificationHelper {
    /**
     * Each notification posted directly by a show method takes the current value and then
     * increments it, so these notifications get distinct ids and do not replace one another; the
     * first one gets 100.
     */
    public static int nextNotificationId = 100;
    /**
     * Pre-incremented before each getBroadcast, so the first request code used is 101. Each
     * notification's tap broadcast gets its own PendingIntent instead of cancelling the previous
     * one.
     */
    public static int pendingIntentRequestCode = 100;

    /**
     * Time in milliseconds of the latest playRemindEffects call. It is updated even when that call
     * is suppressed.
     */
    public static long lastSoundTime;
    /**
     * Replaced on every showRichNotification call, so it always holds the builder of the most
     * recent rich notification.
     */
    public static NotificationCompat.Builder builder;

    /**
     * Wraps the map as {"ctrl": str, "prop": {...}}. For example, ("mute", {uid=5}) yields
     * {"ctrl":"mute","prop":{"uid":5}}. A JSONException is only printed, and whatever was filled
     * so far is returned. A null map fails at keySet().
     */
    public static String buildControlMessage(String str, HashMap<String, Object> hashMap) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ctrl", str);
            //数据对象
            JSONObject jSONObject2 = new JSONObject();
            for (String k : hashMap.keySet()) {
                jSONObject2.put(k, hashMap.get(k));
            }
            jSONObject.put("prop", jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
    /**
     * Same result as buildControlMessage.
     */
    public static String buildControlJson(String str, HashMap<String, Object> hashMap) { return buildControlMessage(str, hashMap); }

    public static void showRichNotification(String imageUrl, String title, String content, String data, String pushId, long messageTime) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication app = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = null;
        // Channels exist only from Android O on; below that, str stays null and the builder gets a
        // null channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) RcApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel andSetNotificationChannel = SystemApiHelper.createChannel();
            andSetNotificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(andSetNotificationChannel);
            str = andSetNotificationChannel.getId();
        }
        builder = new NotificationCompat.Builder(app, str);
        Intent intent = new Intent(RcApplication.getInstance(), PushReceiver.class);
        intent.setAction("action_get_payload");
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_push_id", pushId);
        intent.putExtra("message_tm", messageTime);
        // FLAG_CANCEL_CURRENT together with a fresh request code gives each tap its own intent
        // extras. FLAG_IMMUTABLE keeps receivers from altering them.
        PendingIntent broadcast = PendingIntent.getBroadcast(RcApplication.getInstance(), ++pendingIntentRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = new RemoteViews(RcApplication.getInstance().getPackageName(), R.layout.pv);
        remoteViews.setTextViewText(R.id.b46, title);
        remoteViews.setTextViewText(R.id.av0, content);
        remoteViews.setTextViewText(R.id.atc, RcApplication.getStringRes(R.string.fl));
        remoteViews.setOnClickPendingIntent(R.id.a81, broadcast);
        NotificationCompat.Builder setContentView = builder;
        setContentView.setContent(remoteViews);
        setContentView.setSmallIcon(R.mipmap.a);
        setContentView.setAutoCancel(true);
        // Priority 2 is NotificationCompat.PRIORITY_MAX.
        builder.setPriority(2);
        // On this path nothing is posted here, and no id is taken from nextNotificationId. The
        // RemoteViews go to the image callback for the rest of the work.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            builder.setCornerRadius(Dimens.dp(6.67F));
            builder.setSize(Dimens.dp(62.67F), Dimens.dp(62.67F));
            builder.setLoadingImage(R.drawable.h9);
            builder.setErrorImage(R.drawable.h9);
            builder.setEmptyImage(R.drawable.h9);
            ImageOptions options = builder.build();

            ImageLoader.getInstance().loadAsync(imageUrl, options, new NotificationImageLoader$1(remoteViews));
            return;
        }
        int id = nextNotificationId;
        nextNotificationId = id + 1;
        postNotification(id, builder.build());
    }

    public static void showSimpleNotification(String imageUrl, String title, String content, String data, String pushId, long messageTime) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(RcApplication.getInstance(), PushReceiver.class);
        intent.setAction("action_get_payload");
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_push_id", pushId);
        intent.putExtra("message_tm", messageTime);
        PendingIntent broadcast = PendingIntent.getBroadcast(RcApplication.getInstance(), ++pendingIntentRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = new RemoteViews(RcApplication.getInstance().getPackageName(), R.layout.pv);
        remoteViews.setTextViewText(R.id.b46, title);
        remoteViews.setTextViewText(R.id.av0, content);
        remoteViews.setTextViewText(R.id.atc, RcApplication.getStringRes(R.string.fl));
        remoteViews.setOnClickPendingIntent(R.id.a81, broadcast);
        // The channel uses the package name as its id and string fl as its visible name. Creating
        // it again on every call with the same id does not add a second channel.
        String packageName = RcApplication.getInstance().getPackageName();
        String stringRes = RcApplication.getStringRes(R.string.fl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(packageName, stringRes, NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) RcApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder smallIcon = new NotificationCompat.Builder(RcApplication.getInstance(), packageName);
        smallIcon.setContent(remoteViews);
        smallIcon.setContentTitle(title);
        smallIcon.setContentText(content);
        smallIcon.setAutoCancel(true);
        long currentTimeMillis = System.currentTimeMillis();
        smallIcon.setWhen(currentTimeMillis);
        smallIcon.setSmallIcon(R.mipmap.a);
        smallIcon.setLargeIcon(BitmapFactory.decodeResource(RcApplication.getInstance().getResources(), R.mipmap.a));
        smallIcon.setContentIntent(broadcast);
        // 2 is DEFAULT_VIBRATE, 1 in setVisibility is VISIBILITY_PUBLIC, and the group key is the
        // text "2".
        smallIcon.setDefaults(2);
        smallIcon.setPriority(2);
        smallIcon.setGroup(String.valueOf(2));
        smallIcon.setVisibility(1);
        smallIcon.setColor(RcApplication.getInstance().getResources().getColor(R.color.j8));
        // Reuses the current request code with an empty Intent. FLAG_UPDATE_CURRENT keeps the
        // content intent created above intact.
        // Flag 128 (FLAG_HIGH_PRIORITY) is set with the full-screen intent.
        smallIcon.setFullScreenIntent(PendingIntent.getBroadcast(RcApplication.getInstance(), pendingIntentRequestCode, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
        // The notification is built before any image load, so the image callback receives both the
        // views and this built notification.
        Notification build = smallIcon.build();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.scaleType(ImageView.ScaleType.CENTER_CROP);
            builder.setCornerRadius(Dimens.dp(6.67f));
            builder.setSize(Dimens.dp(62.67f), Dimens.dp(62.67f));
            builder.setLoadingImage(R.drawable.h9);
            builder.setErrorImage(R.drawable.h9);
            builder.setEmptyImage(R.drawable.h9);
            ImageLoader.getInstance().loadAsync(imageUrl, builder.build(), new NotificationImageLoader$2(remoteViews, build));
            return;
        }
        int id = nextNotificationId;
        nextNotificationId = id + 1;
        // Without an image, the app icon fills image view aaw before posting.
        remoteViews.setImageViewResource(R.id.aaw, R.mipmap.a);
        postNotification(id, build);
    }

    /**
     * A chat message received while the app is in the background: the sender's name (the app's when unknown) over the
     * message text, with the avatar when known; a tap hands jump to PushReceiver.
     */
    public static void showMessageNotification(Context context, ChatMessageInfo message, String nick, String avatar, String jump) {
        // Falls back to the application's label when no nickname is given.
        String title = TextUtils.isEmpty(nick) ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : nick;
        // jump becomes the payload, and the push id is the empty string, so PushReceiver gets ""
        // under extra_push_id.
        showSimpleNotification(avatar, title, message.body, jump, "", message.time);
    }

    /**
     * Any exception from notify is printed and swallowed, so a failed post never reaches the
     * caller.
     */
    public static void postNotification(int notificationId, Notification notification) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NotificationManager notificationManager = (NotificationManager) RcApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the effects when the previous call was at most 1000 ms earlier. lastSoundTime moves on
     * every call, so calls at 0, 800 and 1700 ms play only at 0: the gaps of 800 and 900 ms are
     * both ≤ 1000. The first call ever sees a gap measured from 0 and plays.
     */
    public static void playRemindEffects() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long now = System.currentTimeMillis();
        long lastSoundTime2 = now - lastSoundTime;
        lastSoundTime = now;
        if (lastSoundTime2 <= 1000) {
            return;
        }
        PrefsConfig prefs = ChatPrefs.getPrefs();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both preferences default to true. The sound plays only once SoundPoolHolder has a pool,
        // at full volume on both channels, with priority 0, no loop and normal rate.
        if (prefs.getBoolean("ysl__remind_sound", true)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SoundPool soundPool = SoundPoolHolder.soundPool;
            if (soundPool != null) {
                soundPool.play(SoundPoolHolder.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
        PrefsConfig prefs2 = ChatPrefs.getPrefs();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The pattern waits 0 ms, vibrates 120 ms, pauses 150 ms and vibrates 120 ms. A repeat
        // index of -1 plays it once.
        if (prefs2.getBoolean("ysl__remind_vibrate", true)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((Vibrator) RcApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 120, 150, 120}, -1);
        }
    }
}
