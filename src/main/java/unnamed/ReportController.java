/*
 * Builds one seat's view in code: a FrameLayout stacking chair, avatar, message animation and rank
 * text, with a state icon in the bottom-right corner. bind() draws the seat from an AccountState
 * using the five resource fields, which are read on every bind, so callers set them beforehand.
 * refresh() first cancels the pending runnable and hides the message view, then redraws with the
 * stored account and identity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.RatioImageView;
import io.agora.rtc2.IRtcEngineEventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One seat of the hit-call panel: its view, the account sitting there, its click and its delayed refresh.
 */
public final class ReportController {
    public final FrameLayout itemView;
    public final ImageView chairView;
    public final ImageView avatarView;
    public final ImageView stateView;
    public final TextView rankView;
    public final RatioImageView messageView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main-thread handler; resetMessage removes it, so every refresh cancels a
     * pending step.
     */
    public final Runnable nextRunnable = new InitTask(this, 6);
    public Function1<? super ReportController, Unit> clickListener;
    public AccountState account;
    public Object chairSource;
    public int stateIconRes;
    public int stateIconAltRes;
    public int seatBgRes;
    public int seatBgAltRes;
    public int seatBgEmptyRes;
    private final int seatIndex;
    /**
     * Set by bind and passed back by refresh(account); nothing else here reads it.
     */
    private int identity;

    public ReportController(ViewGroup parent, int seatIndex) {
        this.seatIndex = seatIndex;
        itemView = new FrameLayout(parent.getContext());
        // Only parent's context is used; the caller must add itemView, and LinearLayout params
        // assume a LinearLayout parent.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chairView = new ImageView(parent.getContext());
        avatarView = new ImageView(parent.getContext());
        stateView = new ImageView(parent.getContext());
        rankView = new TextView(parent.getContext());
        messageView = new RatioImageView(parent.getContext());
        messageView.setVisibility(View.GONE);
        // Children draw in add order: chair, avatar, state, message, then rank. The message covers
        // the avatar, and the rank text sits on top of everything.
        itemView.addView(chairView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        itemView.addView(avatarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        itemView.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        itemView.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        itemView.addView(rankView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        itemView.setOnClickListener(new DialogClickDispatcher(this, 0));
    }

    /**
     * Changes only the avatar; getLayoutParams is non-null because the constructor's addView
     * attached params.
     */
    public static void applySize(ReportController seat, int width, int height) {
        ViewGroup.LayoutParams params = seat.avatarView.getLayoutParams();
        params.width = width;
        params.height = height;
        seat.avatarView.setLayoutParams(params);
    }

    public int seatIndex() {
        return seatIndex;
    }

    public AccountState currentAccount() {
        return account;
    }

    public void bind(AccountState account, int identity) {
        this.account = account;
        this.identity = identity;
        // A null account clears the picture, state icon and rank, and shows the empty-seat
        // background.
        if (account == null) {
            avatarView.setImageDrawable(null);
            itemView.setBackgroundResource(seatBgEmptyRes);
            stateView.setImageDrawable(null);
            rankView.setText(null);
            return;
        }
        // An account that isOnMic accepts gets seatBgRes and stateIconRes; any other state gets
        // the Alt pair.
        itemView.setBackgroundResource(AccountState.isOnMic(account.getMicState()) ? seatBgRes : seatBgAltRes);
        stateView.setImageResource(AccountState.isOnMic(account.getMicState()) ? stateIconRes : stateIconAltRes);
        AccountState.RoomSummary summary = account.getSummary();
        // A missing summary hands the loader a null url.
        ImageLoader.getInstance().loadInto(summary != null ? summary.getAvatar() : null, avatarView);
    }

    public void refresh(AccountState account) {
        bind(account, identity);
    }

    public void refresh() {
        // The message is stopped before redrawing, so a stale animation never stays over the new
        // seat.
        resetMessage();
        refresh(account);
    }

    public void resetMessage() {
        handler.removeCallbacks(nextRunnable);
        messageView.setListener(null);
        messageView.clearAnimation();
        messageView.release();
        messageView.setVisibility(View.GONE);
    }

    public void bindRank(SeatRank rank) {
        // A null rank clears the text; otherwise the score is shown as a plain number.
        rankView.setText(rank != null ? String.valueOf(rank.score) : null);
    }

    public void updateVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        // Any positive volume makes the avatar fully opaque; zero, negative or null info dims it
        // to 0.8.
        avatarView.setAlpha(info != null && info.volume > 0 ? 1f : 0.8f);
    }

    public void setTopOffset(int offset) {
        // Only the top padding changes; the other three sides are kept as they are.
        itemView.setPadding(itemView.getPaddingLeft(), offset, itemView.getPaddingRight(), itemView.getPaddingBottom());
    }

    public void setBottomOffset(int offset) {
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), offset);
    }
}
