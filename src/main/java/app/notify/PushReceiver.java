/*
 * Handles a notification-click broadcast by first clearing all shown notifications, then, for the
 * action_get_payload action, reading the push id, message time and payload from the extras. A
 * click report is sent only for signed-in, non-guest users when a message time is present. The
 * payload is then handed to JumpUtils and followed by a locate report. Both reports are GET
 * requests with request id 0 and no extra, and each has its own callback object.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import unnamed.Analytics;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.MapUtil;
import unnamed.ChatPrefs;
import unnamed.JumpUtils;
import unnamed.PushClickCallback;
import unnamed.LocateReportCallback;

public class PushReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      ((NotificationManager)RcApplication.getInstance().getSystemService("notification")).cancelAll();
      BaseBundle extras = intent.getExtras();
      String action = intent.getAction();
      // A broadcast without extras, or with another action, does nothing beyond clearing
      // notifications.
      if(extras != null) {
         if("action_get_payload".equals(action)) {
            String pushId = extras.getString("extra_push_id");
            long messageTime = extras.getLong("message_tm");
            // getLong returns 0 when message_tm is absent, so a missing timestamp skips the click
            // report.
            if(messageTime != 0L) {
               String source = Analytics.source;
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               // The click report needs a non-guest user with a positive uid.
               if(!RcApplication.getInstance().isGuest() && RcApplication.getInstance().getUid() > 0) {
                  HashMap params = MapUtil.singletonMap("seq", pushId);
                  params.put("uid", RcApplication.getInstance().getUid());
                  params.put("message_tm", Long.valueOf(messageTime));
                  short firstLogin;
                  // is_first_login is sent as 1 when checkFirstForToday(false) returns true, and
                  // as 2 otherwise.
                  if(ChatPrefs.getInstance().checkFirstForToday(false)) {
                     firstLogin = 1;
                  } else {
                     firstLogin = 2;
                  }

                  params.put("is_first_login", Integer.valueOf(firstLogin));
                  HttpClient.request(UrlConfig.pushClickReportUrl, "", HttpClient.HttpMethod.GET, params, new PushClickCallback(), 0, (Object)null);
               }
            }

            String data = extras.getString("extra_data");
            if(data != null) {
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               // The jump runs for guests too; only the locate report below is limited to
               // non-guests.
               JumpUtils.handleJumpJson(data);
               String source = Analytics.source;
               ReadTracker.readCount = ~(ReadTracker.readCount / 13);
               if(!RcApplication.getInstance().isGuest()) {
                  // Unlike the click report, this one has no uid or timestamp check, so
                  // messageTime may be sent as 0.
                  HashMap params = MapUtil.singletonMap("seq", pushId);
                  params.put("uid", RcApplication.getInstance().getUid());
                  params.put("message_tm", Long.valueOf(messageTime));
                  HttpClient.request(UrlConfig.pushLocateReportUrl, "", HttpClient.HttpMethod.GET, params, new LocateReportCallback(), 0, (Object)null);
               }
            }
         }
      }

   }
}
