/*
 * Header row with a title, a loading indicator styled by level, and a level icon that is inflated
 * on demand. The two-argument constructor inflates the layout, and binding happens afterwards,
 * either in the one-argument constructor or in onFinishInflate. A view built in code with the
 * two-argument constructor therefore has no bound children. The icon lives in a ViewStub that
 * showIcon inflates on its first call, and later calls reuse that view.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.indicator.LoadingIndicator;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.ImageOptions;
import unnamed.ThemeApplier;

public class StatusView extends RelativeLayout {
    public AvatarImageView iconView;
    public LoadingIndicator loadingView;
    public ViewStub iconStub;
    public TextView2 titleView;


    public StatusView(Context context) {
        // The layout is inflated by the delegated constructor, so binding can follow directly.
        this(context, null);
        bindViews();
    }

    public StatusView(Context context, AttributeSet attr) {
        super(context, attr);
        new ImageOptions.Builder().placeholder(R.drawable.j8).error(R.drawable.j8).fallback(R.drawable.j8).build();
        LayoutInflater.from(getContext()).inflate(R.layout.ly, this);
    }
    
    private void bindViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AvatarImageView avatarView = (AvatarImageView) findViewById(R.id.vw);
        titleView = (TextView2) findViewById(R.id.a47);
        loadingView = (LoadingIndicator) findViewById(R.id.aca);
        loadingView.setup();
        ViewStub stub = (ViewStub) findViewById(R.id.awt);
        ViewStub stub2 = (ViewStub) findViewById(R.id.awq);
        ViewStub stub3 = (ViewStub) findViewById(R.id.awr);
        // Kept so that showIcon can inflate the icon when it is first needed.
        iconStub = (ViewStub) findViewById(R.id.awv);
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        bindViews();
    }

    public TextView2 getTitleView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return titleView;
    }

    /** Version B's names: the title view, the name it shows and the level style of its mark. */
    public TextView2 getTextView() {
        return titleView;
    }

    public void setName(CharSequence name) {
        setText(name);
    }

    public void setNameStyle(int level) {
        setLoadingProgress(level);
    }

    public void setLoading(boolean isLoading) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public void setTextResWithColor(int resId, boolean isError) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setTextWithColor(AppRuntime.getStringById(resId), isError);
    }

    public void setText(CharSequence charSequence) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The null check makes this a no-op before binding. setTextWithColor and setTextColor,
        // unlike this method, need titleView bound.
        if (titleView != null) {
            titleView.setText(charSequence);
        }
    }

    public void setTextWithColor(CharSequence title, boolean isError) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        titleView.setText(title);
        // Error text and normal text each take their own color resource, read through AppRuntime's
        // instance rather than this view's context.
        if (isError) {
            titleView.setTextColor(AppRuntime.getInstance().getResources().getColor(R.color.it));
        } else {
            titleView.setTextColor(AppRuntime.getInstance().getResources().getColor(R.color.d1));
        }
    }

    public void setTextColor(int color) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        titleView.setTextColor(color);
    }

    public void setMessage(String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public void showIcon(int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A ViewStub has a parent only until it is inflated, so only the first call inflates it
        // and stores the result in iconView.
        if (iconStub.getParent() != null) {
            iconView = (AvatarImageView) iconStub.inflate();
        }
        // Only levels 500 and 200 show an icon, each with its own drawable. Any other level, for
        // example 300, hides it.
        if (level == 500) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.a_1);
        } else if (level == 200) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.a7y);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setLoadingProgress(int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // ThemeApplier applies the styling for the level to the loading indicator.
        ThemeApplier.applyStyleForLevel(level, loadingView);
    }
}
