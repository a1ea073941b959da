/*
 * A tip view that inflates its layout and sets its nick text from a string resource. It also
 * prepares a 200 ms fade-out whose end sets the view to GONE.
 */
package app.gift.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.anim.RatioImageView;
import app.common.ReadTracker;
import app.common.RcApplication;

public class FadingTipView extends FrameLayout {
    public TextView nick;
    /**
     * Fades from fully opaque to fully transparent. Its listener hides the view once it finishes,
     * so the tip also gives up its space in the layout.
     */
    public final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

    public FadingTipView(Context context) {
        super(context);
    }

    public FadingTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        inflate(getContext(), R.layout.mf, this);
        CircleImageView avatar = findViewById(R.id.rj);
        RatioImageView badge = findViewById(R.id.aiu);
        this.nick = findViewById(R.id.aqn);
        TextView text = findViewById(R.id.asm);
        // The nick label always shows the same fixed string resource, never a user's name.
        this.nick.setText(RcApplication.getStringRes(R.string.a0d));

        alphaAnimation.setDuration(200);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
            public void onAnimationEnd(Animation animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // GONE is used rather than INVISIBLE, so the parent lays out again without this
                // view.
                FadingTipView.this.setVisibility(GONE);
            }
            public void onAnimationRepeat(Animation animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
}
