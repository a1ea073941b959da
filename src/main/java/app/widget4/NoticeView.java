/*
 * Rotates through a list of CharmInfo items, showing each one's name in a title view and up to
 * three avatar icons, on an animation loop. ShowNextRunnable clears paused and starts the loaded
 * animation on the container. When the set's first animation ends, CycleAnimationListener advances
 * index, refreshes the icons and title, and sends message 1 to TipHandler 4900 ms later, which
 * posts ShowNextRunnable again after 100 ms. The attached and paused flags gate each step, and
 * detaching sets paused so the loop stops at its next check.
 */
package app.widget4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CharmInfo;
import unnamed.Dimens;

public class NoticeView extends LinearLayout implements OnClickListener {
    /**
     * Bound in initViews; the update methods use them without null checks, so they must not run
     * before initViews.
     */
    public ProfileLayout primaryIcon;
    public ProfileLayout secondaryIcon;
    public ProfileLayout tertiaryIcon;
    /**
     * The listener sits on the set's first child animation, so a step happens when that animation
     * ends, not when the whole set does.
     */
    public AnimationSet animation;
    public LinearLayout container;
    /**
     * Set from outside. A null or empty list makes the animation end do nothing, which stops the
     * loop.
     */
    public ArrayList<CharmInfo> items;
    public TextView titleView;
    /**
     * Non-null only after initViews has run, which is how onAttachedToWindow tells whether lookups
     * are still needed.
     */
    public TipHandler handler;
    public int index;
    public boolean attached;
    /**
     * Starts true and only ShowNextRunnable clears it, so nothing is rescheduled until that task
     * has run once.
     */
    public boolean paused = true;
    /**
     * One shared instance, because removeCallbacks matches the exact Runnable; both post sites
     * remove it first, so at most one is queued.
     */
    public final ShowNextRunnable advanceTask = new ShowNextRunnable();

    // Moves to the next item when the cycle animation ends and schedules the following one.
    public final class CycleAnimationListener implements AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        @Override
        public final void onAnimationRepeat(Animation animation) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        @Override
        public final void onAnimationEnd(Animation animation) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final NoticeView view;
            int index;
            int i;

            int tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));

            view = NoticeView.this;
            ArrayList<CharmInfo> l = view.items;
            if (l != null) {
                tick = (ReadTracker.readCount = ~(tick / 13));
                if (l.size() > 0) {
                    tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                    index = view.index;
                    tick = (ReadTracker.readCount = ~(tick / 13));
                    // With >=, an index left past the end by a shrunken list also resets. With 3
                    // items, index 2 goes to 0 and index 0 goes to 1.
                    if (index >= view.items.size() - 1) {
                        tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                        view.index = 0;
                    } else {
                        tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                        ++index;
                        view.index = index;
                    }
                    tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                    view.updatePrimaryIcon();
                    tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                    view.updateSecondaryIcon();

                    tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                    view.updateTertiaryIcon();

                    tick = (ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13));
                    CharmInfo item = view.getCurrentItem();
                    if (item != null) {
                        TextView v = view.titleView;
                        if (v != null) {
                            v.setText(item.charmName);
                        }
                    }
                    i = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
                    TipHandler tipHandler = view.handler;
                    if (tipHandler != null) {
                        i = (ReadTracker.readCount = ~(i / 13));
                        // The next step comes 4900 ms plus TipHandler's 100 ms after this end, so
                        // items change about every animation length plus 5000 ms.
                        if (!view.paused) {
                            i = (ReadTracker.readCount = ~(i / 13));
                            tipHandler.sendEmptyMessageDelayed(1, 4900);
                        }
                    }
                }
            }
        }
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * Returns the item at index, or null when the list is null or empty or index is out of range.
     * It also sets the view's tag to 0, 1, 2 or 4 when charmName equals string acb, sk, iv or lp;
     * any other name keeps the previous tag.
     */
    public final CharmInfo getCurrentItem() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<CharmInfo> list = this.items;
        if (list != null && !list.isEmpty() && this.index < this.items.size()) {
            CharmInfo item = this.items.get(this.index);

            if (RcApplication.getStringRes(R.string.acb).equals(item.charmName)) {
                this.setTag(0);
            } else if (RcApplication.getStringRes(R.string.sk).equals(item.charmName)) {
                this.setTag(1);
            } else if (RcApplication.getStringRes(R.string.iv).equals(item.charmName)) {
                this.setTag(2);
            } else if (RcApplication.getStringRes(R.string.lp).equals(item.charmName)) {
                this.setTag(4);
            }
            return item;
        }
        return null;
    }

    public final void updatePrimaryIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharmInfo item = this.getCurrentItem();
        if(item != null) {
            // An lp item gets a 1.26 scale, state a2r and 10 dp side margins; any other item is
            // reset to 1.0, a2s and 8 dp, which undoes the enlargement. charmName must be non-null
            // here, as equals is called on it.
            if(item.charmName.equals(RcApplication.getStringRes(R.string.lp))) {
                this.primaryIcon.setScaleY(1.26F);
                this.primaryIcon.setScaleX(1.26F);
                this.primaryIcon.showState(R.drawable.a2r);
                ((LinearLayout.LayoutParams)this.primaryIcon.getLayoutParams()).setMargins(Dimens.dpToPx(10.0F), 0, Dimens.dpToPx(10.0F), 0);
            } else {
                this.primaryIcon.setScaleY(1.0F);
                this.primaryIcon.setScaleX(1.0F);
                this.primaryIcon.showState(R.drawable.a2s);
                ((LinearLayout.LayoutParams)this.primaryIcon.getLayoutParams()).setMargins(Dimens.dpToPx(8.0F), 0, Dimens.dpToPx(8.0F), 0);
            }

            this.primaryIcon.loadAvatar(item.firstImgUrl);
        }

    }

    public final void updateSecondaryIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharmInfo item = this.getCurrentItem();
        if(item != null) {
            // Only the margins follow the item, matching the primary icon's 10 dp or 8 dp.
            if(item.charmName.equals(RcApplication.getStringRes(R.string.lp))) {
                ((LinearLayout.LayoutParams)this.secondaryIcon.getLayoutParams()).setMargins(Dimens.dpToPx(10.0F), 0, Dimens.dpToPx(10.0F), 0);
            } else {
                ((LinearLayout.LayoutParams)this.secondaryIcon.getLayoutParams()).setMargins(Dimens.dpToPx(8.0F), 0, Dimens.dpToPx(8.0F), 0);
            }

            this.secondaryIcon.loadAvatar(item.secondImgUrl);
        }

    }

    public final void updateTertiaryIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharmInfo item = this.getCurrentItem();
        if(item != null) {
            // An lp item hides this icon and leaves its image unchanged, so it shows two icons;
            // any other item shows it again with thirdImgUrl.
            if(item.charmName.equals(RcApplication.getStringRes(R.string.lp))) {
                this.tertiaryIcon.setVisibility(View.GONE);
            } else {
                this.tertiaryIcon.setVisibility(View.VISIBLE);
                this.tertiaryIcon.loadAvatar(item.thirdImgUrl);
            }
        }

    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        // If onFinishInflate already ran initViews, handler is set and the lookups are not
        // repeated.
        if(this.handler == null) {
            this.initViews();
        }
        this.attached = true;
        // paused is false here only if advanceTask ran while detached. Any pending task and
        // message 1 are dropped and one new step is posted, so the schedule is not doubled.
        if(!this.paused) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.removeCallbacks(this.advanceTask);
            TipHandler tipHandler = this.handler;
            if(tipHandler != null) {
                tipHandler.removeMessages(1);
            }

            this.postDelayed(this.advanceTask, 100L);
        }

    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        v.getId();
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        this.attached = false;
        int tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
        // With paused set, a pending message 1 is ignored by TipHandler and the listener schedules
        // nothing further.
        this.paused = true;
        ReadTracker.readCount = ~(tick / 13);
        if(this.container != null) {
            this.container.clearAnimation();
        }

    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        this.initViews();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * This constructor defers the child lookups until the view is attached. The inflated path
     * initializes in onFinishInflate, once children exist.
     */
    public NoticeView(Context context) {
        super(context);
    }
    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public final void initViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A missing icon id gives null and throws at relayout; a child of another type fails the
        // cast.
        this.container = (LinearLayout) this.findViewById(R.id.a2n);
        this.titleView = this.findViewById(R.id.gp);
        this.primaryIcon = (ProfileLayout)this.findViewById(R.id.a9z);
        this.primaryIcon.relayout();
        this.primaryIcon.showState(R.drawable.a2s);

        this.secondaryIcon = (ProfileLayout)this.findViewById(R.id.a_0);
        this.secondaryIcon.relayout();
        this.secondaryIcon.showState(R.drawable.a2r);
        this.tertiaryIcon = (ProfileLayout)this.findViewById(R.id.a_1);
        this.tertiaryIcon.relayout();
        this.tertiaryIcon.showState(R.drawable.a2t);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
        // The resource must load as an AnimationSet with at least one child, or the cast or get(0)
        // fails.
        this.animation = (AnimationSet)AnimationUtils.loadAnimation(this.getContext(), R.anim.ac);
        this.animation.getAnimations().get(0).setAnimationListener(new CycleAnimationListener());
        // Created last, so a non-null handler means the views and animation are ready. The
        // no-argument Handler binds to the calling thread's Looper, the UI thread for these
        // callbacks.
        this.handler = new TipHandler();
    }

    // Restarts the cycle animation on the view unless it has been paused.
    public class ShowNextRunnable implements Runnable {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            final NoticeView owner;
            owner = NoticeView.this;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if(owner.container != null) {
                // Clearing first lets startAnimation below restart from the beginning.
                owner.container.clearAnimation();
            }

            int tick = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
            // Cleared even when detached, so a later onAttachedToWindow reschedules the loop.
            owner.paused = false;

            // Without attach or container, no animation starts and no end callback fires, so the
            // loop waits.
            if(owner.attached) {
                tick = (ReadTracker.readCount = ~(tick / 13));
                if(owner.container != null) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(tick / 13)) / 13);
                    owner.container.startAnimation(owner.animation);
                }
            }
        }
    }

    // Message 1 reschedules the next cycle shortly after, while not paused.
    private class TipHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (msg.what == 1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // paused is the outer view's field; when set, the message is dropped and the loop
                // stops.
                if (!paused) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    NoticeView.this.removeCallbacks(advanceTask);
                    TipHandler tipHandler = NoticeView.this.handler;
                    if (tipHandler != null) {
                        tipHandler.removeMessages(1);
                    }
                    NoticeView.this.postDelayed(advanceTask, 100L);
                }
            }
        }
    }
}
