package app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tools.PingActivity;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.AppVersionUtil;
import unnamed.CacheManager;
import unnamed.JumpUtils;
import unnamed.MapUtil;
import unnamed.Dimens;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.VersionCheckCallback;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public TextView versionText;
    public ImageView logoView;

    /**
     * Logo taps counted since the last reset. Only ResetClickTask sets it back to zero, so a sixth
     * or later tap before the reset does not open PingActivity again.
     */
    public int clickCount;
    /**
     * A single Runnable instance, so the delayed reset posted on each first tap is always the same
     * object.
     */
    public final ResetClickTask resetClickTask = new ResetClickTask();

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        if (id != R.id.bu) {
            if (id == R.id.abz) {
                CacheManager.showLoading(this);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The action string goes both into the parameter map and into the second argument
                // of the request.
                HashMap data = MapUtil.mapOf("action", "app.checkAppVersion");
                HttpClient.request(UrlConfig.indexUrl, "app.checkAppVersion", HttpClient.HttpMethod.GET, data, new VersionCheckCallback(this), 0, null);
            }
        } else {
            // Only the first tap of a window schedules the reset, so all five taps must land
            // within 3000 ms of the first. For example, taps at 0, 0.5, 1, 1.5 and 2 s open
            // PingActivity on the fifth.
            if (clickCount == 0) {
                logoView.postDelayed(resetClickTask, 3000L);
            }
            if (++clickCount == 5) {
                Intent intent = new Intent(this, PingActivity.class);
                JumpUtils.safeStartActivity(this, intent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk);
        String title = StringUtils.format(RcApplication.getStringRes(R.string.dl), RcApplication.getStringRes(R.string.fl));
        ToolbarHelper.setupTitle(getToolbar(), this, title, clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        versionText = findViewById(R.id.bw);
        logoView = findViewById(R.id.bu);
        logoView.setOnClickListener(this);
        ImageView logo = logoView;
        Resources resources = getResources();
        float density = Dimens.density;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding starts at full resolution. An inSampleSize of 2 halves each dimension, 4
        // quarters it, and so on.
        int scale = 1;
        // Decode the logo, retrying on OutOfMemoryError until the scale passes 32
        while (true) {
            Bitmap bitmap = null;
            InputStream stream = resources.openRawResource(R.mipmap.a);
            try {
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            } catch (OutOfMemoryError e) {
                // Each OutOfMemoryError doubles the sample size: 1, 2, 4, 8, 16, 32. If the decode
                // at 32 also fails, scale becomes 64 and the loop falls through with bitmap still
                // null, so the logo view is given no image.
                scale *= 2;
                if (scale <= 32) {
                    continue;
                }
            } finally {
                // The stream is reopened on every pass and closed here on every outcome, including
                // the passes that leave through continue.
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            logo.setImageBitmap(bitmap);
            break;
        }
        String version = "Version %s";
        // The version name fills the %s, so a version name of 2.3.1 gives the text Version 2.3.1.
        String versionText2 = AppVersionUtil.getVersionName(getApplicationContext());
        String formatted = StringUtils.format(version, versionText2);
        versionText.setText(formatted);
        TextView urlLabel = findViewById(R.id.atc);
        String providerUrl = RcApplication.getStringRes(R.string.fl);
        urlLabel.setText(providerUrl);
        TextView copyright = findViewById(R.id.bv);
        String copyrightText = RcApplication.getStringRes(R.string.jc);
        copyright.setText(copyrightText);
        View checkUpdate = findViewById(R.id.abz);
        checkUpdate.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismisses the loading indicator that onClick shows for an update check still running
        // when the screen is destroyed.
        CacheManager.dismissLoading();
        super.onDestroy();
    }

    private final class ResetClickTask implements Runnable {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            clickCount = 0;
        }
    }

}
