/*
 * Feeds a RecyclerView with one row per MicSlot. Each row shows either the slot's user (avatar,
 * nickname, index icon, level colour and badge, charm text with a coin icon, seat effects) or a
 * placeholder row. Data arrives through setData, and every notifyDataSetChanged passes through the
 * inner DataObserverProxy. The proxy clears the uid-to-holder map and then either forwards the
 * change to the RecyclerView's observer or rebinds the visible holders in place. bindHolder
 * refills that map, so later calls keyed by uid (updateVolume, refreshSelf, refreshDisplay,
 * playGiftEffect, loadItemImage) reach only rows bound since the last full change.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import level.LevelBadgeView;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.radio.RadioRoomPresenter;
import app.runtime.CallCounter;

import anim.AnimView;
import anim.PathNotifier;

import app.widget2.GiftEntryView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 排行榜背景：R.drawable.ael  R.drawable.ais   R.drawable.vb
 * 排行榜金额图标：R.drawable.vc
 */
public final class RankListAdapter<T extends RankListAdapter.ItemViewHolder> extends RecyclerView.Adapter {

    /**
     * Used for every row inflation in createHolder.
     */
    public final LayoutInflater inflater;
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. While it is null,
     * onChanged forwards instead of rebinding in place, and findItemView returns null.
     */
    public RecyclerView recyclerView;
    /**
     * Charm-text backgrounds: setBadgeText uses tier2Background for level 2, tier3Background for
     * level 3 and this one for any other level or missing info; bindItem also uses it for rows
     * without a user.
     */
    public final int defaultBackground;
    public final int tier2Background;
    public final int tier3Background;
    /**
     * Template for the coin icon. Each span gets its own copy through
     * getConstantState().newDrawable(), so bounds set for one row don't touch another.
     */
    public final Drawable coinIcon;
    /**
     * Avatar placeholders, all three replaced by setRankType. bindItem uses firstIcon only at
     * position 0 when the rank type is not 11 or 12, topIcon for other empty rows, and
     * fallbackIcon for rows whose slot status is non-zero.
     */
    public int topIcon;
    public int firstIcon;
    public int fallbackIcon;
    public ImageOptions spareOptions = null;
    /**
     * Built lazily on first use in setBadgeText and then reused for every flag image.
     */
    public ImageOptions avatarOptions = null;
    /**
     * Border colour for placeholder avatars; normalColor is used for rows bound to a user.
     */
    public final int highlightColor;
    public final int normalColor;
    /**
     * Starts true, so the first onChanged that reaches a delegate is forwarded whole. After that,
     * onChanged rebinds visible rows directly whenever the child count matches the item count.
     */
    public boolean needsFullRebind;
    /**
     * Registered with the base adapter in the constructor; the RecyclerView's own observer only
     * ever becomes its delegate.
     */
    public final DataObserverProxy dataObserver;
    /**
     * Chosen through setRankType. Types 11 and 12 also change the position-0 title and placeholder
     * icon in bindItem, and type 11 shows extraIcon.
     */
    public int rankType;
    public OnItemClickListener clickListener;
    /**
     * Fixed at 4, so getItemViewType reports a single view type and the checks for 4 in bindItem
     * and applyEffect pass.
     */
    public final int itemViewType;


    /**
     * The position passed is the holder's absolute adapter position, read when the click happens.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A value of 1 shows the charm view (bgView) and fills it from volumeInfos; any other value
     * hides it.
     */
    public int mode;

    /**
     * Keyed by uid. bindItem reads a row's charm info from it, and setData and refreshDisplay
     * replace it.
     */
    public SparseArray<UserInfo2> volumeInfos;
    /**
     * Maps uid to the holder last bound for that user. It is filled only in bindHolder and emptied
     * in full by DataObserverProxy.onChanged.
     */
    public final SparseArray<ItemViewHolder> holdersById;
    public final ArrayList<MicSlot> items;
    /**
     * Optional hooks around each bind; changing it through setListener or removeListener rebinds
     * every row.
     */
    public RankListener listener;

    /**
     * Any exception from the lookup is swallowed, so an out-of-range position gives null;
     * otherwise the slot's getUser result is returned.
     */
    public AccountState getItem(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            return items.get(position).getUser();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * 根据位置获取item视图
     */
    public View findItemView(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.recyclerView == null) {
            return null;
        }
        // Looks up by adapter position, so a row that is off screen or not yet laid out yields
        // null.
        RecyclerView.ViewHolder positionHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        View child = positionHolder == null ? null : positionHolder.itemView;
        if (child == null) {
            return null;
        }
        // R.id.f4 is the id the holder stores as avatarView, so this returns the row's avatar
        // image.
        return child.findViewById(R.id.f4);
    }

    /**
     * A non-zero slot status makes bindItem draw the placeholder row with fallbackIcon instead of
     * user data. Out-of-range positions count as status zero.
     */
    public boolean isRanked(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            return items.get(position).getStatus() != 0;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * The icon defaults set here equal the ones setRankType restores for an unlisted rank type.
     */
    public RankListAdapter(Context context) {
        this.highlightColor = AppRuntime.getColorById(R.color.ii);
        this.normalColor = AppRuntime.getColorById(R.color.ie);
        this.needsFullRebind = true;
        this.itemViewType = 4;
        this.dataObserver = new DataObserverProxy();
        this.mode = 0;
        this.holdersById = new SparseArray<>();
        this.items = new ArrayList<>();
        this.coinIcon = DecryptedDrawables.getDrawable(AppRuntime.getInstance(), R.drawable.vc);
        this.defaultBackground = R.drawable.ael;
        this.tier2Background = R.drawable.ais;
        this.tier3Background = R.drawable.vb;
        this.topIcon = R.drawable.ws;
        this.firstIcon = R.drawable.a8a;
        this.fallbackIcon = R.drawable.wr;
        this.rankType = 0;
        this.inflater = LayoutInflater.from(context);
        // Calls super directly because the overridden registerAdapterDataObserver would only store
        // a delegate. This makes dataObserver the observer the base adapter notifies.
        super.registerAdapterDataObserver(this.dataObserver);
    }

    /**
     * Sits between the adapter and the RecyclerView's observer. Range events are passed through to
     * the delegate unchanged, while full changes are intercepted in onChanged.
     */
    public final class DataObserverProxy extends RecyclerView.AdapterDataObserver {
        public RecyclerView.AdapterDataObserver delegate;

        /**
         * Only one delegate is kept; a second registration replaces the first.
         */
        public void setDelegate(RecyclerView.AdapterDataObserver adapterDataObserver) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.delegate = adapterDataObserver;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.onItemRangeChanged(positionStart, itemCount);
            if (this.delegate != null) {
                this.delegate.onItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (this.delegate != null) {
                this.delegate.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (this.delegate != null) {
                this.delegate.onItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (this.delegate != null) {
                this.delegate.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (this.delegate != null) {
                this.delegate.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }

        @Override
        public void onChanged() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            super.onChanged();
            // Cleared first because bindHolder refills the map as rows are rebound. A uid whose
            // row is not rebound is then no longer reachable by the uid-keyed calls.
            RankListAdapter.this.holdersById.clear();
            // A full change is forwarded while detached or until the first forward has happened.
            // The flag drops only once a delegate has actually received a change.
            if (RankListAdapter.this.recyclerView == null || RankListAdapter.this.needsFullRebind) {
                RecyclerView.AdapterDataObserver adapterDataObserver = this.delegate;
                if (adapterDataObserver != null) {
                    adapterDataObserver.onChanged();
                    RankListAdapter.this.needsFullRebind = false;
                    return;
                }
                return;
            }
            int childCount = RankListAdapter.this.recyclerView.getChildCount();
            // The in-place path needs one child per item. For example, with 10 items and 7
            // children on screen the counts differ and the change is forwarded. With no delegate
            // here, the loop below rebinds anyway.
            if (childCount != RankListAdapter.this.getItemCount()) {
                RecyclerView.AdapterDataObserver adapterDataObserver2 = this.delegate;
                if (adapterDataObserver2 != null) {
                    adapterDataObserver2.onChanged();
                    return;
                }
            }
            // 直接重新绑定当前可见的条目
            for (int i = 0; i < childCount; i++) {
                RecyclerView.ViewHolder child = RankListAdapter.this.recyclerView.getChildViewHolder(RankListAdapter.this.recyclerView.getChildAt(i));
                // Children being removed or not yet bound report a negative adapter position and
                // are skipped. The rest keep the same holders and are refilled through bindHolder,
                // so the map is rebuilt.
                if (child != null && child.getAdapterPosition() >= 0) {
                    RankListAdapter.this.bindHolder((T) child, child.getAdapterPosition());
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.clickListener = listener;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        // The RecyclerView registers through this method, so its observer becomes the proxy's
        // delegate instead of being added to the base adapter.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.dataObserver.setDelegate(adapterDataObserver);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Clears the delegate whatever observer is passed.
        this.dataObserver.setDelegate(null);
    }

    @Override
    public int getItemViewType(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every holder is created with its click listeners already attached.
        return createClickableHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Funnels through bindHolder so the uid map and listener hooks are updated on every bind.
        bindHolder((T) viewHolder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.items.size();
    }

    public void setRankType(int rankType) {
        // Each rank type from 11 to 15 selects its own trio of placeholder icons; any other value
        // restores the defaults. Types 11, 12, 13 and 15 use one drawable for both topIcon and
        // firstIcon, and only 14 sets three distinct ones.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.rankType = rankType;
        if (rankType == 11) {
            this.topIcon = R.drawable.a8b;
            this.fallbackIcon = R.drawable.wr;
            this.firstIcon = R.drawable.a8b;
        } else if (rankType == 12) {
            this.topIcon = R.drawable.a8i;
            this.fallbackIcon = R.drawable.wr;
            this.firstIcon = R.drawable.a8i;
        } else if (rankType == 13) {
            this.topIcon = R.drawable.a8m;
            this.fallbackIcon = R.drawable.a8n;
            this.firstIcon = R.drawable.a8m;
        } else if (rankType == 14) {
            this.topIcon = R.drawable.a8c;
            this.firstIcon = R.drawable.a8d;
            this.fallbackIcon = R.drawable.a8e;
        } else if (rankType == 15) {
            this.topIcon = R.drawable.a8f;
            this.firstIcon = R.drawable.a8f;
            this.fallbackIcon = R.drawable.a8g;
        } else {
            this.topIcon = R.drawable.ws;
            this.firstIcon = R.drawable.a8a;
            this.fallbackIcon = R.drawable.wr;
        }
        // Rebinds all rows so empty rows pick up the new icons and titles.
        notifyDataSetChanged();
    }

    public void setData(List<MicSlot> list, int mode, SparseArray<UserInfo2> infos) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Copies the elements into items, so later changes to the caller's list are not seen.
        // notifyDataSetChanged then goes through DataObserverProxy.onChanged.
        this.items.clear();
        this.items.addAll(list);
        this.mode = mode;
        this.volumeInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * Updates rows without a full data change. With visibilityOnly set, it only shows or hides
     * each visible row's charm view. Otherwise, in mode 1, it rewrites the charm text of each row
     * in infos that has a bound holder. Any exception is swallowed, leaving rows as they were.
     */
    public void refreshDisplay(int mode, SparseArray<UserInfo2> infos, boolean visibilityOnly) {
        final Drawable drawable = this.coinIcon;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            this.mode = mode;
            this.volumeInfos = infos;
            if (visibilityOnly) {
                for (int i2 = 0; i2 < getItemCount(); i2++) {
                    ItemViewHolder child = (ItemViewHolder) this.recyclerView.getChildViewHolder(this.recyclerView.getChildAt(i2));
                    if (child != null && child.getAbsoluteAdapterPosition() >= 0) {
                        TextView2 textView2 = child.bgView;
                        int i3 = 0;
                        // 0 is View.VISIBLE and 8 is View.GONE, so the charm view shows only in
                        // mode 1.
                        if (this.mode != 1) {
                            i3 = 8;
                        }
                        textView2.setVisibility(i3);
                    }
                }
                return;
            }
            if (mode == 1) {
                // Uids without a holder in holdersById are skipped.
                int size = infos.size();
                for (int i4 = 0; i4 < size; i4++) {
                    final UserInfo2 info = infos.valueAt(i4);
                    if (info != null) {
                        final ItemViewHolder holder = this.holdersById.get(info.uid);
                        if (holder != null) {
                            SpannableStringBuilder builder = SpannableStringBuilder.valueOf("x");
                            // A fresh drawable per row, so each span owns its bounds. The width is
                            // the template's intrinsic width and the height its minimum height.
                            final Drawable iconCopy = drawable.getConstantState().newDrawable();
                            iconCopy.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                            // The span covers the single placeholder character "x", so the icon is
                            // drawn in its place.
                            builder.setSpan(new DrawableSpan(iconCopy) {
                                @Override
                                public Drawable getDrawable() {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    return iconCopy;
                                }
                            }, 0, builder.length(), 33);
                            // setBadgeText appends the charm value after the icon and picks the
                            // background for the row.
                            setBadgeText(holder, builder, info);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Rebinds every row so the new listener's hooks also run for rows already on screen.
     */
    public void setListener(RankListener rankListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = rankListener;
        notifyDataSetChanged();
    }

    public void removeListener(RankListener rankListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only the listener currently set is removed; any other argument changes nothing and
        // triggers no rebind.
        if (rankListener == this.listener) {
            this.listener = null;
            notifyDataSetChanged();
        }
    }

    public void refreshSelf(boolean speaking) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // Applies the speaking state to the current user's own row, if that row has been bound
            // since the last full change.
            ItemViewHolder itemViewHolder = this.holdersById.get(AppRuntime.getInstance().getUid());
            if (itemViewHolder != null) {
                setHolderVisible(itemViewHolder, speaking);
            }
        } catch (Exception unused) {
        }
    }

    public void updateVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null info means nobody is speaking, so every known row starts its delayed hide.
        if (info == null) {
            int size = this.holdersById.size();
            for (int i = 0; i < size; i++) {
                try {
                    ItemViewHolder holder = this.holdersById.valueAt(i);
                    if (holder != null) {
                        setHolderVisible(holder, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ItemViewHolder holder = this.holdersById.get(info.uid);
            if (holder != null) {
                // A volume of 28 or more counts as speaking. Volume 30 starts or keeps the
                // animation; volume 20 schedules its hide 1000 ms later.
                setHolderVisible(holder, info.volume >= 28);
            }
        }
    }

    /** A seat's emoji (ChatListFragment2.onItemUpdate): the seat of uid is redrawn; the tree has no emoji picture to show. */
    public void loadItemImage(int uid, VideoFrame emoji, int result) {
        // Looks up the uid's holder and asks the RecyclerView to rebind its current position. A
        // holder without a position is ignored.
        ItemViewHolder holder = this.holdersById.get(uid);
        if (holder != null && holder.getAbsoluteAdapterPosition() >= 0) {
            notifyItemChanged(holder.getAbsoluteAdapterPosition());
        }
    }

    /** ChatListFragment2's name for updateVolume. */
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        updateVolume(info);
    }

    /**
     * Order: map entry under the user's uid, then onBeforeBind, bindItem and onAfterBind. Rows
     * without a user add no map entry.
     */
    public void bindHolder(T holder, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AccountState info = getItem(position);
        if (info != null) {
            this.holdersById.put(info.getUid(), holder);
        }
        if (this.listener != null) {
            this.listener.onBeforeBind(holder, position);
        }
        bindItem(holder, position);
        if (this.listener != null) {
            this.listener.onAfterBind(holder, position);
        }
    }

    public T createHolder(ViewGroup viewGroup, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Inflates without attaching, since the RecyclerView adds the row itself.
        return (T) new ItemViewHolder(inflater.inflate(R.layout.hn, viewGroup, false));
    }

    public T createClickableHolder(ViewGroup viewGroup, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Turns off clipping in the parent so a row's children may draw beyond the row's bounds.
        viewGroup.setClipChildren(false);
        final T holder = createHolder(viewGroup, viewType);
        // The root, avatar and charm views all report to the same listener, passing the view
        // actually clicked. Clicks on holders with no adapter position (-1) are dropped.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (clickListener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                    clickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (clickListener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                    clickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        holder.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (clickListener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                    clickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        return holder;
    }

    public void playGiftEffect(int uid, GiftEffect gift, int index) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ItemViewHolder holder;
        try {
            // The instanceof test also rejects a null lookup, so uids without a bound row return
            // here.
            holder = this.holdersById.get(uid);
            if (!(holder instanceof ItemViewHolder)) {
                return;
            }
            // Any earlier effect is stopped first. If gift is null, the frame stays cleared and
            // hidden.
            holder.clearAvatar();
        } catch (Exception e) {
            Logger.error("BZD", e);
            return;
        }
        AnimView frame = holder.avatarFrame;
        if (gift == null) {
            return;
        }
        try {
            List<String> urls = gift.urls;
            if (urls != null && !urls.isEmpty()) {
                // With three urls, index 1 picks the second and index 5 falls back to the first.
                String first = gift.urls.get(0);
                // 下标越界时使用第一个地址
                String url = index < gift.urls.size() ? gift.urls.get(index) : first;
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Shown before loading so the effect appears as soon as GiftEffectLoader draws
                // into the frame.
                frame.setVisibility(View.VISIBLE);
                frame.setCallback(new GiftEffectCallback(this, holder, gift, index, holder, uid));
                GiftEffectLoader.load(frame, gift, url);
            }
        } catch (Exception e) {
            Logger.error("BZD", e);
        }
    }

    /**
     * Holds the views of one row plus its effect state. Both item and effectConfig survive from
     * one bind to the next.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created by the first locked loadEffect and kept for later loads, which only set its
         * locked flag.
         */
        public PathNotifier.Config effectConfig = null;
        /**
         * Set at the end of bindItem, so during bindItem it still holds the user of this holder's
         * previous bind.
         */
        public AccountState item;
        public final AnimView auxView;
        public final Runnable hideSvgaRunnable;
        public final Runnable clearRunnable;
        public final LevelBadgeView levelView;
        public final AvatarImageView badgeIcon;
        public final AvatarImageView medalIcon;
        public final View rootView;
        public final TextView2 rankView;
        public final TextView2 vipBadge;
        public final AnimView avatarFrame;
        public final GiftEntryView svgaView;
        public final AvatarImageView flagView;
        public final CircleImageView avatarView;
        public final TextView2 indexView;
        public final TextView2 rankText;
        public final AvatarImageView extraIcon;
        public final TextView2 bgView;

        public ItemViewHolder(View view) {
            super(view);
            // Run 1500 ms after scheduleClear. It clears the avatar frame and, when the row
            // belongs to the current user, also calls cancelCpDialog.
            this.clearRunnable = new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    ItemViewHolder.this.clearAvatar();
                    if (ItemViewHolder.this.item != null && ItemViewHolder.this.item.getUid() == AppRuntime.getInstance().getUid()) {
                        DialogManager.getInstance().cancelCpDialog();
                    }
                }
            };
            this.hideSvgaRunnable = new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    ItemViewHolder.this.hideSvga();
                }
            };
            // With clipping off in the row, its children may draw outside their own bounds.
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setClipChildren(false);
            }
            this.rootView = view.findViewById(R.id.a95);
            this.rankView = (TextView2) view.findViewById(R.id.ar3);
            this.avatarFrame = (AnimView) MathUtils.loadView(R.string.a_6, this.rankView, view, R.id.adt);
            this.svgaView = (GiftEntryView) view.findViewById(R.id.xv);
            // Starts INVISIBLE, the state that setHolderVisible treats as already hidden.
            this.svgaView.setVisibility(View.INVISIBLE);
            this.avatarView = (CircleImageView) view.findViewById(R.id.f4);
            this.vipBadge = (TextView2) view.findViewById(R.id.aro);
            this.medalIcon = (AvatarImageView) MathUtils.loadView(R.string.seat_host, this.vipBadge, view, R.id.vf);
            this.indexView = (TextView2) view.findViewById(R.id.arq);
            this.rankText = (TextView2) view.findViewById(R.id.apl);
            this.auxView = (AnimView) view.findViewById(R.id.dh);
            this.bgView = (TextView2) view.findViewById(R.id.ah0);
            this.flagView = (AvatarImageView) view.findViewById(R.id.px);
            this.levelView = (LevelBadgeView) view.findViewById(R.id.ac7);
            this.badgeIcon = (AvatarImageView) view.findViewById(R.id.r8);
            this.extraIcon = (AvatarImageView) view.findViewById(R.id.te);
        }

        public void setItem(AccountState user) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.item = user;
        }

        /**
         * Positive levels show the icon from LocaleUtils.getBadgeResource; zero or negative levels
         * hide it.
         */
        public void setBadge(int level) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (this.badgeIcon != null) {
                if (level > 0) {
                    this.badgeIcon.setVisibility(View.VISIBLE);
                    this.badgeIcon.setImageResource(LocaleUtils.getBadgeResource(level));
                    return;
                }
                this.badgeIcon.setVisibility(View.GONE);
            }
        }

        /**
         * levelView is reset and the colour goes to rankText. Levels 1 to 6 each get their own
         * colour, 7 and above share one (level 9 matches 7), and 0 or less get the default.
         */
        public void setRankColor(int level) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (this.levelView != null) {
                this.levelView.reset();
                if (level >= 7) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.fm));
                } else if (level == 6) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.g1));
                } else if (level == 5) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.eq));
                } else if (level == 4) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.f3));
                } else if (level == 3) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.e3));
                } else if (level == 2) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.et));
                } else if (level == 1) {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.ec));
                } else {
                    this.rankText.setTextColor(AppRuntime.getColorById(R.color.jw));
                }
            }
        }

        public void scheduleClear() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // clearRunnable fires 1500 ms later unless clearAvatar runs first and removes it.
            this.avatarFrame.postDelayed(this.clearRunnable, 1500L);
        }

        public void clearAvatar() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            ImageLoader.getInstance().clear2(this.avatarFrame);
            // Removing the pending clearRunnable and the frame callback keeps a clear or callback
            // queued for an earlier effect from acting on the reused frame.
            this.avatarFrame.removeCallbacks(this.clearRunnable);
            this.avatarFrame.setCallback(null);
            this.avatarFrame.clearAnimation();
            this.avatarFrame.clear();
            this.avatarFrame.setVisibility(View.GONE);
        }

        public void hideSvga() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.svgaView.setVisibility(View.INVISIBLE);
            // A hide queued by setHolderVisible is removed, so it can't act again once this
            // explicit hide has run.
            this.svgaView.removeCallbacks(this.hideSvgaRunnable);
            this.svgaView.reset();
        }

        public void clearEffect() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // The callback is dropped before clearing, so a mode-1 onFinished can't rebind the
            // effect after it was cleared.
            this.auxView.setCallback(null);
            this.auxView.clear();
            this.auxView.setVisibility(View.GONE);
        }

        public void loadEffect(String url, int mode, boolean locked) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // A config exists only after some locked call; unlocked calls before that load with a
            // null config.
            if (locked && this.effectConfig == null) {
                this.effectConfig = new PathNotifier.Config(null, null, new PathNotifier.Style(null, null, false));
            }
            if (mode == 1) {
                // In mode 1, finishing reruns bindRank for the current item. A whole-seat gift
                // effect is therefore loaded again while its cache entry stays valid, and a load
                // error clears the view.
                this.auxView.setCallback(new AnimStepCallback() {
                    @Override
                    public void onStep(String step) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                    }

                    @Override
                    public void onFinished() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        ItemViewHolder.this.bindRank(ItemViewHolder.this.item);
                    }

                    @Override
                    public void onError() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        ItemViewHolder.this.clearEffect();
                    }

                    @Override
                    public void onStart() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                    }
                });
            } else {
                this.auxView.setCallback(null);
            }
            if (this.effectConfig != null) {
                this.effectConfig.getStyle().setLocked(locked);
            }
            // On low-performance devices the mode is not set; instead the progress is set to 10
            // after 300 ms.
            if (PerfConfig.getInstance().isLowPerformance()) {
                this.auxView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        ItemViewHolder.this.auxView.setProgress(10.0f);
                    }
                }, 300L);
            } else {
                this.auxView.setMode(mode);
            }
            this.auxView.load(url, this.effectConfig);
        }

        public void bindRank(AccountState user) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // A valid cached seat gift wins over the user's badge. Its svgaUrl loads in mode 1 and
            // locked when wholeSeat is set, otherwise in mode -1. Without a gift, a non-empty
            // badgeUrl loads in mode -1, and an empty badge clears the view. Exceptions are
            // swallowed.
            if (user == null) {
                return;
            }
            try {
                String badgeUrl = user.getInfo().badgeUrl;
                SeatGiftInfo cacheItem = RadioRoomPresenter.getCacheManager().getCacheItem(user.getUid());
                if (SeatGiftInfo.isGiftValid(cacheItem)) {
                    String text = cacheItem.gift.svgaUrl;
                    boolean locked = cacheItem.wholeSeat;
                    loadEffect(text, locked ? 1 : -1, locked);
                } else if (TextUtils.isEmpty(badgeUrl)) {
                    clearEffect();
                } else {
                    loadEffect(badgeUrl, -1, false);
                }
            } catch (Exception unused) {
            }
        }
    }

    private void setHolderVisible(ItemViewHolder itemViewHolder, boolean speaking) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // Speaking cancels any queued hide and starts playback only if the view is hidden or
            // stopped, so repeated reports don't restart it. Silence queues a hide 1000 ms later;
            // a speaking report within that second removes it, so brief pauses don't flicker.
            if (speaking) {
                itemViewHolder.svgaView.removeCallbacks(itemViewHolder.hideSvgaRunnable);
                if (itemViewHolder.svgaView.getVisibility() != View.VISIBLE || !itemViewHolder.svgaView.isPlaying()) {
                    itemViewHolder.svgaView.setVisibility(View.VISIBLE);
                    itemViewHolder.svgaView.play();
                    if (this.itemViewType == 8) {
                        itemViewHolder.medalIcon.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                return;
            }
            if (itemViewHolder.svgaView.getVisibility() != View.INVISIBLE) {
                itemViewHolder.svgaView.postDelayed(itemViewHolder.hideSvgaRunnable, 1000L);
                if (this.itemViewType == 8 && itemViewHolder.item != null && itemViewHolder.item.getInfo().flag == 1 && itemViewHolder.item.getInfo().getStatus() == 1) {
                    itemViewHolder.medalIcon.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItem(T holder, int pos) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Holders are reused across rows, so views only some cases show are reset before binding.
        // The three cases are a non-zero slot status, a user present, and no user.
        holder.vipBadge.setVisibility(View.GONE);
        holder.medalIcon.setVisibility(View.GONE);
        holder.rankView.setVisibility(View.GONE);
        AccountState info = getItem(pos);
        // The "x" is drawn as the coin icon; later steps append " 0" or setBadgeText appends the
        // charm value.
        SpannableStringBuilder badgeText = SpannableStringBuilder.valueOf("x");
        final Drawable coinIconCopy = coinIcon.getConstantState().newDrawable();
        coinIconCopy.setBounds(0, 0, coinIcon.getIntrinsicWidth(), coinIcon.getMinimumHeight());
        badgeText.setSpan(new DrawableSpan(coinIconCopy) {
            @Override
            public Drawable getDrawable() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return coinIconCopy;
            }
        }, 0, badgeText.length(), 33);
        View flagView = holder.flagView;
        TextView2 bgView = holder.bgView;
        // The charm view shows only for view type 4 in mode 1. Outside that, the flag view is
        // hidden here too; in mode 1 setBadgeText decides the flag.
        if (itemViewType == 4) {
            if (mode == 1) {
                bgView.setVisibility(View.VISIBLE);
            } else {
                bgView.setVisibility(View.GONE);
                flagView.setVisibility(View.GONE);
            }
        } else {
            bgView.setVisibility(View.GONE);
            flagView.setVisibility(View.GONE);
        }
        if (isRanked(pos)) {
            if (itemViewType == 4) {
                // Position 0 shows the string q2, except for rank types 11 and 12, which use
                // "No.1" like other rows. Position 3 shows "No.4".
                if (pos == 0) {
                    holder.rankText.setText(AppRuntime.getStringById(R.string.q2));
                    if (rankType == 11 || rankType == 12) {
                        holder.rankText.setText("No." + (pos + 1));
                    }
                } else {
                    holder.rankText.setText("No." + (pos + 1));
                }
                bgView.setBackgroundResource(R.drawable.ael);
                holder.indexView.setVisibility(View.GONE);
                holder.setRankColor(0);
                holder.setBadge(0);
            } else if (itemViewType == 8) {
                holder.rankText.setText(String.valueOf(0));
            }
            badgeText.append((CharSequence) " 0");
            bgView.setText(badgeText);
            flagView.setVisibility(View.GONE);
            // Stops every image and effect the holder may still carry from a previous user before
            // loading fallbackIcon.
            ImageLoader.getInstance().clear2(holder.avatarView);
            holder.clearEffect();
            holder.clearAvatar();
            holder.hideSvga();
            ImageLoader.getInstance().load(fallbackIcon, holder.avatarView);
            holder.avatarView.setBorderColor(highlightColor);
        } else if (info != null) {
            if (mode == 1) {
                // With no entry for the uid, setBadgeText shows 0 on the default background.
                setBadgeText(holder, badgeText, volumeInfos.get(info.getUid()));
            }
            holder.avatarView.setBorderColor(normalColor);
            ImageLoader.getInstance().load(info.getInfo().getAvatarUrl(), holder.avatarView);
            if (itemViewType == 4) {
                holder.rankText.setText(info.getNickname(), TextView.BufferType.SPANNABLE);
                holder.indexView.setVisibility(View.VISIBLE);
                int indexIcon;
                // Ranks 500 and 200 show their own icon with empty text. Other users show position
                // plus one on an icon chosen by sex: 1 gets one drawable, any other value the
                // other.
                if (info.getRank() == 500) {
                    holder.indexView.setText("");
                    indexIcon = R.drawable.ra;
                } else if (info.getRank() == 200) {
                    holder.indexView.setText("");
                    indexIcon = R.drawable.a7y;
                } else {
                    holder.indexView.setText("" + (pos + 1));
                    indexIcon = info.getInfo().getSex() == 1 ? R.drawable.aij : R.drawable.aik;
                }
                ImageLoader.getInstance().loadInto(indexIcon, holder.indexView);
                holder.bindRank(info);
                holder.setRankColor(info.getInfo().getLevel());
                holder.setBadge(info.getInfo().getLevel());
            }
            // Only the first row uses vipBadge; other rows show the same choice through medalIcon.
            // In both, flag 1 takes precedence over status 1, and neither leaves the view
            // invisible.
            if (pos == 0 && itemViewType == 4) {
                int flag = info.getInfo().flag;
                TextView2 vipBadge = holder.vipBadge;
                if (flag == 1) {
                    vipBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a1n, 0, 0, 0);
                    vipBadge.setBackgroundResource(R.drawable.adx);
                    vipBadge.setVisibility(View.VISIBLE);
                } else if (info.getInfo().getStatus() == 1) {
                    vipBadge.setVisibility(View.VISIBLE);
                    vipBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a1o, 0, 0, 0);
                    vipBadge.setBackgroundResource(R.drawable.ady);
                } else {
                    vipBadge.setVisibility(View.INVISIBLE);
                }
                vipBadge.setSelected(info.getInfo().getStatus() == 1);
            } else {
                int status = info.getInfo().getStatus();
                if (info.getInfo().flag == 1) {
                    holder.medalIcon.setVisibility(View.VISIBLE);
                    holder.medalIcon.setImageResource(R.drawable.a1n);
                } else if (status == 1) {
                    holder.medalIcon.setVisibility(View.VISIBLE);
                    holder.medalIcon.setImageResource(R.drawable.a1o);
                } else {
                    holder.medalIcon.setVisibility(View.INVISIBLE);
                }
            }
            // A non-zero user status hides the speaking animation on every bind.
            if (info.getInfo().getStatus() != 0) {
                holder.hideSvga();
            }
            // 用户或性别变化时重新加载声波动画
            if (holder.item == null) {
                holder.hideSvga();
                holder.clearAvatar();
                applyEffect(holder.svgaView, info.getInfo().getSex(), info.getInfo().getLevel());
            } else if (holder.item.getUid() != info.getUid()) {
                holder.hideSvga();
                applyEffect(holder.svgaView, info.getInfo().getSex(), info.getInfo().getLevel());
                holder.clearAvatar();
            } else if (holder.item.getInfo().getSex() != info.getInfo().getSex()) {
                holder.hideSvga();
                applyEffect(holder.svgaView, info.getInfo().getSex(), info.getInfo().getLevel());
            }
        } else {
            holder.indexView.setVisibility(View.GONE);
            if (pos == 0) {
                holder.rankText.setText(AppRuntime.getStringById(R.string.q2));
                if (rankType == 11 || rankType == 12) {
                    holder.rankText.setText("No." + (pos + 1));
                }
            } else {
                holder.rankText.setText("No." + (pos + 1));
            }
            // Empty rows take the same title rule as above, zero charm, default colours, no badge
            // and a placeholder avatar.
            bgView.setBackgroundResource(defaultBackground);
            badgeText.append((CharSequence) " 0");
            bgView.setText(badgeText);
            holder.setRankColor(0);
            holder.setBadge(0);
            flagView.setVisibility(View.GONE);
            ImageLoader.getInstance().clear2(holder.avatarView);
            // Types 11 and 12 use topIcon even at position 0; other types use firstIcon there.
            if (rankType == 11 || rankType == 12) {
                ImageLoader.getInstance().load(topIcon, holder.avatarView);
            } else {
                ImageLoader.getInstance().load(pos == 0 ? firstIcon : topIcon, holder.avatarView);
            }
            holder.avatarView.setBorderColor(highlightColor);
            holder.clearAvatar();
            holder.hideSvga();
            holder.clearEffect();
        }
        // Stored after all comparisons above. It is null for empty rows, so the next user bound to
        // this holder reloads the speaking animation.
        holder.setItem(info);
        // A recycled holder may still show extraIcon from a type-11 bind, so other types hide it
        // explicitly.
        if (rankType == 11) {
            holder.extraIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(R.drawable.a9w, holder.extraIcon);
            return;
        }
        holder.extraIcon.setVisibility(View.GONE);
    }

    //给榜单字段添加文字和图片
    public void setBadgeText(ItemViewHolder holder, SpannableStringBuilder builder, UserInfo2 volumeInfo) {
        // Example: charm 120 at level 3 gives "   x 120    " on tier3Background, with the icon
        // drawn over the x. The text is set once before the level check and again only after
        // level-3 padding.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 声明背景资源ID变量
        int background;
        // 判断是否有用户信息
        if (volumeInfo != null) {
            // 将用户信息中的魅力值添加到 builder 中
            builder.append(" ").append(String.valueOf(volumeInfo.charm));
            holder.bgView.setText(builder);
            // 根据用户级别设置背景
            int userLevel = volumeInfo.level;
            background = defaultBackground; // 默认背景
            if (userLevel == 2) {
                // 如果级别是2，使用自定义背景2
                background = tier2Background;
            } else if (userLevel == 3) {
                // 如果级别是3，使用自定义背景3
                background = tier3Background;
                // 在 builder 的开头插入空格
                builder.insert(0, "   ");
                // 在 builder 的末尾添加空格
                builder.append("    ");
                holder.bgView.setText(builder); // 更新文本
            }
            // 设置背景资源
            holder.bgView.setBackgroundResource(background);
            // 获取用户的缓存项
            SeatGiftInfo cacheItem = RadioRoomPresenter.getCacheManager().getCacheItem(volumeInfo.uid);
            // 检查标记、图片 URL 以及缓存项
            if (volumeInfo.max == 1 && !TextUtils.isEmpty(volumeInfo.url) && !SeatGiftInfo.isGiftValid(cacheItem)) {
                holder.flagView.setVisibility(View.VISIBLE);
                if (avatarOptions == null) {
                    // Flipped unless the layout is right-to-left. Built once, so later direction
                    // changes are not picked up.
                    avatarOptions = new ImageOptions.Builder().setFlipped(!LocaleUtils.isRtlLayout()).build();
                }
                ImageLoader.getInstance().loadWithOptions(volumeInfo.url, holder.flagView, avatarOptions);
            } else {
                // 否则隐藏图标视图
                holder.flagView.setVisibility(View.GONE);
            }
        } else {
            // 如果没有用户信息，设置默认魅力值为0
            builder.append(" ").append("0");
            holder.bgView.setText(builder); // 更新文本
            // 使用默认背景
            holder.bgView.setBackgroundResource(defaultBackground);
            // 隐藏图标视图
            holder.flagView.setVisibility(View.GONE);
        }
    }


    private String getSvgaPath(int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Levels 1 to 6 each map to their own asset; 0, negative levels and 7 and above get the
        // default asset.
        switch (level) {
            case 1:
                return "svga/yinbo/hel_yinbo_vip1.svga";
            case 2:
                return "svga/yinbo/hel_yinbo_vip2.svga";
            case 3:
                return "svga/yinbo/hel_yinbo_vip3.svga";
            case 4:
                return "svga/yinbo/hel_yinbo_vip4.svga";
            case 5:
                return "svga/yinbo/hel_yinbo_vip5.svga";
            case 6:
                return "svga/yinbo/hel_yinbo_vip6.svga";
            default:
                return "svga/yinbo/hel_baiyinbo.svga";
        }
    }

    public void applyEffect(GiftEntryView view, int sex, int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // With view type 4 the asset follows the level: level 3 loads the vip3 file and level 8
        // the default one. Otherwise a single fixed asset loads.
        if (itemViewType == 4) {
            view.loadSvga(getSvgaPath(level));
        } else {
            view.loadSvga("svga/yinbo/hel_yu_yin_zhong.svga");
        }
    }




}
