/*
 * Shows a countdown banner for the music game running in the current radio room. onFinishInflate
 * builds the child views and sets up a rolling-text renderer and a delayed fade-in animator.
 * Attaching starts a once-a-second loop in which run() posts itself again, and detaching stops it.
 * Each tick builds the countdown info from the room's MusicPresenter if it is still missing,
 * writes the title and the host's avatar once, and refreshes the remaining time. The remaining
 * time is the audio mixing duration minus the current mixing position.
 */
package app.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.im.UserInfo2;

import io.agora.rtc2.RtcEngine;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.anim.RatioImageView;

import app.widget3.SvgaPlayerView;

import unnamed.ImageLoader;
import unnamed.TextBubbleRenderer;
import unnamed.CountdownInfo;
import unnamed.AudioEngineManager;
import unnamed.RtcEngineHolder;
import unnamed.TimeFormatter;
import unnamed.Dimens;

import app.radio.RadioRoomPresenter;

import app.room.game.MusicPresenter;

import app.widget4.TextBubbleView;
import unnamed.GameHolder;

public class CountdownBannerView extends FrameLayout implements Runnable {
    /**
     * Text size in pixels for the rolling text, converted from 15 dp once when the class loads and
     * passed as the size argument to setTextSizeAndPadding.
     */
    public static final int baseSize = Dimens.dp(15.0f);
    public TextView countdownText;
    public TextView titleText;
    public RatioImageView badge;
    public CircleImageView avatar;
    public TextBubbleView rollingView;
    public TextBubbleRenderer rollingText;
    /**
     * When started, it waits 800 ms and then fades the title and rolling view from alpha 0 to 1
     * over 400 ms, through the listeners added in onFinishInflate.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * Created by run() on the first tick where the room's game holder is a MusicPresenter; until
     * then it stays null and each tick tries again.
     */
    public CountdownInfo countdownInfo;

    public CountdownBannerView(Context context) {
        super(context);
    }

    public CountdownBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        // The layout must be inflated before any findViewById call, because every child view below
        // comes from it.
        inflate(getContext(), R.layout.mg, this);
        ((SvgaPlayerView) findViewById(R.id.o)).setFromAssets("svga/yinbo/hel_baiyinbo.svga");
        this.avatar = findViewById(R.id.rj);
        this.badge = findViewById(R.id.aiu);
        this.countdownText = findViewById(R.id.arn);
        this.titleText = findViewById(R.id.arl);
        this.titleText.setHorizontallyScrolling(true);
        // Scrolling plus the selected state makes the title marquee. run() writes the title only
        // while it is unselected, so it starts unselected here and run() selects it once the title
        // is written.
        this.titleText.setSelected(false);
        this.rollingView = findViewById(R.id.b7f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The renderer is set up directly: it is left-aligned with a starting progress of 0, and
        // both its outline and text paints are given LEFT alignment to match the leftAligned flag.
        this.rollingText = this.rollingView.renderer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rollingText.leftAligned = true;
        this.rollingText.baseProgress = 0.0f;
        this.rollingText.outlinePaint.setTextAlign(Paint.Align.LEFT);
        this.rollingText.textPaint.setTextAlign(Paint.Align.LEFT);
        this.rollingText.disableShadow();
        this.rollingText.setTextSizeAndPadding(baseSize, Dimens.dp(10.67f), Dimens.dp(3.0f));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rollingText.accentColor = getResources().getColor(R.color.ft);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The renderer takes its time from CountdownTimeSource, which reports the audio mixing
        // position.
        this.rollingText.idProvider = new CountdownTimeSource();

        fadeAnimator.setStartDelay(800l);
        fadeAnimator.setDuration(400l);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onAnimationStart(animation);
                // Both views are made visible when the animation starts, and each update then sets
                // their alpha to the animated value.
                titleText.setVisibility(VISIBLE);
                rollingView.setVisibility(VISIBLE);
            }
        });
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                float value = (float) animation.getAnimatedValue();
                titleText.setAlpha(value);
                rollingView.setAlpha(value);
            }
        });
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
        // run() posts itself again on every tick, so removing it here is what ends the loop once
        // the view leaves the window.
        removeCallbacks(this);
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // If the current game holder is not a MusicPresenter, countdownInfo stays null, and the
        // title and avatar steps below are skipped on this tick.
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
            }
        }
        final CountdownInfo info = countdownInfo;
        // The title is written only once. Selecting titleText after the write starts its marquee
        // and also blocks later ticks from writing it again. Title "T" and nick "N" give "T-N".
        if (info != null && !TextUtils.isEmpty(info.title)) {
            if (!titleText.isSelected()) {
                this.titleText.setText(StringUtils.formatSafe("%s-%s", info.title, info.nick));
                this.titleText.setSelected(true);
            }
        }
        // The avatar's selected state records that a non-blank avatar URL was loaded. Until that
        // happens, the badge and avatar are loaded again on every tick.
        if (!avatar.isSelected()) {
            if (info != null) {
                GameHolder old = RadioRoomPresenter.getInstance().getGameHolder();
                if (old instanceof MusicPresenter) {
                    MusicPresenter music = (MusicPresenter) old;
                    MusicPresenter.AudioConfig effect = music.effectConfig;
                    effect.createEffect();
                    final UserInfo2 user = effect.createEffect();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // An empty frame URL clears and hides the badge; any other value makes the
                    // badge visible and sets that frame as its source.
                    if (TextUtils.isEmpty(user.avatarFrame)) {
                        this.badge.clear();
                        this.badge.setVisibility(GONE);
                    } else {
                        this.badge.setVisibility(VISIBLE);
                        this.badge.setSource(user.avatarFrame);
                    }
                    ImageLoader.getInstance().loadInto(user.avatar, this.avatar);
                    this.avatar.setSelected(!StringUtils.isBlank(user.avatar));
                }
            }
        }
        // The total is the Agora engine's mixing duration only when engineType is 0 and an engine
        // exists; in every other case it is 0. For example, a total of 180000 and a position of
        // 60000 send 120000 to the formatter, while a total of 0 sends the negated position.
        int duration = 0;
        AudioEngineManager sound = AudioEngineManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (sound.engineType == 0) {
            RtcEngineHolder holder = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngine engine = holder.engine;
            if (engine != null) {
                duration = engine.getAudioMixingDuration();
            }
        }
        this.countdownText.setText(TimeFormatter.formatDuration(duration - AudioEngineManager.getInstance().getAudioMixingPosition()));
        // Posting again keeps the text refreshing about once a second while the view is attached.
        removeCallbacks(this);
        postDelayed(this, 1000L);
    }
}
