/*
 * Overlay that shows a looping frame animation, with an optional message, while work is in
 * progress. initViews inflates the layout and takes the animation from the icon's background. It
 * runs from the one-argument constructor or from onFinishInflate, so show and showMessage need one
 * of those first. show starts the animation only when it is not already running, and hide stops it
 * while hiding the view.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.runtime.CallCounter;

public class LoadingView extends RelativeLayout implements View.OnClickListener {
    public TextView2 messageView;

    public View backgroundView;

    public AnimationDrawable loadingAnimation;

    public AvatarImageView animationView;


    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LayoutInflater.from(getContext()).inflate(R.layout.mx, this);
        backgroundView = findViewById(R.id.a17);
        // The background starts cleared and is set again only by showMessage.
        backgroundView.setBackgroundDrawable(null);
        animationView = (AvatarImageView) findViewById(R.id.a16);
        messageView = (TextView2) findViewById(R.id.a1_);
        animationView.setBackground(DecryptedDrawables.createLoadingAnimation(getContext()));
        // The animation is read back from the view, so loadingAnimation is the instance the view
        // draws. The cast requires that background to be an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) animationView.getBackground();
        // Setting a click listener makes the overlay clickable, so it consumes taps rather than
        // passing them to views beneath it.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // No id is handled, so a click has no effect beyond being consumed.
        switch (view.getId()) {
            default:
                return;
        }
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        // Layout direction is forced left-to-right before binding, so right-to-left locales do not
        // mirror the overlay.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        initViews();
    }

    public void hide() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(GONE);
        // The null check lets hide run even before initViews has bound the animation.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    public void showMessage(String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        backgroundView.setBackgroundResource(R.drawable.ah7);
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
    }

    public void show() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setVisibility(VISIBLE);
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }
}
