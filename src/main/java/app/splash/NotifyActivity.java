/*
 * Opens an in-app link and closes at once. In onCreate it takes the launching intent's data
 * string, URL-decodes it as UTF-8, passes it to JumpUtils.openAppUrl and finishes.
 */
package app.splash;

import android.app.Activity;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.common.ReadTracker;

import unnamed.Logger4;
import unnamed.JumpUtils;

public class NotifyActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        String dataString = getIntent().getDataString();
        if (dataString != null) {
            // If decoding throws, dataString keeps its raw, undecoded value, so the link is still
            // opened.
            try {
                dataString = URLDecoder.decode(dataString, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (dataString != null) {
            Logger4.info("NotifyActivity", "data=" + dataString);
            JumpUtils.openAppUrl(dataString);
        }
        // Finishes even when there is no data, so the activity never stays on screen.
        finish();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }
}
