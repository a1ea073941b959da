/*
 * Shows a two-sided card for the music game running in the current radio room, with the same title
 * and countdown on both sides. onFinishInflate builds the views, sets up two rolling-text
 * renderers that read their time from this view, and prepares two flip animator sets that swap the
 * front and back cards. Attaching starts a once-a-second loop in run(), and detaching stops it.
 * Each tick creates the countdown info from the room's MusicPresenter if it is missing, recording
 * its start time, then writes the title and avatar once and shows the time left.
 */
package app.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.im.UserInfo2;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.anim.RatioImageView;

import app.widget3.SvgaPlayerView;

import app.widget4.TextBubbleView;

import app.radio.RadioRoomPresenter;

import app.room.game.MusicPresenter;

import unnamed.ImageLoader;
import unnamed.TextBubbleRenderer;
import unnamed.CountdownInfo;
import unnamed.TimeFormatter;
import unnamed.Dimens;
import unnamed.GameHolder;

public class FlipGiftView extends FrameLayout implements View.OnClickListener, Runnable, TextBubbleRenderer.IdProvider {
    /**
     * Text size in pixels for both rolling renderers, converted from 15 dp once when the class
     * loads.
     */
    public static final int baseSize = Dimens.dp(15.0f);
    /**
     * Forward flip: frontHide and backReveal run together, so the front card turns away while the
     * back card turns in.
     */
    public final AnimatorSet frontFlip = new AnimatorSet();
    /**
     * Reverse flip: backHide and frontReveal run together, which brings the front card back.
     */
    public final AnimatorSet backFlip = new AnimatorSet();
    public CircleImageView avatar;
    public RatioImageView badge;
    public TextView firstText;
    public TextView secondText;
    public TextView titleText;
    public TextView thirdText;
    public View frontCard;
    public View backCard;
    public TextBubbleView leftRoller;
    public TextBubbleRenderer leftRolling;
    public TextBubbleView rightRoller;
    public TextBubbleRenderer rightRolling;
    /**
     * Created on the first tick where the game holder is a MusicPresenter. Its startTime is the
     * base that the countdown measures from.
     */
    public CountdownInfo countdownInfo;

    public FlipGiftView(Context context) {
        super(context);
    }

    public FlipGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        // Removing first means only one tick is pending at a time, even if the view is attached
        // again before a queued tick has run.
        removeCallbacks(this);
        postDelayed(this, 1000L);
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        // run() posts itself again on every tick, so this is what ends the loop once the view is
        // detached.
        removeCallbacks(this);
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // startTime is recorded here on the elapsed-realtime clock, so the countdown runs from the
        // first tick that finds a MusicPresenter.
        if (this.countdownInfo == null) {
            GameHolder old = RadioRoomPresenter.getInstance().getGameHolder();
            if (old instanceof MusicPresenter) {
                MusicPresenter music = (MusicPresenter) old;
                MusicPresenter.AudioConfig effect = music.effectConfig;
                effect.createEffect();
                this.countdownInfo = new CountdownInfo();
                this.countdownInfo.title = RcApplication.getStringRes(R.string.a50);
                this.countdownInfo.nick = effect.createEffect().getNick();
                this.countdownInfo.duration = 300;
                this.countdownInfo.startTime = SystemClock.elapsedRealtime();
            }
        }
        final CountdownInfo info = countdownInfo;
        if (info != null && !TextUtils.isEmpty(info.title)) {
            // The guard is empty text rather than the selected state, because onFinishInflate has
            // already selected titleText. secondText gets the same "title-nick" string at the same
            // moment.
            if (TextUtils.isEmpty(titleText.getText())) {
                final String title = StringUtils.formatSafe("%s-%s", info.title, info.nick);
                titleText.setText(title);
                titleText.setSelected(true);
                secondText.setText(title);
            }
        }
        // The avatar's selected state records that a non-empty avatar URL was found; until then
        // the badge and avatar are set again on every tick. This block does not depend on
        // countdownInfo.
        if (!avatar.isSelected()) {
            GameHolder old = RadioRoomPresenter.getInstance().getGameHolder();
            if (old instanceof MusicPresenter) {
                MusicPresenter music = (MusicPresenter) old;
                final UserInfo2 user = MusicPresenter.AudioConfig.createEffect();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (TextUtils.isEmpty(user.avatarFrame)) {
                    this.badge.clear();
                    this.badge.setVisibility(GONE);
                } else {
                    this.badge.setVisibility(VISIBLE);
                    this.badge.setSource(user.avatarFrame);
                }
                this.avatar.setSelected(!TextUtils.isEmpty(user.avatar));
                ImageLoader.getInstance().loadInto(user.avatar, this.avatar);
            }
        }

        // Duration is in seconds; for example, 300 gives 300000 ms before the time since startTime is
        // subtracted. The product is int, so values above 2147483 s overflow before widening to
        // long.
        final long duration = info != null ? (info.duration * 1000) - (SystemClock.elapsedRealtime() - info.startTime) : 0L;
        // For example, with a duration of 300, a startTime of 10000 and a current time of 70000,
        // the result is 300000 - 60000 = 240000 ms. A null info gives 0, and once the time runs
        // out the value goes negative.
        final String time = TimeFormatter.formatDuration(duration);
        // Both time views receive the same string on every tick, so each side of the card stays
        // current.
        firstText.setText(time);
        thirdText.setText(time);
        // Posting again keeps both faces refreshing about once a second while the view is
        // attached.
        removeCallbacks(this);
        postDelayed(this, 1000L);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        inflate(getContext(), R.layout.md, this);
        ((SvgaPlayerView) findViewById(R.id.o)).setFromAssets("svga/yinbo/hel_baiyinbo.svga");
        this.avatar = findViewById(R.id.rj);
        this.badge = findViewById(R.id.aiu);
        this.titleText = findViewById(R.id.arl);
        this.titleText.setHorizontallyScrolling(true);
        // Horizontal scrolling plus the selected state turns on the marquee for both title views
        // as soon as they are inflated.
        this.titleText.setSelected(true);
        this.firstText = findViewById(R.id.arn);
        this.secondText = findViewById(R.id.arm);
        this.secondText.setHorizontallyScrolling(true);
        this.secondText.setSelected(true);
        this.thirdText = findViewById(R.id.aro);
        this.frontCard = findViewById(R.id.a07);
        this.backCard = findViewById(R.id.a0b);
        this.leftRoller = findViewById(R.id.a4t);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.leftRolling = this.leftRoller.renderer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The two rollers share text size, padding, accent color and time source. They differ only
        // in limitVisibleStart and limitVisibleEnd, which are 0 here and 1 on the right roller.
        this.leftRolling.limitVisibleStart = 0;
        this.leftRolling.limitVisibleEnd = 0;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.leftRolling.disableShadow();
        this.leftRolling.setTextSizeAndPadding(baseSize, Dimens.dp(10.67f), Dimens.dp(3.0f));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.leftRolling.accentColor = getResources().getColor(R.color.hs);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both rollers take their time from getTime() on this view.
        this.leftRolling.idProvider = this;

        this.rightRoller = findViewById(R.id.a4s);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rightRolling = this.rightRoller.renderer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rightRolling.limitVisibleStart = 1;
        this.rightRolling.limitVisibleEnd = 1;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rightRolling.disableShadow();
        this.rightRolling.setTextSizeAndPadding(baseSize, Dimens.dp(10.67f), Dimens.dp(3.0f));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rightRolling.accentColor = getResources().getColor(R.color.hs);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rightRolling.idProvider = this;

        // Fades the front card out and turns it from 0 to 90 degrees about Y over 500 ms, which
        // leaves it edge-on at the end.
        final ObjectAnimator frontHide = new ObjectAnimator();
        final PropertyValuesHolder oa = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f);
        final PropertyValuesHolder ra = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0.0f, 90.0f);
        frontHide.setDuration(500L);
        frontHide.setValues(oa, ra);
        frontHide.setTarget(this.frontCard);
        frontHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onAnimationEnd(animation);
                // When the turn ends, the front card is set to GONE and the back card to VISIBLE.
                frontCard.setVisibility(GONE);
                backCard.setVisibility(VISIBLE);
            }
        });

        final ObjectAnimator backReveal = new ObjectAnimator();
        // Three keyframes spread evenly over 1000 ms. Rotation holds at -90 for the first 500 ms
        // while frontHide runs, then turns to 0 over the last 500 ms. Alpha reaches 0.5 at the
        // midpoint and 1 at the end.
        final PropertyValuesHolder ob = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 0.5f, 1.0f);
        final PropertyValuesHolder rb = PropertyValuesHolder.ofFloat(View.ROTATION_Y, -90.0f, -90.0f, 0.0f);
        backReveal.setDuration(1000L);
        backReveal.setValues(ob, rb);
        backReveal.setTarget(this.backCard);
        backReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The back card is made visible when this animator starts, so its fade-in can be
                // drawn while the front card is still turning.
                backCard.setVisibility(VISIBLE);
            }
        });

        this.frontFlip.playTogether(frontHide, backReveal);

        final ObjectAnimator backHide = new ObjectAnimator();
        final PropertyValuesHolder ob1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f);
        // The back card leaves toward -90, the side it came in from, and the front card returns
        // from 90. The reverse flip therefore turns the opposite way to the forward one.
        final PropertyValuesHolder rb1 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0.0f, -90.0f);
        backHide.setDuration(500L);
        backHide.setValues(ob1, rb1);
        backHide.setTarget(backCard);
        backHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onAnimationEnd(animation);
                // When the turn ends, the back card is set to GONE and the front card to VISIBLE.
                backCard.setVisibility(GONE);
                frontCard.setVisibility(VISIBLE);
            }
        });

        final ObjectAnimator frontReveal = new ObjectAnimator();
        final PropertyValuesHolder of = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 0.5f, 1.0f);
        // This mirrors backReveal: rotation holds at 90 for the first 500 ms, then reaches 0 by
        // 1000 ms as alpha rises through 0.5 to 1.
        final PropertyValuesHolder rf = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 90.0f, 90.0f, 0.0f);
        frontReveal.setDuration(1000L);
        frontReveal.setValues(of, rf);
        frontReveal.setTarget(this.frontCard);
        frontReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onAnimationStart(animation);
                // The front card is made visible as soon as this animator starts, so its reveal
                // can be drawn.
                frontCard.setVisibility(VISIBLE);
            }
        });

        this.backFlip.playTogether(backHide, frontReveal);
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        v.getId();
    }

    /**
     * Returns SystemClock.elapsedRealtime(), the same clock that startTime uses; both rollers read
     * their time from this method.
     */
    @Override
    public final long getTime() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final long now = SystemClock.elapsedRealtime();
        return now - 0L;
    }
}
