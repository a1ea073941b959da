/*
 * Shows a short promotional banner built from two intent extras, animates it in and later fades it
 * out, and opens a web page when the banner is tapped. onCreate builds the view, its background
 * and both animators, and finishes at once if either extra is empty. onStart and onStop resume and
 * pause the animators. dispatchTouchEvent routes touches inside the banner to the banner's click
 * listener.
 */
package app.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.WeakHashMap;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.Dimens;
import unnamed.AnimatorEndListener2;
import unnamed.ExitAnimatorListener;
import unnamed.GradientBackground;
import androidx.core.view.ViewCompat;

public class PromoSplashActivity extends BaseActivity {
    public LinearLayout bannerLayout;
    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;

    /**
     * Any event whose point falls inside the banner fires the banner's click listener and is
     * consumed. The action is not checked, so every such event does this. Events outside return
     * false without calling super, so child views never get them through normal dispatch. An
     * exception is printed and also returns false.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (Dimens.isInside(this.bannerLayout, x, y)) {
                this.bannerLayout.callOnClick();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg);
        String title = getIntent().getStringExtra("extra_title");
        String remark = getIntent().getStringExtra("extra_msg");
        // Both extras are required. With either null or empty the screen closes, and bannerLayout
        // and both animators stay null, which is why onStart and onStop check them.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(remark)) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.b46)).setText(Html.fromHtml(StringUtils.format(RcApplication.getResString(R.string.kf), title)));
        ((TextView) findViewById(R.id.av0)).setText(remark);
        ((TextView) findViewById(R.id.ayy)).setText(RcApplication.getResString(R.string.a3p));
        this.bannerLayout = (LinearLayout) findViewById(R.id.ad5);
        int backgroundColor = Color.parseColor("#ffffff");
        int cornerRadius = Dimens.dp(10.0f);
        int shadowColor = Color.parseColor("#3845DDCA");
        int shadowRadius = Dimens.dp(9.34f);
        int mode = GradientBackground.mode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GradientBackground.Config config = new GradientBackground.Config();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int[] colors = config.colors;
        colors[0] = backgroundColor;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // White fill with 10 dp corners and a 9.34 dp shadow in the parsed shadow colour, with
        // zero for the last two arguments.
        GradientBackground background = new GradientBackground(colors, cornerRadius, shadowColor, shadowRadius, 0, 0);
        this.bannerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(this.bannerLayout, background);
        // The banner starts fully transparent; the enter animator brings alpha up to 1.
        this.bannerLayout.setAlpha(0.0f);
        this.bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PromoSplashActivity activity = PromoSplashActivity.this;
                activity.getActivity();
                // Each click opens WebViewActivity on the task URL, including clicks forwarded by
                // dispatchTouchEvent.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("base_webview_url", UrlConfig.taskUrl);
                activity.startActivity(intent);
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Enter: over 200 ms, alpha rises linearly from 0 to 1 while the banner moves down 13 dp.
        PropertyValuesHolder enterAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(1.0f, 1.0f)});
        PropertyValuesHolder enterTranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(1.0f, (float) Dimens.dp(13.0f))});
        this.enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this.bannerLayout, new PropertyValuesHolder[]{enterAlpha, enterTranslateY}).setDuration(200);
        this.enterAnimator.setInterpolator(new LinearInterpolator());
        this.enterAnimator.addListener(new AnimatorEndListener2());
        // Exit: alpha holds at 1 until fraction 0.92, then falls to 0. Over 4200 ms the banner
        // stays visible for about 3864 ms and fades during the last 336 ms.
        PropertyValuesHolder exitAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.92f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f)});
        this.exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this.bannerLayout, new PropertyValuesHolder[]{exitAlpha}).setDuration(4200);
        this.exitAnimator.setInterpolator(new LinearInterpolator());
        this.exitAnimator.addListener(new ExitAnimatorListener(this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Resumes an animator that onStop paused, or starts one that is not running; an ended animator
     * counts as not running and replays from the start. Both start together, so the exit timing
     * counts from the moment the banner begins to enter.
     */
    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        if (this.enterAnimator != null && this.enterAnimator.isPaused()) {
            this.enterAnimator.resume();
        } else if (this.enterAnimator != null && !this.enterAnimator.isRunning()) {
            this.enterAnimator.start();
        }
        if (this.exitAnimator != null && this.exitAnimator.isPaused()) {
            this.exitAnimator.resume();
        } else if (this.exitAnimator != null && !this.exitAnimator.isRunning()) {
            this.exitAnimator.start();
        }
    }

    /**
     * Only running animators are paused; ended ones are left alone, so onStart replays them.
     */
    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        if (this.enterAnimator != null && this.enterAnimator.isRunning()) {
            // pause() holds the animator where it is until onStart resumes it.
            this.enterAnimator.pause();
        }
        if (this.exitAnimator != null && this.exitAnimator.isRunning()) {
            this.exitAnimator.pause();
        }
    }
}
