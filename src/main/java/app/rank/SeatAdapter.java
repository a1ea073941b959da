/*
 * Binds an array of seat occupants to seat cells in a RecyclerView, one cell per array slot, with
 * flags marking locked slots and rankInfos giving per-uid score labels. bindSeat picks one of
 * three layouts per slot (locked, occupied or empty) and sets the number or name text, avatar,
 * border color, mute badges, VIP styling and the glow and wave animations that SeatViewHolder
 * manages. The adapter registers its own SeatDataObserver and stores the RecyclerView's observer
 * inside it as a delegate. A full change notification can then rebind the visible holders in
 * place, and the delegate is called only in the other cases. boundHolders maps each uid to the
 * holder last bound for it and is emptied on every full change.
 */
package app.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AccountState;
import unnamed.CenteredImageSpan;
import unnamed.DialogManager;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.RoomStatus;
import unnamed.SeatGiftInfo;
import unnamed.SeatRank;
import unnamed.StyleHelper;
import unnamed.PathType;
import unnamed.ViewFinder;

/**
 * T is the holder type that bindSeat receives; onBindViewHolder casts each holder to it without a
 * check, so every holder must come from inflateHolder or from a subclass override of it.
 */
public class SeatAdapter<T extends SeatAdapter.SeatViewHolder> extends RecyclerView.Adapter
{


    public static interface OnSeatClickListener
    {

    }

    /**
     * Holds the seat cell's views and its animation state. seat records the occupant from the
     * previous bind so that the next bind can tell whether the wave animation has to be reloaded.
     */
    public static class SeatViewHolder extends RecyclerView.ViewHolder
    {

        public final View root;
        public final CircleImageView avatarView;
        public final TextView rankText;
        public final ImageView muteIcon;
        public final TextView tagText;
        public final TextView nameText;
        public final TextView statusText;
        public final TextView coinText;
        public final ImageView giftIcon;
        public final SvgaPlayerView waveView;
        public final RatioImageView seatLoadingView;
        public final RatioImageView glowView;
        public final ShimmerFrameLayout shimmerView;
        public final ImageView levelIcon;
        /**
         * Set at the end of every bindSeat call, including to null for empty slots; refreshTask,
         * SeatAnimationCallback and updateWaveAnimation read it later.
         */
        public AccountState seat;
        /**
         * Detached and cleared by bindSeat whenever the adapter has no listener.
         */
        public RankPresenter.RankBadge loadingTask;

        /**
         * Created lazily on the first gift-active loadSvga call and then reused. Every later load
         * passes it too, with ShowInfo.random set to that load's gift flag.
         */
        public AnimPlayer.PlayDynamicInfo avatarRequest = null;

        /**
         * Clears the loading view and, when the bound seat belongs to the current user's uid,
         * cancels DialogManager's pending task. resetLoadingView removes it from seatLoadingView's
         * callbacks, so it has to be posted on that view to be cancellable.
         */
        public final Runnable refreshTask = new Runnable()
        {
            @Override
            public final void run()
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SeatViewHolder seatviewholder = SeatViewHolder.this;
                seatviewholder.resetLoadingView();
                if(seatviewholder.seat != null && seatviewholder.seat.getUid() == RcApplication.getInstance().getUid())
                    DialogManager.getInstance().cancelPendingTask();
            }

        }
;
        /**
         * Hides and stops the wave; resetWave removes it from waveView's callbacks, so it has to
         * be posted on waveView to be cancellable.
         */
        public final Runnable hideWaveTask = new Runnable()
        {


            @Override
            public final void run()
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SeatViewHolder.this.resetWave();
            }

        }
;


        public SeatViewHolder(View view)
        {
            super(view);
            // Disabling clipping lets child views draw outside their own bounds.
            if(view instanceof ViewGroup)
                ((ViewGroup)view).setClipChildren(false);
            root = view.findViewById(R.id.abn);
            nameText = (TextView)view.findViewById(R.id.b0n);
            seatLoadingView = (RatioImageView)ViewFinder.findView(R.string.aj8, nameText, view, R.id.aj8);
            waveView = (SvgaPlayerView)view.findViewById(R.id.zx);
            // The wave starts INVISIBLE, and updateWaveAnimation tests for exactly INVISIBLE to
            // decide whether a stop is needed.
            waveView.setVisibility(View.INVISIBLE);
            avatarView = (CircleImageView)view.findViewById(R.id.fj);
            tagText = (TextView)view.findViewById(R.id.b17);
            muteIcon = (ImageView)ViewFinder.findView(R.string.acn, tagText, view, R.id.xi);
            rankText = (TextView)view.findViewById(R.id.b19);
            statusText = (TextView)view.findViewById(R.id.az4);
            glowView = (RatioImageView)view.findViewById(R.id.dr);
            coinText = (TextView)view.findViewById(R.id.tvCounterCount);
            giftIcon = (ImageView)view.findViewById(R.id.s7);
            shimmerView = (ShimmerFrameLayout)view.findViewById(R.id.shimmerViewContainer);
            levelIcon = (ImageView)view.findViewById(R.id.ts);
        }

        /**
         * Clears the glow listener before releasing, so a SeatAnimationCallback attached earlier
         * no longer receives the glow's events, then hides the glow.
         */
        public final void resetRank()
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            glowView.setListener(null);
            glowView.release();
            glowView.setVisibility(View.GONE);
        }

        /**
         * Chooses the glow by priority: an active rank timer for the uid plays the bundled
         * sweetheart asset looped with -1. A valid seat gift plays the gift's SVGA, a non-empty
         * seatEffect path plays that path, and otherwise the glow is cleared. A null account
         * changes nothing, and any exception is swallowed, which leaves the glow as it was.
         */
        public final void bindUser(AccountState accountState)
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                if (accountState != null) {
                    String glowSvgPath = accountState.getUser().seatEffect;
                    SeatGiftInfo seatInfo = RadioRoomPresenter.getInstance().getSeatInfo(accountState.getUid());
                    RadioRoomPresenter radioRoomPresenter = RadioRoomPresenter.getInstance();
                    radioRoomPresenter.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (radioRoomPresenter.rankTimer.isActive(accountState.getUid())) {
                        loadSvga(-1, PathType.ASSETS.wrap("svga/kroom/hel_voice_sweetheart.svga"), false);
                    } else if (SeatGiftInfo.isGiftValid(seatInfo)) {
                        RoomStatus gift = seatInfo.gift;
                        gift.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Whole-seat gifts loop once (1) with the completion callback attached, so
                        // bindUser runs again when the gift ends; other gifts loop with -1 and no
                        // callback.
                        loadSvga(seatInfo.wholeSeat ? 1 : -1, gift.svgaUrl, seatInfo.wholeSeat);
                    } else if (TextUtils.isEmpty(glowSvgPath)) {
                        resetRank();
                    } else {
                        loadSvga(-1, glowSvgPath, false);
                    }
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * Clears the image load, drops a pending refreshTask and detaches the listener before
         * releasing, so no queued or async step touches the view after it is hidden.
         */
        public final void resetLoadingView()
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().clear2(seatLoadingView);
            seatLoadingView.removeCallbacks(refreshTask);
            seatLoadingView.setListener(null);
            seatLoadingView.clearAnimation();
            seatLoadingView.release();
            seatLoadingView.setVisibility(View.GONE);
        }

        /**
         * Hides the wave first, then removes a pending hideWaveTask and stops playback.
         */
        public final void resetWave()
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            waveView.setVisibility(View.INVISIBLE);
            waveView.removeCallbacks(hideWaveTask);
            waveView.stopAnimation();
        }

        /**
         * Levels above 0 show StringUtils.getLevelIconRes(level); 0 or negative hides the icon.
         * Layouts without the icon view are skipped.
         */
        public final void setLevelIcon(int i)
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if(levelIcon != null)
                if(i > 0)
                {
                    levelIcon.setVisibility(View.VISIBLE);
                    levelIcon.setImageResource(StringUtils.getLevelIconRes(i));
                } else
                {
                    levelIcon.setVisibility(View.GONE);
                }
        }

        /**
         * Does nothing in layouts without the shimmer container. The status text color follows the
         * level: 7 and above use f4, exactly 6 uses f0, and every other level uses j8. For
         * example, level 9 gives f4 and level 2 gives j8. Empty and locked seats pass 0.
         */
        public final void setStatusLevel(int i)
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if(shimmerView != null)
            {
                StyleHelper.applyLevelStyle(i, shimmerView);
                if(i >= 7)
                    statusText.setTextColor(RcApplication.getAppValue(R.color.f4));
                else
                if(i == 6)
                    statusText.setTextColor(RcApplication.getAppValue(R.color.f0));
                else
                    statusText.setTextColor(RcApplication.getAppValue(R.color.j8));
            }
        }

        /**
         * glowLevel is passed to setLoop as the loop count, and exactly 1 also attaches a
         * SeatAnimationCallback. The request object is passed only after it has been created once
         * by a gift-active call; until then loadSource gets null.
         */
        public final void loadSvga(final int glowLevel, final String svgaPath, final boolean isGiftActive) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (isGiftActive) {
                if (avatarRequest == null) {
                    avatarRequest = new AnimPlayer.PlayDynamicInfo(new AnimPlayer.ShowInfo(null, null, false));
                }
            }
            if (glowLevel == 1) {
                glowView.setListener(new SeatAnimationCallback(SeatViewHolder.this));
            } else {
                glowView.setListener(null);
            }
            if (avatarRequest != null) {
                AnimPlayer.ShowInfo showInfo = avatarRequest.getShowInfo();
                showInfo.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                showInfo.random = isGiftActive;
            }
            glowView.setLoop(glowLevel);
            glowView.loadSource(svgaPath, avatarRequest);
        }
        
    }

    /**
     * Registered on the adapter through the superclass in the constructor. delegate holds the
     * observer that the RecyclerView registered through the overridden method.
     */
    public final class SeatDataObserver extends RecyclerView.AdapterDataObserver
    {
        public RecyclerView.AdapterDataObserver delegate;


        public SeatDataObserver()
        {
        }

        /**
         * With no attached RecyclerView or a pending refresh, it forwards to the delegate.
         * pendingRefresh starts true and is cleared only once a delegate has received the call.
         * Otherwise, a visible child count different from getItemCount forwards and returns; with
         * no delegate it falls through to rebinding. For example, 9 seats with 9 children rebind
         * in place, and 9 seats with 8 children go to the delegate.
         */
        @Override
        public final void onChanged()
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onChanged();
            final SeatAdapter seatLayoutAdapter = SeatAdapter.this;
            // Emptied before any rebind because bindSeat re-adds every occupied seat it binds.
            seatLayoutAdapter.boundHolders.clear();
            if(null == seatLayoutAdapter.recyclerView || seatLayoutAdapter.pendingRefresh)
            {
                if(delegate != null)
                {
                    delegate.onChanged();
                    seatLayoutAdapter.pendingRefresh = false;
                }
            } else
            {
                int j = seatLayoutAdapter.recyclerView.getChildCount();
                int i;
                if(j != seatLayoutAdapter.getItemCount())
                {
                    if (delegate != null) {
                        delegate.onChanged();
                        return;
                    }
                }
                // Rebind the visible holders in place
                for( i = 0; i < j; i++)
                {
                    SeatViewHolder seatviewholder = (SeatViewHolder)seatLayoutAdapter.recyclerView.getChildViewHolder(seatLayoutAdapter.recyclerView.getChildAt(i));
                    if(seatviewholder != null && seatviewholder.getAdapterPosition() >= 0)
                        seatLayoutAdapter.bindSeat(seatviewholder, seatviewholder.getAdapterPosition());
                }
            }
        }

        @Override
        public final void onItemRangeChanged(int i, int j)
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onItemRangeChanged(i, j);
            if(delegate != null)
                delegate.onItemRangeChanged(i, j);
        }

        /**
         * Only calls super; the payload variant is not passed on to the delegate.
         */
        @Override
        public final void onItemRangeChanged(int i, int j, Object obj)
        {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onItemRangeChanged(i, j, obj);
        }



    }



    public ImageOptions defaultOptions;
    public ImageOptions avatarOptions;
    public final LayoutInflater inflater;
    public RankBinder listener;
    public OnSeatClickListener clickListener;
    /**
     * A non-zero entry marks the slot at that index as locked. A null or shorter array leaves the
     * remaining slots unlocked.
     */
    public int[] flags;
    /**
     * Indexed by adapter position; a null entry is an empty seat. Its length is the item count.
     */
    public AccountState[] seats;
    /**
     * Keyed by uid and read only when seatStyle is 1, so it must be non-null whenever that style
     * is used.
     */
    public SparseArray<SeatRank> rankInfos;
    /**
     * Set on attach and cleared on detach; SeatDataObserver rebinds in place only while it is set.
     */
    public RecyclerView recyclerView;
    public final SeatDataObserver dataObserver;
    public final int viewMode;
    /**
     * Starts true, so the first full change after a delegate exists goes through the delegate.
     */
    public boolean pendingRefresh;
    /**
     * 1 shows the coin label with the rank score in mode 4; any other value hides the coin label
     * and the gift icon.
     */
    public int seatStyle;
    public final SparseArray<SeatViewHolder> boundHolders;
    /**
     * Cloned in each bindSeat call and drawn inside the coin label by a CenteredImageSpan.
     */
    public Drawable placeholderDrawable;
    public int firstSeatBg;
    public int emptySeatBg;
    public int loadingSeatBg;
    public int defaultSeatBg;
    public int normalSeatBg;
    public int vipSeatBg;
    /**
     * Border for locked and empty seats; normalColor is used for occupied seats.
     */
    public final int highlightColor;
    public final int normalColor;

    public SeatAdapter(Context context)
    {
        defaultOptions = null;
        avatarOptions = null;
        dataObserver = new SeatDataObserver();
        viewMode = 4;
        pendingRefresh = true;
        seatStyle = 0;
        boundHolders = new SparseArray();
        placeholderDrawable = app.common.RcApplication.getInstance().getDrawable(R.drawable.s7);
        defaultSeatBg = R.drawable.aaz;
        vipSeatBg = R.drawable.ag2;
        normalSeatBg = R.drawable.s6;
        emptySeatBg = R.drawable.u3;
        firstSeatBg = R.drawable.a43;
        loadingSeatBg = R.drawable.u0;
        highlightColor = app.common.RcApplication.getAppValue(R.color.hw);
        normalColor = app.common.RcApplication.getAppValue(R.color.hs);
        inflater = LayoutInflater.from(context);
        // Calls super directly: the overridden registerAdapterDataObserver would only store the
        // observer as its own delegate.
        super.registerAdapterDataObserver(dataObserver);
    }


    /**
     * In mode 4, VIP levels 1 to 6 each load their own wave asset, and any other level (0,
     * negative, 7 or more) loads the default. For example, VIP 3 loads the vip3 file and VIP 9 the
     * default.
     */
    public final void playSvga(SvgaPlayerView svgaPlayerView, int i)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(viewMode == 4)
        {
            String s1;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            switch(i)
            {
                case 1:
                    s1 = "svga/yinbo/hel_yinbo_vip1.svga";
                    break;

                case 2:
                    s1 = "svga/yinbo/hel_yinbo_vip2.svga";
                    break;

                case 3:
                    s1 = "svga/yinbo/hel_yinbo_vip3.svga";
                    break;

                case 4:
                    s1 = "svga/yinbo/hel_yinbo_vip4.svga";
                    break;

                case 5:
                    s1 = "svga/yinbo/hel_yinbo_vip5.svga";
                    break;

                case 6:
                    s1 = "svga/yinbo/hel_yinbo_vip6.svga";
                    break;

                default:
                    s1 = "svga/yinbo/hel_baiyinbo.svga";
                    break;
            }
            svgaPlayerView.loadFromAssets(s1);
        } else
        {
            svgaPlayerView.loadFromAssets("svga/yinbo/hel_yu_yin_zhong.svga");
        }
    }

    /**
     * Binds the slot in a fixed order: holder registration and badge handling, a reset of the tag,
     * mute and name views, the coin label, one of the locked, occupied or empty branches, and last
     * the recording of the seat plus the listener's bindBadge.
     */
    public void bindSeat(final T seatViewHolder, int seatIndex) {

        AccountState member;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (seats == null) {
            member = null;
        } else {
            member = seats[seatIndex];
        }
        // Maps uid to this holder so the holder can be looked up by user later.
        if (member != null) {
            boundHolders.put(member.getUid(), seatViewHolder);
        }
        // With a listener the badge is attached; without one, a leftover loading task from an
        // earlier bind is detached so it stops touching this recycled holder.
        if (listener != null) {
            listener.attachBadge(seatViewHolder);
        } else {
            RankPresenter.RankBadge task = seatViewHolder.loadingTask;
            if (task != null) {
                task.detach();
                seatViewHolder.loadingTask = null;
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        seatViewHolder.tagText.setVisibility(View.GONE);
        ImageView muteIcon = seatViewHolder.muteIcon;
        muteIcon.setVisibility(View.GONE);
        seatViewHolder.nameText.setVisibility(View.GONE);
        AccountState seat = seats[seatIndex];
        // The single character is covered by an image span of a fresh placeholder copy, so the
        // label reads as an icon followed by a score. newDrawable gives each holder its own
        // Drawable with its own bounds.
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf("x");
        Drawable cloneDrawable = placeholderDrawable.getConstantState().newDrawable();
        cloneDrawable.setBounds(0, 0, placeholderDrawable.getIntrinsicWidth(), placeholderDrawable.getMinimumHeight());
        spannable.setSpan(new CenteredImageSpan(cloneDrawable), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageView giftIcon = seatViewHolder.giftIcon;
        TextView coinText = seatViewHolder.coinText;
        int viewMode2 = viewMode;
        // The coin label shows only in mode 4 with seatStyle 1; in that case the gift icon is left
        // for bindRankLabel to decide.
        if (viewMode2 == 4) {
            if (seatStyle == 1) {
                coinText.setVisibility(View.VISIBLE);
            } else {
                coinText.setVisibility(View.GONE);
                giftIcon.setVisibility(View.GONE);
            }
        } else {
            coinText.setVisibility(View.GONE);
            giftIcon.setVisibility(View.GONE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For example, with flags {0, 1}, index 1 is locked while index 0 and index 5 are not.
        boolean seatLocked = flags != null && seatIndex < flags.length && flags[seatIndex] != 0;
        int seatBgColor = highlightColor;
        TextView seatNumberArchive = seatViewHolder.rankText;
        TextView seatNumber = seatViewHolder.statusText;
        CircleImageView avatarView = seatViewHolder.avatarView;
        if (seatLocked) {
            if (viewMode2 == 4) {
                // Seat 0 shows a string resource; other seats show a 1-based number, so index 2
                // reads "No.3".
                if (seatIndex == 0) {
                    seatNumber.setText(app.common.RcApplication.getStringRes(R.string.v1));
                } else {
                    seatNumber.setText("No." + (seatIndex + 1));
                }
                coinText.setBackgroundResource(R.drawable.aaz);
                seatNumberArchive.setVisibility(View.GONE);
                seatViewHolder.setStatusLevel(0);
                seatViewHolder.setLevelIcon(0);
            } else if (viewMode2 == 8) {
                seatNumber.setText(String.valueOf(0));
            }
            // Locked seats always show a score of 0.
            spannable.append(" 0");
            coinText.setText(spannable);
            giftIcon.setVisibility(View.GONE);
            // The avatar load is cleared and all three animations are reset before the
            // loading-seat image is shown, so nothing from the previous occupant stays on screen.
            ImageLoader.getInstance().clear2(avatarView);
            seatViewHolder.resetRank();
            seatViewHolder.resetLoadingView();
            seatViewHolder.resetWave();
            ImageLoader.getInstance().loadInto(loadingSeatBg, avatarView);
            avatarView.setBorderColor(seatBgColor);
        } else if (seat != null) {
            if (seatStyle == 1) {
                // A uid missing from rankInfos gives a null rank, which bindRankLabel shows as 0.
                bindRankLabel(seatViewHolder, spannable, rankInfos.get(seat.getUid()));
            }
            avatarView.setBorderColor(normalColor);
            ImageLoader.getInstance().loadInto(seat.getUser().getAvatar(), avatarView);
            if (viewMode2 == 4) {
                seatNumber.setText(seat.getNickname(), TextView.BufferType.SPANNABLE);
                seatNumberArchive.setVisibility(View.VISIBLE);
                int rankIconRes;
                // Owners and admins get an empty label with their role icon. Other members get
                // their 1-based seat number, with one icon for gender 1 and another for any other
                // gender.
                if (seat.getRole() == AccountState.ROLE_OWNER) {
                    seatNumberArchive.setText("");
                    rankIconRes = R.drawable.ol;
                } else if (seat.getRole() == AccountState.ROLE_ADMIN) {
                    seatNumberArchive.setText("");
                    rankIconRes = R.drawable.a3r;
                } else {
                    seatNumberArchive.setText("" + (seatIndex + 1));
                    rankIconRes = seat.getUser().getGender() == 1 ? R.drawable.afr : R.drawable.afs;
                }
                ImageLoader.getInstance().loadIntoView(seatNumberArchive, rankIconRes);
                seatViewHolder.bindUser(seat);
                seatViewHolder.setStatusLevel(seat.getUser().getVipLevel());
                seatViewHolder.setLevelIcon(seat.getUser().getVipLevel());
            } else if (viewMode2 == 8) {
                seatNumber.setText(String.valueOf(0));
                seatViewHolder.resetRank();
            }
            // In mode 4, seat 0 shows mute state on the tag badge and other seats use the mute
            // icon. In both cases micOff 1 wins over a mute state of 1, and neither leaves the
            // view INVISIBLE.
            if (seatIndex == 0 && viewMode2 == 4) {
                int micOff = seat.getUser().micOff;
                TextView tagText = seatViewHolder.tagText;
                if (micOff == 1) {
                    tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.yp, 0, 0, 0);
                    tagText.setBackgroundResource(R.drawable.aa7);
                    tagText.setVisibility(View.VISIBLE);
                } else if (seat.getUser().getMuteState() == 1) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.yq, 0, 0, 0);
                    tagText.setBackgroundResource(R.drawable.aa8);
                } else {
                    tagText.setVisibility(View.INVISIBLE);
                }
                // The selected state follows the mute state even when the mic-off badge is
                // showing.
                tagText.setSelected(seat.getUser().getMuteState() == 1);
            } else {
                int muteState = seat.getUser().getMuteState();
                int micOff = seat.getUser().micOff;
                if (micOff == 1) {
                    muteIcon.setVisibility(View.VISIBLE);
                    muteIcon.setImageResource(R.drawable.yp);
                } else if (muteState == 1) {
                    muteIcon.setVisibility(View.VISIBLE);
                    muteIcon.setImageResource(R.drawable.yq);
                } else {
                    muteIcon.setVisibility(View.INVISIBLE);
                }
            }
            // Any non-zero mute state stops the wave.
            if (seat.getUser().getMuteState() != 0) {
                seatViewHolder.resetWave();
            }
            // The wave asset is reloaded only for a holder with no previous seat, a different uid
            // or a changed gender. Rebinding the same user keeps the running wave. The loading
            // view is also reset in the first two cases.
            if (seatViewHolder.seat == null) {
                seatViewHolder.resetWave();
                seatViewHolder.resetLoadingView();
                seat.getUser().getGender();
                playSvga(seatViewHolder.waveView, seat.getUser().getVipLevel());
            } else if (seatViewHolder.seat.getUid() != seat.getUid()) {
                seatViewHolder.resetWave();
                seat.getUser().getGender();
                playSvga(seatViewHolder.waveView, seat.getUser().getVipLevel());
                seatViewHolder.resetLoadingView();
            } else if (seatViewHolder.seat.getUser().getGender() != seat.getUser().getGender()) {
                seatViewHolder.resetWave();
                seat.getUser().getGender();
                playSvga(seatViewHolder.waveView, seat.getUser().getVipLevel());
            }
        } else {
            // In an empty slot, seat 0 uses firstSeatBg as its avatar and every other seat uses
            // emptySeatBg.
            if (viewMode2 == 4) {
                seatNumberArchive.setVisibility(View.GONE);
                if (seatIndex == 0) {
                    seatNumber.setText(app.common.RcApplication.getStringRes(R.string.v1));
                } else {
                    seatNumber.setText("No." + (seatIndex + 1));
                }
                coinText.setBackgroundResource(defaultSeatBg);
                spannable.append(" 0");
                coinText.setText(spannable);
                seatViewHolder.setStatusLevel(0);
                seatViewHolder.setLevelIcon(0);
            } else if (viewMode2 == 8) {
                seatNumber.setText(String.valueOf(0));
            }
            giftIcon.setVisibility(View.GONE);
            ImageLoader.getInstance().clear2(avatarView);
            ImageLoader.getInstance().loadInto(seatIndex == 0 ? firstSeatBg : emptySeatBg, avatarView);
            avatarView.setBorderColor(seatBgColor);
            seatViewHolder.resetLoadingView();
            seatViewHolder.resetWave();
            seatViewHolder.resetRank();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Records the occupant, or null, for the next bind's comparison and for the holder's
        // runnables.
        seatViewHolder.seat = seat;
        if (listener != null) {
            // Runs after seat is recorded, so the listener sees the new occupant.
            listener.bindBadge(seatViewHolder, seatIndex);
        }
    }
    
    public final void bindGiftInfo(SeatViewHolder vh, SpannableStringBuilder span, SeatRank rank) { bindRankLabel(vh, span, rank); }

    /**
     * Shows " score" after the icon span; a null rank shows " 0" with the default background and
     * no gift icon. Tier 2 uses vipSeatBg and any tier other than 2 or 3 uses defaultSeatBg. Tier
     * 3 pads three spaces in front of the icon and four after the score, then sets the text again,
     * so score 120 becomes three spaces, the icon, " 120" and four spaces.
     */
    public final void bindRankLabel(SeatViewHolder vh, SpannableStringBuilder span, SeatRank rank) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (rank == null) {
            span.append(" ").append(String.valueOf(0));
            vh.coinText.setText(span);
            vh.coinText.setBackgroundResource(defaultSeatBg);
            vh.giftIcon.setVisibility(View.GONE);
            return;
        }
        span.append(" ").append(String.valueOf(rank.score));
        vh.coinText.setText(span);
        int tier = rank.level;
        TextView tv = vh.coinText;
        if (tier == 2) {
            tv.setBackgroundResource(vipSeatBg);
        } else if (tier == 3) {
            span.insert(0, "   ").append("    ");
            tv.setText(span);
            tv.setBackgroundResource(normalSeatBg);
        } else {
            tv.setBackgroundResource(defaultSeatBg);
        }
        
        SeatGiftInfo giftInfo = RadioRoomPresenter.getInstance().getSeatInfo(rank.uid);
        int giftType = rank.type;
        ImageView gv = vh.giftIcon;
        
        // The gift icon appears only for type 1 with an icon URL, and only when the uid has no
        // valid seat gift, whose glow bindUser already shows.
        if (giftType == 1 && !TextUtils.isEmpty(rank.iconUrl) && !SeatGiftInfo.isGiftValid(giftInfo)) {
            gv.setVisibility(View.VISIBLE);
            // Built once and reused; animation is turned off on low-end devices.
            if (avatarOptions == null) {
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.setAnimated(StringUtils.isLowEndDevice() == false);
                avatarOptions = builder.build();
            }
            ImageLoader.getInstance().loadIntoWithOptions(rank.iconUrl, gv, avatarOptions);
        } else {
            gv.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null seat array gives an empty list rather than an error.
        if (seats == null) {
            return 0;
        }
        return seats.length;
    }
    
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast is unchecked: bindSeat expects T, but any SeatViewHolder passes here.
        bindSeat((T) (SeatViewHolder) viewHolder, index);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewGroup.setClipChildren(false);
        // The root, avatar and coin label each get their own click handler, built once per created
        // holder and bound to that holder.
        SeatViewHolder seatViewHolder = this.inflateHolder(viewGroup);
        seatViewHolder.root.setOnClickListener(new ItemClickHandler(this, seatViewHolder));
        ItemActionHandler onClickListener = new ItemActionHandler(this, seatViewHolder);
        seatViewHolder.avatarView.setOnClickListener((View.OnClickListener)onClickListener);
        ItemMenuHandler menuClickListener = new ItemMenuHandler(this, seatViewHolder);
        seatViewHolder.coinText.setOnClickListener((View.OnClickListener)menuClickListener);
        return seatViewHolder;
    }
    
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
    
    // The RecyclerView's own observer is kept as the delegate of dataObserver, so changes can rebind visible holders in place
    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver delegate) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SeatDataObserver dataObserver = this.dataObserver;
        dataObserver.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Replaces any earlier delegate, so only the most recently registered observer receives
        // forwarded changes.
        dataObserver.delegate = delegate;
    }
    
    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver delegate) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SeatDataObserver dataObserver = this.dataObserver;
        dataObserver.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clears the delegate whatever observer is passed in.
        dataObserver.delegate = null;
    }
    
    @Override
    public int getItemViewType(int i)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every position has the same type, so any recycled holder fits any slot.
        return viewMode;
    }

    /**
     * true starts the wave when it is hidden or not animating; in mode 8 it also hides the mute
     * icon. false resets a wave that is not already INVISIBLE; in mode 8 the mute icon returns
     * only when the seat has both micOff 1 and mute state 1. Exceptions are printed and not
     * rethrown.
     */
    public final void updateWaveAnimation(SeatViewHolder seatviewholder, boolean flag)
    {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageView imageview = seatviewholder.muteIcon;
        SvgaPlayerView svgaPlayerView = seatviewholder.waveView;
        int mode = this.viewMode;

        try{
        if(flag)
        {
            if(svgaPlayerView.getVisibility() != View.VISIBLE || !svgaPlayerView.isAnimating())
            {
                svgaPlayerView.setVisibility(View.VISIBLE);
                svgaPlayerView.startAnimation();
                if(mode == 8)
                    imageview.setVisibility(View.INVISIBLE);
            }
        } else
        if(svgaPlayerView.getVisibility() != View.INVISIBLE)
        {
            seatviewholder.resetWave();
            if(mode == 8)
            {
                AccountState accountstate1 = seatviewholder.seat;
                if(accountstate1 != null && accountstate1.getUser().micOff == 1 && accountstate1.getUser().getMuteState() == 1)
                    imageview.setVisibility(View.VISIBLE);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 8 inflates j0 and every other mode inflates iz. The method is not final, so a subclass
     * can supply another holder.
     */
    public SeatViewHolder inflateHolder(ViewGroup viewgroup)
    {
        int i = R.layout.iz;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(viewMode == 8)
            i = R.layout.j0;
        View view = inflater.inflate(i, viewgroup, false);
        return new SeatViewHolder(view);
    }

}
