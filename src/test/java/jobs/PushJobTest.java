package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import app.push.PushService;
import app.ui.MainActivity;
import app.ui.PrivateChatActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.ApiServer;

/**
 * Job: a push tapped. A push arrives while the program is in the background (FCM hands it to app.push.PushService),
 * the notification shows; its tap (app.notify.PushReceiver) reports the click to the push host and opens the push's
 * target, here the private chat with the user it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Test
    public void aTappedPushOpensItsTarget() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User friend = program.server.addUser("86-13800000004", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            program.controllers.values().forEach(screen -> screen.pause().stop());  // the user leaves the program

            Notification notification = push(program, "{\"seq\":\"s1\",\"aphone\":{\"ctrl\":\"app.ui.PrivateChatActivity\","
                    + "\"prop\":{\"opposite_uid\":\"" + friend.uid + "\"}}}");
            notification.contentIntent.send();
            program.idle();

            PrivateChatActivity chat = program.follow(main, PrivateChatActivity.class);
            assertEquals(friend.uid, chat.getIntent().getIntExtra("opposite_uid", 0));
            String uid = String.valueOf(program.server.userOfMobile("86-13800000003").uid);
            program.until(() -> program.server.settings.pushReports.size() == 3);
            assertTrue(program.server.settings.pushReports.contains(Map.of("report", "clickReport", "seq", "s1", "uid", uid)));
            assertTrue(program.server.settings.pushReports.contains(Map.of("report", "locateReport", "seq", "s1", "uid", uid)));
        }
    }

    /**
     * A push to a page of the main screen tapped while the program runs: the running task (its base the main screen) takes
     * it, and the main screen shows the page (page_index) and its inner page (page_index_child), here the friends of the
     * messages tab.
     */
    @Test
    public void aTappedPushShowsItsPageOnTheRunningMainScreen() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000005", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            Notification notification = push(program, "{\"seq\":\"s2\",\"aphone\":{\"ctrl\":\"app.ui.MainActivity\","
                    + "\"prop\":{\"page_index\":\"message\",\"page_index_child\":\"message_friend\"}}}");
            // in front the program draws its own notification view, shown over the screen as the notification shade shows it; its body is tapped
            android.view.View drawn = notification.contentView.apply(program.app, new android.widget.FrameLayout(program.app));
            main.getWindowManager().addView(drawn, new android.view.WindowManager.LayoutParams());
            program.idle();
            Program.tap(drawn.findViewById(com.ysl.talk.R.id.a81), "Open");
            main.getWindowManager().removeViewImmediate(drawn);
            program.idle();
            MainActivity shown = program.follow(program.launch(Shadows.shadowOf(program.app).getNextStartedActivity()), MainActivity.class);
            org.junit.Assert.assertSame(main, shown);  // the main screen that runs, not one of a new start
            assertEquals(2, shown.pager.getCurrentItem());
            unnamed.ChatTabsFragment messages = (unnamed.ChatTabsFragment) shown.fragments.get(2);
            assertTrue(messages.children.get(messages.viewPager.getCurrentItem()) instanceof unnamed.FriendListFragment);
        }
    }

    /** A push that names the main screen but carries no properties ("prop"), tapped while the program runs, shows the main screen. */
    @Test
    public void aTappedPushWithNoPropertiesShowsItsScreen() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000007", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            Notification notification = push(program, "{\"seq\":\"s3\",\"aphone\":{\"ctrl\":\"app.ui.MainActivity\"}}");
            android.view.View drawn = notification.contentView.apply(program.app, new android.widget.FrameLayout(program.app));
            main.getWindowManager().addView(drawn, new android.view.WindowManager.LayoutParams());
            program.idle();
            Program.tap(drawn.findViewById(com.ysl.talk.R.id.a81), "Open");
            main.getWindowManager().removeViewImmediate(drawn);
            program.idle();
            android.content.Intent opened = Shadows.shadowOf(program.app).getNextStartedActivity();
            org.junit.Assert.assertNotNull("the tapped push opens no screen", opened);
            org.junit.Assert.assertSame(main, program.follow(program.launch(opened), MainActivity.class));
        }
    }

    /** FCM delivers a push with the given data to the program's push service; the notification it shows. */
    static Notification push(Program program, String data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putLong("google.sent_time", System.currentTimeMillis());
        bundle.putString("title", "Hello");
        bundle.putString("body", "A message");
        bundle.putString("data", data);
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) program.app.getSystemService(Context.NOTIFICATION_SERVICE);
        program.until(() -> !Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().size() == 1);
        return Shadows.shadowOf(manager).getAllNotifications().get(0);
    }
}
