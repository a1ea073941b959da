/*
 * Shows a gift box badge for the state held in GiftBagChecker.status and hides itself when there
 * is no box with a positive id. The first visible refresh builds the children. These are an SVGA
 * animation at the top and, below it, a ViewFlipper that alternates every 4 seconds between a text
 * label and a Chronometer counting toward the box's end time. Each refresh picks the animation
 * asset from the box type, resets the timer base and restarts the timer and the flipping.
 */
package app.widget4;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ysl.talk.R;

import app.evrovia.GiftBagChecker;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import unnamed.FlipAnimationListener;
import unnamed.ChronometerTickListener;
import unnamed.GiftClickListener;
import unnamed.Dimens;
import unnamed.RoomInfoHolder;
import unnamed.TimeFormatter;

public class GiftCountdownView extends RelativeLayout {
    public TextView label;
    public ViewFlipper flipper;
    public SvgaPlayerView animView;
    public Chronometer timer;
    public static final int initialState = 0;
    public String lastSvga;

    public GiftCountdownView(Context context) {
        this(context, null);
    }

    public GiftCountdownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftCountdownView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void refresh() {
        String str;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomInfoHolder info = GiftBagChecker.status;
        // Any missing piece of the status, or an id of zero or below, hides the badge and skips
        // building or updating the children.
        if (info == null || info.getGiftBox() == null || info.getGiftBox().getId() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // Child views are created lazily on the first visible refresh
        if (this.flipper == null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LayoutParams layoutParams = new LayoutParams(Dimens.dpToPx(61.33f), Dimens.dpToPx(61.33f));
            // Rule 14 is RelativeLayout's CENTER_HORIZONTAL; the animation is a 61.33 dp square.
            layoutParams.addRule(14);
            this.animView = new SvgaPlayerView(getContext());
            addView(this.animView, layoutParams);
            this.flipper = new ViewFlipper(getContext());
            // The flipper swaps between the label and the timer every 4000 ms, using the given in
            // and out animations.
            this.flipper.setFlipInterval(4000);
            this.flipper.setInAnimation(getContext(), R.anim.ax);
            this.flipper.setOutAnimation(getContext(), R.anim.as);
            this.flipper.getInAnimation().setAnimationListener(new FlipAnimationListener(this));
            this.flipper.setBackgroundResource(R.drawable.adc);
            LayoutParams layoutParams2 = new LayoutParams(Dimens.dpToPx(42.0f), Dimens.dpToPx(12.0f));
            layoutParams2.addRule(14);
            // Rule 12 is ALIGN_PARENT_BOTTOM, which with the 5 dp margin pins the 42x12 dp strip
            // near the bottom edge, horizontally centered.
            layoutParams2.addRule(12);
            layoutParams2.bottomMargin = Dimens.dpToPx(5.0f);
            addView(this.flipper, layoutParams2);
            // ViewFlipper is a FrameLayout, so its children take FrameLayout params; the label and
            // timer share this one object and both fill the flipper.
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams3.gravity = Gravity.CENTER;
            this.label = new TextView(getContext());
            this.label.setTextColor(-1);
            this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
            this.label.setText(RcApplication.getStringRes(R.string.aad));
            this.label.setGravity(Gravity.CENTER);
            this.label.setId(R.id.pc);
            this.flipper.addView(this.label, layoutParams3);
            this.timer = new Chronometer(getContext());
            this.timer.setTextColor(-1);
            this.timer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
            this.timer.setGravity(Gravity.CENTER);
            this.timer.setOnChronometerTickListener(new ChronometerTickListener(this));
            this.flipper.addView(this.timer, layoutParams3);
            setOnClickListener(new GiftClickListener(this));
        }
        setVisibility(View.VISIBLE);
        // Types 2 and 3 share one asset, types 4 and 5 have their own, and any other type passes
        // null to loadFromAssets.
        switch (info.getGiftBox().getType()) {
            case 2:
            case 3:
                str = "svga/giftbox/hel_libao2.svga";
                break;
            case 4:
                str = "svga/giftbox/hel_libao1.svga";
                break;
            case 5:
                str = "svga/giftbox/hel_libao3.svga";
                break;
            default:
                str = null;
                break;
        }
        this.animView.loadFromAssets(str);
        this.animView.setAutoPlay(true);
        // Chronometer bases use the SystemClock.elapsedRealtime timebase, so the box's end time
        // must be in that timebase for the remaining time below to be correct.
        this.timer.setBase(info.getGiftBox().getEndTime());
        // Remaining time in milliseconds: an end 90000 ms after now gives 90000, formatted as the
        // initial text.
        long base = this.timer.getBase() - SystemClock.elapsedRealtime();
        if (base > 0) {
            this.timer.setText(TimeFormatter.formatDuration(base));
        } else {
            // An end time already passed hides the badge, yet the timer and flipper below are
            // still started.
            setVisibility(View.GONE);
        }
        this.timer.start();
        this.flipper.startFlipping();
    }
}
