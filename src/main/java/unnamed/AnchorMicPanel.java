/*
 * Shows the anchor mic seats as a centered horizontal row that holds up to two ChatRoomFragment
 * slots, the primary for summary position 0 and the secondary for position 1, plus a small label
 * at the top start. onAttached builds the view tree and the primary slot. onAccountsChanged
 * creates the secondary slot the first time it is needed, and hides, stops and releases it while
 * checkFlags(1, 2) on the room state returns true. Action messages, audio volume, status updates
 * and reconnects are routed by uid to the slot whose bound account matches. The secondary slot
 * takes part only while its view is visible, and mode changes are pushed to both slots.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import app.gift.ChatRoomFragment;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.rank.PlainRankPresenter;
import app.rank.RankBinder;

import bpb.RoomFragment;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives room events through RoomEventListener; view, frame and binder come from the FrameHolder
 * base.
 */
public final class AnchorMicPanel extends FrameHolder<TaggedValue> implements RoomEventListener {
    /**
     * Root of the built view tree; null until onAttached, and once it is non-null onAttached does
     * not build a second tree.
     */
    public ConstraintLayout container;
    /**
     * Created in onAttached; onVolumeChanged drives its visibility from the mic state and
     * onAccountsChanged drives its selected state.
     */
    public TextView labelView;
    /**
     * Seat for summary position 0, created in onAttached and null before that.
     */
    public ChatRoomFragment primarySlot;
    /**
     * Seat for summary position 1, created lazily by onAccountsChanged and kept once created:
     * hiding only sets its view to GONE and stops and releases it.
     */
    public ChatRoomFragment secondarySlot;
    /**
     * Created in the constructor so onAccountsChanged can add the secondary slot to it even before
     * onAttached has placed the row in the container.
     */
    public final LinearLayout seatRow;

    /**
     * core is only null-checked here and is not kept.
     */
    public AnchorMicPanel(MessageDispatcher core, KoomContext view, FrameLayout frame, PlainRankPresenter target) {
        Intrinsics.checkNotNullParameter(core, "core");
        super(view, frame, target);
        this.seatRow = new LinearLayout(frame.getContext());
    }

    /**
     * A state for which AccountState.isOnMic is true makes the label VISIBLE (0), otherwise GONE
     * (8); before onAttached the label is null and the call has no effect.
     */
    @Override
    public final void onVolumeChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView = this.labelView;
        if (textView != null) {
            textView.setVisibility(AccountState.isOnMic(state) ? 0 : 8);
        }
    }

    /**
     * Routes the message to at most one slot: the primary if its bound account has this uid, else
     * the secondary if its view is VISIBLE and its account has this uid, and a uid matching
     * neither is dropped. The primary is checked first, so it wins when both slots hold the same
     * uid.
     */
    @Override
    public final void onActionMessage(int uid, ActionMessage actionMessage, int extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoomFragment chatRoomFragment = this.primarySlot;
        AccountState account;
        if ((chatRoomFragment != null && (account = chatRoomFragment.getAccount()) != null && account.getUid() == uid ? 1 : 0) != 0) {
            ChatRoomFragment chatRoomFragment2 = this.primarySlot;
            if (chatRoomFragment2 != null) {
                chatRoomFragment2.handleAction(uid, actionMessage, extra);
            }
        } else {
            ChatRoomFragment chatRoomFragment3 = this.secondarySlot;
            View slotView;
            if ((chatRoomFragment3 != null && (slotView = chatRoomFragment3.getView()) != null && slotView.getVisibility() == 0 ? 1 : 0) != 0) {
                ChatRoomFragment chatRoomFragment4 = this.secondarySlot;
                AccountState account2;
                if ((chatRoomFragment4 == null || (account2 = chatRoomFragment4.getAccount()) == null || account2.getUid() != uid ? 0 : 1) != 0) {
                    ChatRoomFragment chatRoomFragment5 = this.secondarySlot;
                    if (chatRoomFragment5 != null) {
                        chatRoomFragment5.handleAction(uid, actionMessage, extra);
                    }
                }
            }
        }
    }

    /**
     * Reapplies the whole mic list in three steps: decide from checkFlags(1, 2) whether the
     * secondary seat is hidden, bind each account to the slot for its summary position, then bind
     * null to any slot whose position did not appear. The list is cast to ArrayList, so another
     * List type fails with ClassCastException. Example: a list with one account at position 0
     * binds it to the primary and binds null to the secondary.
     */
    @Override
    public final void onAccountsChanged(List<? extends AccountState> list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean hideBoss = AppContext2.RadioRoomPresenter.getRoomState().checkFlags(1, 2);
        Logger4.debug("", "onAnchorMicList hideBoss=".concat(String.valueOf(hideBoss)));
        TextView textView = this.labelView;
        if (textView != null) {
            // The label is selected exactly when the secondary seat is allowed to show.
            textView.setSelected(!hideBoss);
        }
        ChatRoomFragment chatRoomFragment = this.secondarySlot;
        View slotView;
        if (chatRoomFragment != null && (slotView = chatRoomFragment.getView()) != null) {
            // Hiding keeps the secondary instance: its view goes GONE and it is stopped, released
            // and its listener cleared, while the else branch makes the same instance VISIBLE
            // again later.
            if (hideBoss) {
                slotView.setVisibility(8);
                ChatRoomFragment chatRoomFragment2 = this.secondarySlot;
                if (chatRoomFragment2 != null) {
                    chatRoomFragment2.stop();
                }
                ChatRoomFragment chatRoomFragment3 = this.secondarySlot;
                if (chatRoomFragment3 != null) {
                    chatRoomFragment3.release();
                }
                final ChatRoomFragment chatRoomFragment4 = this.secondarySlot;
                if (chatRoomFragment4 != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    chatRoomFragment4.listener = null;
                }
            }
            else {
                slotView.setVisibility(0);
            }
        }
        else if (!hideBoss) {
            if (this.secondarySlot == null) {
                final Object options = ChatRoomFragment.imageOptions;
                final LinearLayout seatRow = this.seatRow;
                Intrinsics.checkNotNull(seatRow);
                // The secondary slot is built with index 1, where the primary uses 0, and is
                // appended after the primary in the seat row.
                seatRow.addView((this.secondarySlot = new ChatRoomFragment(seatRow, 1)).getView());
            }
        }
        // Summary positions seen in this list, used afterwards to clear slots that got no account.
        final HashSet<Integer> set = new HashSet<Integer>();
        for (final AccountState accountState : (ArrayList<AccountState>)list) {
            final int position = accountState.getSummary().getPosition();
            set.add(position);
            ChatRoomFragment primarySlot;
            // Positions other than 0 and 1 have no slot and are not bound, though they are still
            // added to the set.
            if (position != 0) {
                if (position != 1) {
                    primarySlot = null;
                }
                else {
                    primarySlot = this.secondarySlot;
                }
            }
            else {
                primarySlot = this.primarySlot;
            }
            if (primarySlot != null) {
                ((ChatRoomFragment)primarySlot).bind(accountState, AppContext2.RadioRoomPresenter.getRoomState().mode);
            }
        }
        // Slots that got no entry in the list are cleared.
        if (!set.contains(0)) {
            final ChatRoomFragment primarySlot2 = this.primarySlot;
            if (primarySlot2 != null) {
                ((ChatRoomFragment)primarySlot2).bind(null, AppContext2.RadioRoomPresenter.getRoomState().mode);
            }
        }
        // If the secondary slot was never created there is nothing to clear, and the method ends.
        if (!set.contains(1)) {
            ChatRoomFragment chatRoomFragment5;
            if ((chatRoomFragment5 = this.secondarySlot) == null) {
                return;
            }
            chatRoomFragment5.bind(null, AppContext2.RadioRoomPresenter.getRoomState().mode);
        }
    }

    /**
     * Checks each slot on its own: a slot updates when the info is null or when info.uid equals
     * its account uid, and the secondary must also be VISIBLE. A slot without an account counts as
     * uid 0. Unlike onActionMessage, both slots are checked, so both update when they share a uid.
     * Example: with primary uid 1001 and info.uid 1001 only the primary updates, unless the
     * visible secondary is also 1001.
     */
    @Override
    public final void onAudioVolume(final IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ChatRoomFragment primarySlot = this.primarySlot;
        int secondaryUid = 0;
        int primaryUid;
        if (primarySlot != null) {
            final AccountState account = primarySlot.getAccount();
            if (account != null) {
                primaryUid = account.getUid();
            }
            else {
                primaryUid = 0;
            }
        }
        else {
            primaryUid = 0;
        }
        if (audioVolumeInfo == null || primaryUid == audioVolumeInfo.uid) {
            final ChatRoomFragment primarySlot2 = this.primarySlot;
            if (primarySlot2 != null) {
                primarySlot2.updateVolume(audioVolumeInfo);
            }
        }
        final ChatRoomFragment secondarySlot = this.secondarySlot;
        View slotView;
        int visible;
        if (secondarySlot != null && (slotView = secondarySlot.getView()) != null && slotView.getVisibility() == 0) {
            visible = 1;
        }
        else {
            visible = 0;
        }
        if (visible != 0) {
            final ChatRoomFragment secondarySlot2 = this.secondarySlot;
            if (secondarySlot2 != null) {
                final AccountState account2 = secondarySlot2.getAccount();
                if (account2 != null) {
                    secondaryUid = account2.getUid();
                }
            }
            if (audioVolumeInfo == null || secondaryUid == audioVolumeInfo.uid) {
                final ChatRoomFragment secondarySlot3 = this.secondarySlot;
                if (secondarySlot3 != null) {
                    secondarySlot3.updateVolume(audioVolumeInfo);
                }
            }
        }
    }

    /**
     * Refreshes each slot with the account it already holds, which may be null; the secondary is
     * refreshed only while VISIBLE.
     */
    @Override
    public final void notifyConnected() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ChatRoomFragment primarySlot = this.primarySlot;
        if (primarySlot != null) {
            AccountState account;
            if (primarySlot != null) {
                account = ((ChatRoomFragment)primarySlot).getAccount();
            }
            else {
                account = null;
            }
            primarySlot.refresh(account);
        }
        final ChatRoomFragment secondarySlot = this.secondarySlot;
        int visible;
        if (secondarySlot != null) {
            final View slotView = secondarySlot.getView();
            if (slotView != null && slotView.getVisibility() == 0) {
                visible = 1;
            }
            else {
                visible = 0;
            }
        }
        else {
            visible = 0;
        }
        if (visible != 0) {
            final ChatRoomFragment secondarySlot2 = this.secondarySlot;
            if (secondarySlot2 != null) {
                AccountState account2;
                if (secondarySlot2 != null) {
                    account2 = ((ChatRoomFragment)secondarySlot2).getAccount();
                }
                else {
                    account2 = null;
                }
                secondarySlot2.refresh(account2);
            }
        }
    }

    /**
     * Pushes the current room mode to both slots whether or not the secondary is visible. Only in
     * mode 1 does it also rebind each slot's seat user from the room state's seatUsers, keyed by
     * that slot's account uid.
     */
    @Override
    public final void onModeChanged() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int mode = AppContext2.RadioRoomPresenter.getRoomState().mode;
        final ChatRoomFragment primarySlot = this.primarySlot;
        if (primarySlot != null) {
            primarySlot.setMode(mode);
        }
        final ChatRoomFragment secondarySlot = this.secondarySlot;
        if (secondarySlot != null) {
            secondarySlot.setMode(mode);
        }
        if (mode == 1) {
            final ChatRoomFragment primarySlot2 = this.primarySlot;
            final int defaultUid = 0;
            int primaryUid;
            if (primarySlot2 != null) {
                final AccountState account = primarySlot2.getAccount();
                if (account != null) {
                    primaryUid = account.getUid();
                }
                else {
                    primaryUid = 0;
                }
            }
            else {
                primaryUid = 0;
            }
            // A slot with no account yields uid 0 and is not rebound. SparseArray.get returns null
            // for a uid that is not present, so bindSeatUser can receive null.
            if (primaryUid != 0) {
                final ChatRoomFragment primarySlot3 = this.primarySlot;
                if (primarySlot3 != null) {
                    final SparseArray<SeatUser> seatUsers = AppContext2.RadioRoomPresenter.getRoomState().seatUsers;
                    final ChatRoomFragment primarySlot4 = this.primarySlot;
                    int uid = 0;
                    primaryLookup: {
                        if (primarySlot4 != null) {
                            final AccountState account2 = primarySlot4.getAccount();
                            if (account2 != null) {
                                uid = account2.getUid();
                                break primaryLookup;
                            }
                            uid = 0;
                        }
                        else {
                            uid = 0;
                        }
                    }
                    primarySlot3.bindSeatUser((SeatUser)seatUsers.get(uid));
                }
            }
            final ChatRoomFragment secondarySlot2 = this.secondarySlot;
            View slotView;
            int visible;
            if (secondarySlot2 != null && (slotView = secondarySlot2.getView()) != null && slotView.getVisibility() == 0) {
                visible = 1;
            }
            else {
                visible = 0;
            }
            // The secondary is rebound only while its view is VISIBLE, by the same uid rule as the
            // primary.
            if (visible != 0) {
                final ChatRoomFragment secondarySlot3 = this.secondarySlot;
                int secondaryUid = defaultUid;
                secondaryCheck: {
                    if (secondarySlot3 != null) {
                        final AccountState account3 = secondarySlot3.getAccount();
                        if (account3 != null) {
                            secondaryUid = account3.getUid();
                            break secondaryCheck;
                        }
                        secondaryUid = defaultUid;
                    }
                }
                if (secondaryUid != 0) {
                    final ChatRoomFragment secondarySlot4 = this.secondarySlot;
                    if (secondarySlot4 != null) {
                        final SparseArray<SeatUser> seatUsers2 = AppContext2.RadioRoomPresenter.getRoomState().seatUsers;
                        final ChatRoomFragment secondarySlot5 = this.secondarySlot;
                        int uid2 = defaultUid;
                        secondaryLookup: {
                            if (secondarySlot5 != null) {
                                final AccountState account4 = secondarySlot5.getAccount();
                                if (account4 != null) {
                                    uid2 = account4.getUid();
                                    break secondaryLookup;
                                }
                                uid2 = defaultUid;
                            }
                        }
                        secondarySlot4.bindSeatUser((SeatUser)seatUsers2.get(uid2));
                    }
                }
            }
        }
    }

    /**
     * Channel events change neither slot.
     */
    @Override
    public final void notifyChannelEvent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Builds the view tree on the first call only. On every call it then syncs the label with the
     * current account's mic state and shows the loading tip. view must be a RoomFragment, or the
     * cast at the end throws ClassCastException.
     */
    @Override
    public final void onAttached() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.container == null) {
            final FrameLayout frame = this.frame;
            // With clipping off, seat content can draw past the container bounds.
            final ConstraintLayout container = new ConstraintLayout(frame.getContext());
            container.setClipChildren(false);
            // MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
            final ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            final ViewGroup.LayoutParams layoutParams2 = frame.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams2;
            }
            else {
                marginLayoutParams = null;
            }
            // Cancel the frame's horizontal margins so the row spans the full width.
            if (marginLayoutParams != null) {
                layoutParams.setMarginStart(-marginLayoutParams.getMarginStart());
                layoutParams.setMarginEnd(-marginLayoutParams.getMarginEnd());
            }
            frame.addView((View)container, layoutParams);
            final LinearLayout seatRow = this.seatRow;
            // Gravity 17 is CENTER and orientation 0 is HORIZONTAL; the children's layout weights
            // are measured against a total of 4.
            seatRow.setGravity(17);
            seatRow.setClipChildren(false);
            seatRow.setOrientation(0);
            seatRow.setWeightSum(4.0f);
            // The row is detached from any earlier parent first, because ViewGroup.addView throws
            // IllegalStateException for a child that already has a parent.
            final ViewParent parent = seatRow.getParent();
            ViewGroup viewGroup;
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup)parent;
            }
            else {
                viewGroup = null;
            }
            if (viewGroup != null) {
                viewGroup.removeView((View)seatRow);
            }
            final ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(-1, -2);
            // A constraint of 0 means the parent, so the row spans the full width and is centered
            // vertically in the container.
            constraintLayoutParams.topToTop = 0;
            constraintLayoutParams.startToStart = 0;
            constraintLayoutParams.endToEnd = 0;
            constraintLayoutParams.bottomToBottom = 0;
            container.addView((View)seatRow, (ViewGroup.LayoutParams)constraintLayoutParams);
            (this.labelView = new TextView(container.getContext())).setCompoundDrawablePadding(Dimens.drawablePadding);
            final TextView labelView = this.labelView;
            if (labelView != null) {
                labelView.setText(RcApplication.getStringRes(R.string.x1));
            }
            final TextView labelView2 = this.labelView;
            if (labelView2 != null) {
                labelView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.un, 0);
            }
            final TextView labelView3 = this.labelView;
            if (labelView3 != null) {
                labelView3.setTextColor(RcApplication.getAppValue(R.color.j1));
            }
            final TextView labelView4 = this.labelView;
            if (labelView4 != null) {
                labelView4.setTextSize(1, 9.33f);
            }
            final TextView labelView5 = this.labelView;
            if (labelView5 != null) {
                labelView5.setGravity(17);
            }
            final TextView labelView6 = this.labelView;
            if (labelView6 != null) {
                labelView6.setIncludeFontPadding(false);
            }
            // The label is anchored to the container's top start corner and offset by the Dimens
            // margins. It draws over the seat row because it is added after it.
            final ConstraintLayout.LayoutParams constraintLayoutParams2 = new ConstraintLayout.LayoutParams(-2, -2);
            constraintLayoutParams2.topToTop = 0;
            constraintLayoutParams2.startToStart = 0;
            constraintLayoutParams2.topMargin = Dimens.labelTopMargin;
            constraintLayoutParams2.setMarginStart(Dimens.labelStartMargin);
            container.addView(this.labelView, (ViewGroup.LayoutParams)constraintLayoutParams2);
            final TextView labelView7 = this.labelView;
            if (labelView7 != null) {
                labelView7.setOnClickListener(new ClickActionListener(3));
            }
            // The container field is assigned last, so the null check above skips building only
            // after the whole tree, including the primary slot, is in place.
            seatRow.addView((this.primarySlot = new ChatRoomFragment(seatRow, 0)).getView());
            this.container = container;
        }
        // getClass() on the room state throws NullPointerException when no state is available.
        AppContext2.RadioRoomPresenter.getRoomState().getClass();
        final AccountState currentAccount = AppContext2.RadioRoomPresenter.getCurrentAccount();
        if (currentAccount != null) {
            // Runs on every attach, so the label follows the current mic state even when the tree
            // is reused.
            this.onVolumeChanged(currentAccount.getMicState());
        }
        ((RoomFragment)this.view).showLoadingTip();
    }

    /**
     * Removes the container from the frame if it was built, then destroys the binder from
     * FrameHolder, cast to TaggedValue.
     */
    @Override
    public final void onRelease() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ConstraintLayout container = this.container;
        if (container != null) {
            this.frame.removeView((View)container);
        }
        final RankBinder binder = this.binder;
        if (binder != null) {
            ((TaggedValue)binder).destroy();
        }
    }

    /**
     * Uses the same routing as onActionMessage, primary first and the secondary only while
     * VISIBLE, and passes the matching slot the presenter state animator taken from the
     * RoomFragment view.
     */
    @Override
    public final void onRoomStatus(final int uid, final RoomStatus roomStatus) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ChatRoomFragment primarySlot = this.primarySlot;
        boolean visible = false;
        AccountState account;
        final boolean matchesPrimary = primarySlot != null && (account = primarySlot.getAccount()) != null && account.getUid() == uid;
        final KoomContext view = this.view;
        if (matchesPrimary) {
            final ChatRoomFragment primarySlot2 = this.primarySlot;
            if (primarySlot2 != null) {
                // checkNotNullExpressionValue throws if the RoomFragment returns no animator.
                final FloatingAnimator presenterState = ((RoomFragment)view).getPresenterState();
                Intrinsics.checkNotNullExpressionValue(presenterState, "mKoomView.swoopAniView");
                primarySlot2.showStatus(roomStatus, presenterState);
            }
        }
        else {
            final ChatRoomFragment secondarySlot = this.secondarySlot;
            View slotView;
            if (secondarySlot != null && (slotView = secondarySlot.getView()) != null && slotView.getVisibility() == 0) {
                visible = true;
            }
            if (visible) {
                final ChatRoomFragment secondarySlot2 = this.secondarySlot;
                AccountState account2;
                if (secondarySlot2 != null && (account2 = secondarySlot2.getAccount()) != null && account2.getUid() == uid) {
                    final ChatRoomFragment secondarySlot3 = this.secondarySlot;
                    if (secondarySlot3 != null) {
                        final FloatingAnimator presenterState2 = ((RoomFragment)view).getPresenterState();
                        Intrinsics.checkNotNullExpressionValue(presenterState2, "mKoomView.swoopAniView");
                        secondarySlot3.showStatus(roomStatus, presenterState2);
                    }
                }
            }
        }
    }
}
