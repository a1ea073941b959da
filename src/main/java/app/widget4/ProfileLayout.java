/*
 * An avatar view with an optional image overlay, inflated from a layout whose state image sits
 * behind a ViewStub until first needed. showState and showText inflate that stub on first call and
 * remember their source, which onAttachedToWindow applies again and onDetachedFromWindow releases.
 * loadAvatar fetches the avatar through ImageLoader, and onMeasure keeps the avatar square at this
 * layout's width.
 */
package app.widget4;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.anim.RatioImageView;

import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LayoutRunnable;

public class ProfileLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public CircleBorderImageView avatar;
    /**
     * 名称显示图像层
     */
    public RatioImageView stateView;
    /**
     * 名称显示图像视图桩，可以节省内存，只在用到的时候才会创建
     */
    public ViewStub stub;
    /**
     * 指定名称显示的图像资源
     */
    public int resId = DEFAULT_VALUE;
    /**
     * 指定名称显示的字符串
     */
    public String text;

    public ProfileLayout(Context context) {
        this(context, null);
        // Views created in code get no onFinishInflate call from the framework, so it is made here
        // to find the children inflated by the other constructor.
        onFinishInflate();
    }

    public ProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.hj, this);
    }

    public final void reset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * @param resId 显示名称的资源id
     */
    public final void showState(int resId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A ViewStub has a parent only until it is inflated, so this inflates the state image on
        // first use and afterwards keeps the stateView found then.
        if(stub.getParent() != null){
            stateView = (RatioImageView) (stub.inflate().findViewById(R.id.ajt));
        }
        this.resId = resId;
        stateView.setSource(resId);
    }

    public final void showText(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(stub.getParent() != null){
            stateView = (RatioImageView) (stub.inflate().findViewById(R.id.ajt));
        }
        this.text = text;
        stateView.setSource(text);
    }

    public final void setAvatarBackground(int backgroundRes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 0 leaves the avatar as it is; otherwise the background replaces any image, which is
        // cleared by setting resource 0.
        if (backgroundRes != 0) {
            avatar.setBackgroundResource(backgroundRes);
            avatar.setImageResource(0);
        }
    }



    public final void loadAvatar(String avatarUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clears any background from setAvatarBackground so the loaded image shows alone; the same
        // drawable covers the loading, empty and failed states.
        avatar.setBackgroundResource(0);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.cacheInMemory();
        builder.loadingImage(R.drawable.hf);
        builder.emptyImage(R.drawable.hf);
        builder.failImage(R.drawable.hf);
        ImageOptions options = builder.build();
        ImageLoader.getInstance().loadIntoWithOptions(avatarUrl, avatar, options);
    }

    public final void relayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(stub.getParent() != null){
            stateView = (RatioImageView) (stub.inflate().findViewById(R.id.ajt));
        }
        if(stateView!=null){
            // The runnable runs later on the state view's message queue; nothing is posted when
            // stateView is null.
            stateView.post(new LayoutRunnable(this));
        }
    }

    @Override
    public void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();

        // Text takes priority over a resource id. stateView is only read when one of them is set,
        // which happens only in showState or showText after the stub is inflated.
        if (!TextUtils.isEmpty(text)) {
            stateView.setSource(text);
        } else if (resId != DEFAULT_VALUE) {
            stateView.setSource(resId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();

        if (!TextUtils.isEmpty(text)) {
            stateView.release();
        } else if (resId != DEFAULT_VALUE) {
            stateView.release();
        }
    }

    @Override
    public void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Looks up children inflated in the constructor; this must run before any other method
        // touches avatar or stub.
        avatar = (CircleBorderImageView) findViewById(R.id.op);
        avatar.setBorder(0.33f, getResources().getColor(R.color.cy));
        stub = (ViewStub) findViewById(R.id.b88);
        ViewStub viewStub = (ViewStub) findViewById(R.id.b83);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast requires the avatar's parent to be a RelativeLayout; the params become a square
        // with side equal to this layout's measured width.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) (avatar.getLayoutParams());
        p.width = getMeasuredWidth();
        p.height = getMeasuredWidth();
    }

}
