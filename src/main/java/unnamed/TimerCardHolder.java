/*
 * Chat list holder for prize messages that shows a prize image, text, an action button and, for
 * other users' messages, a countdown. `inflateContent` sizes the image view and inflates the card
 * layout. `bindItem` then reads a `PrizeBean` from the message's extra and chooses the image,
 * colors and backgrounds from the bean's subtype and prize type. It also chooses between the
 * countdown and the action button based on the remaining time. The two image styles are created
 * lazily and shared across binds of the same holder.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.Lazy;

public final class TimerCardHolder extends ChatItemHolder {

    public static final int DEFAULT_STATE;
    /**
     * Options for images in the user's own messages; built by `ActiveStyleProvider` on first
     * access.
     */
    public final Lazy activeStyle;
    public final Lazy inactiveStyle;

    static {
        DEFAULT_STATE = 0;
    }

    {
        // Instance initializer, so the lazies exist before any constructor body or bind runs.
        this.activeStyle = KtHelpers.lazy(ActiveStyleProvider.INSTANCE);
        this.inactiveStyle = KtHelpers.lazy(InactiveStyleProvider.INSTANCE);
    }

    public TimerCardHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * This holder always reports a visible countdown.
     */
    @Override
    public final boolean isCountdownVisible() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void inflateContent(FrameLayout layout) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The image view gets zero padding and start margin, shared vertical margins and a fixed
        // size of 202×77.67 dp. Non-margin layout params are left untouched.
        View view = this.findView(R.id.mz);
        view.setPaddingRelative(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
        if (params != null) {
            params.setMarginStart(0);
            params.topMargin = Dimens.VERTICAL_MARGIN;
            params.bottomMargin = Dimens.VERTICAL_MARGIN;
            params.width = Dimens.dpToPx(202.0F);
            params.height = Dimens.dpToPx(77.67F);
        }

        // The card layout is inflated into the frame after the image view has been adjusted.
        View.inflate(layout.getContext(), R.layout.mk, layout);
    }

    @Override
    public final void bindItem(ItemPresenter presenter, ChatMessage message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object payload = message.extra;
        PrizeBean bean;
        // Any extra that is not a `PrizeBean`, including null, means nothing is bound.
        if(payload instanceof PrizeBean)
            bean = (PrizeBean)payload;
        else
            bean = null;
        if(bean != null) {
            View view = findView(R.id.mz);
            ImageLoader imageLoader = ImageLoader.getInstance();
            Integer drawableRes;
            // Subtypes 1 and 2 share one image. Otherwise prize type 0, prize type 2 and every
            // other prize type each get their own image.
            if(bean.subType != 1 && bean.subType != 2) {
                if(bean.prizeType == 0) {
                    drawableRes = Integer.valueOf(R.drawable.va);
                } else if(bean.prizeType == 2) {
                    drawableRes = Integer.valueOf(R.drawable.vb);
                } else {
                    drawableRes = Integer.valueOf(R.drawable.vc);
                }
            } else {
                drawableRes = Integer.valueOf(R.drawable.v_);
            }
            Object options;
            // Own messages load with the placeholder-colored style; others use the plain cached
            // style.
            if(message.isSelf()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                options = this.activeStyle.getValue();
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                options = this.inactiveStyle.getValue();
            }
            imageLoader.loadWithOptions(drawableRes, view, (ImageOptions) options);
            Chronometer chronometer = (Chronometer) findView(R.id.as2);
            // The countdown runs only for other users' messages whose `expiredSurplus` is still
            // after `SystemClock.elapsedRealtime()`, so that field is read on the elapsed-realtime
            // clock. Otherwise the action text shows (visibility 0) and the chronometer is hidden
            // (8) and stopped.
            if(!message.isSelf() && bean.expiredSurplus - SystemClock.elapsedRealtime() > 0L) {
                setViewVisibility(R.id.tvAction, 8);
                chronometer.setVisibility(0);
                chronometer.setOnChronometerTickListener(new CountdownTickListener(bean, chronometer, this));
                chronometer.start();
            } else {
                setViewVisibility(R.id.tvAction, 0);
                chronometer.setVisibility(8);
                chronometer.stop();
            }

            setText(R.id.an8, message.content);
            setText(R.id.tvAction, bean.clientAction);
            // The color and background choice follows the same subtype and prize-type branches as
            // the image choice above.
            if(bean.subType != 1 && bean.subType != 2) {
                if(bean.prizeType == 0) {
                    setTextColorRes(R.id.an8, R.color.hs);
                    setBackgroundRes(R.id.tvAction, R.drawable.v2);
                } else if(bean.prizeType == 2) {
                    setTextColorRes(R.id.an8, R.color.hs);
                    setBackgroundRes(R.id.tvAction, R.drawable.v3);
                } else {
                    setTextColorRes(R.id.an8, R.color.hs);
                    setBackgroundRes(R.id.tvAction, R.drawable.v4);
                }
            } else {
                setTextColorRes(R.id.an8, R.color.et);
                setBackgroundRes(R.id.tvAction, R.drawable.v1);
            }

            // The action is clickable only on the user's own messages, while the click listener is
            // attached to `R.id.jh` in every case.
            setEnabled(R.id.tvAction, message.isSelf());
            setOnClickListener(R.id.jh, new PrizeActionClickListener(message, bean));
        }
    }
}
