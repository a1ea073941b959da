/*
 * Activity that handles a notification tap or a link and then closes. A push intent (extra_push
 * true) reports an open event, then hands the extra_data JSON, or "{}" when it is empty, to
 * JumpUtils. Click and locate are reported only when the message time is positive and a push id is
 * present. Any other intent has its data string URL-decoded as UTF-8, keeping the raw string if
 * decoding throws. After either branch, a non-null data string goes to JumpUtils.openAppUrl; the
 * push branch passes it on undecoded.
 */
package push;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.runtime.CallCounter;

import unnamed.JumpUtils;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.Analytics;
import app.bottle.ReportManager;

public class PushActivity
  extends Activity
{
  private void recordPush(String data, String pushId, long messageTime)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if ((messageTime > 0L) && (!LocaleUtils.isEmpty(pushId)))
    {
      ReportManager.reportPushClick(pushId, messageTime);
      ReportManager.reportPushLocate(pushId, messageTime);
    }
    String json = data;
    if (LocaleUtils.isEmpty(data)) {
      json = "{}";
    }
    JumpUtils.handleJumpJson(json);
    Logger.log("DP", "data=" + data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.onCreate(savedInstanceState);
    String dataString = getIntent().getDataString();
    if (getIntent().getBooleanExtra("extra_push", false))
    {
      new Analytics.AnalyticsEvent("app_push_open").report();
      BaseBundle extras = getIntent().getExtras();
      // Without extras the method returns here, before the data string is opened and before
      // finish.
      if (extras == null) {
        return;
      }
      String pushId = extras.getString("extra_push_id");
      // getLong gives 0 when message_tm is absent, which makes recordPush skip the click and
      // locate reports.
      long messageTime = extras.getLong("message_tm");
      recordPush(extras.getString("extra_data"), pushId, messageTime);
    }
    else if (dataString != null)
    {
      try
      {
        dataString = URLDecoder.decode(dataString, "utf-8");
      }
      catch (UnsupportedEncodingException | IllegalArgumentException e)
      {
        e.printStackTrace();
      }
    }
    if (dataString != null)
    {
      Logger.log("NotifyActivity", "data=" + dataString);
      JumpUtils.openAppUrl(dataString);
    }
    finish();
  }
  
  @Override
  public void onDestroy()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.onDestroy();
  }
}
