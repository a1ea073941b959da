package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ysl.talk.R;

import app.widget3.WebContainerView;

import unnamed.WebPageFragment;

/**
 * Shows the web page at the "base_webview_url" extra (its #ID#, #TOKEN#, #lang# fill-ins are made by
 * WebContainerView) under a title bar with the "actionbar_title" extra or the page's own title.
 */
public class WebViewActivity extends BaseActivity implements WebContainerView.Host {
    public WebPageFragment webFragment;
    public TextView titleView;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("base_webview_url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        launch(context, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof FragmentHostActivity) {
            return;  // it sets its own layout (R.layout.br) and page
        }
        setContentView(R.layout.ui_web_view);
        titleView = findViewById(R.id.ui_web_title);
        findViewById(R.id.ui_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        webFragment = new WebPageFragment();
        webFragment.setArguments(new Bundle(extras));
        webFragment.listener = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.ui_web_container, webFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.webContainer != null) {
            webFragment.webContainer.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public WebContainerView.WebJSInterface createJsInterface(WebContainerView view) {
        return null;
    }

    @Override
    public boolean onBackPressed2() {
        finish();
        return true;
    }

    @Override
    public boolean onCloseRequested() {
        finish();
        return true;
    }

    @Override
    public void onPageLoaded(String url) {
    }

    @Override
    public void onPageUrlChanged(String url) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            getToolbar().setTitle(title);  // FragmentHostActivity's title bar
        }
    }
    /** The height the page leaves free at its top: the status bar, and the title bar unless the page is full screen. */
    public int getStatusBarHeight2(boolean fullScreen) {
        View bar = fullScreen ? null : getToolbar();
        return unnamed.Dimens.getStatusBarHeight(this) + (bar != null && bar.getVisibility() == View.VISIBLE ? bar.getHeight() : 0);
    }

    /** The status bar's height alone, where the page draws under it. */
    public int getStatusBarHeightNoToolbar2(boolean fullScreen) {
        return fullScreen ? unnamed.Dimens.getStatusBarHeight(this) : 0;
    }

    /** The page asks for full screen (its params as the page sent them): the title bar hides, or shows again. */
    public void setFullScreen2(String params, boolean fullScreen) {
        View bar = getToolbar();
        if (bar != null) {
            bar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    }

    /** The page's status bar style: "light" for dark icons on a light page, else light icons. */
    public void setStatusBarStyle2(String style) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility("light".equalsIgnoreCase(style) ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
