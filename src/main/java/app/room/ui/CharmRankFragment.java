/*
 * Shows a room's charm ranking as a dialog. The outer fragment inflates its layout and draws a
 * thin divider along the bottom of the R.id.mj container. If that container is still empty, it
 * adds a nested list fragment there, passing the "param_uid" argument on. The nested fragment's
 * presenter copies that uid into touid and pages rank entries from the server action
 * room.getRoomCharmRank, keyed by uid, current room id and page number, handing each reply to
 * CharmLoadCallback. The adapter binds each ranked user into a row, while the header shows the
 * target user's avatar and nick from UserCache and the seat score from the radio room's seat map.
 */
package app.room.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.radio.RadioRoomPresenter;

import app.bottle.StringUtils;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.im.UserInfo2;

import app.widget3.IconTextView;

import app.widget4.PlaceholderView;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.BaseDialogFragment;
import unnamed.BundleUtils;
import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.ItemClickHandler;
import unnamed.ItemViewHolder;
import kotlin.jvm.internal.Lambda;
import unnamed.OnItemClickListener;
import unnamed.PagedLoader;
import unnamed.Presenter;
import unnamed.Producer;
import unnamed.RecyclerAdapter;
import unnamed.RefreshListFragment;
import unnamed.SeatRank;
import unnamed.UserCache;
import unnamed.UserInfo3;
import unnamed.UserInfoCallback;
import unnamed.ViewClickListener;
import unnamed.ViewHelpers;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CharmRankFragment extends BaseDialogFragment {
    public static final int ZERO = 0;

    public boolean showTitle() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.of, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // The container lookup can return null for a layout without that id, so the divider is
        // added only when it is found.
        FrameLayout parent = (FrameLayout) view.findViewById(R.id.mj);
        if(parent != null) {
            // The divider spans the full width, is Dimens.spacing tall and is pinned to the
            // container's bottom edge by gravity, so it overlays whatever else the container
            // holds.
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Dimens.spacing);
            ll.gravity = Gravity.BOTTOM;
            View lineView = new View(parent.getContext());
            lineView.setBackgroundColor(RcApplication.getAppValue(R.color.hs));
            parent.addView(lineView, ll);
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // uid stays 0 without arguments; Bundle.getInt also yields 0 when the key is missing, so a
        // missing uid and uid 0 look the same downstream.
        int uid = 0;
        Bundle args = getArguments();
        if(args != null) {
            uid = args.getInt("param_uid");
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The child gets a new bundle holding only "param_uid", built from the value read above;
        // the outer arguments themselves are not handed down.
        args = BundleUtils.ofInt("param_uid", uid);
        Fragment fragment = new CharmRankDetailFragment();
        fragment.setArguments(args);
        // When the child fragment manager already holds a fragment in this container, such as one
        // restored from saved state, no second copy is added. The transaction is committed either
        // way, empty in that case.
        if(fm.findFragmentById(R.id.mj) == null) {
            transaction.add(R.id.mj, fragment, null);
        }
        transaction.commit();
    }

    /**
     * Paging loader for one target user's charm ranking in one room; touid must be set before the
     * first load, or requests go out with touid 0.
     */
    public static final class CharmRankViewModel extends PagedLoader<UserInfo3.RankedUser> {
        public int touid;
        /**
         * Read once when the loader is constructed, so a later room change is not seen by this
         * instance.
         */
        public final int roomId = RadioRoomPresenter.getInstance().getRoomId();

        @Override
        public void load(int pageNo, boolean refresh) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int uid = this.touid;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Starts from the common action parameters and adds target, room and page; for example
            // touid 5 in room 12 asking for page 2 sends touid=5, rid=12, page=2.
            HashMap<String, Object> params = ApiParams.buildActionParams("room.getRoomCharmRank");
            params.put("touid", uid);
            params.put("rid", this.roomId);
            params.put("page", pageNo);
            // The callback receives the loader, the refresh flag and the page number, so the reply
            // can be applied to the page that was asked for.
            HttpClient.post(params, new CharmLoadCallback(this, refresh, pageNo));
        }
    }

    /**
     * Each header view is held in a Lazy whose finder runs on the first getValue() and whose
     * result is kept from then on. Because the finders call requireView(), none of these fields
     * may be read before onCreateView has returned a view.
     */
    public static final class CharmRankDetailFragment extends RefreshListFragment<UserInfo3.RankedUser, CharmRankViewModel> {
        public static final int ZERO = 0;
        public final Lazy ivTopBg;
        public final Lazy ivAvatar;
        public final Lazy tvName;
        public final Lazy tvValue;
        public final Lazy tvTitle;

        {
            this.ivTopBg = LazyKt.lazy(new TopBgFinder());
            this.ivAvatar = LazyKt.lazy(new AvatarFinder());
            this.tvName = LazyKt.lazy(new NameFinder());
            this.tvValue = LazyKt.lazy(new ValueFinder());
            this.tvTitle = LazyKt.lazy(new TitleFinder());
        }

        /**
         * Looks up the top background image in the fragment's root view; requireView() throws
         * IllegalStateException when no view exists yet or it was destroyed.
         */
        private final class TopBgFinder extends Lambda implements Producer {
            TopBgFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (ImageView) CharmRankDetailFragment.this.requireView().findViewById(R.id.v6);
            }
        }

        /**
         * Same lookup pattern as TopBgFinder, for the circular avatar in the header.
         */
        private final class AvatarFinder extends Lambda implements Producer {
            AvatarFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (CircleImageView) CharmRankDetailFragment.this.requireView().findViewById(R.id.rj);
            }
        }

        /**
         * Same lookup pattern, for the name text in the header.
         */
        private final class NameFinder extends Lambda implements Producer {
            NameFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (TextView) CharmRankDetailFragment.this.requireView().findViewById(R.id.apl);
            }
        }

        /**
         * Same lookup pattern, for the icon text that shows the seat score.
         */
        private final class ValueFinder extends Lambda implements Producer {
            ValueFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (IconTextView) CharmRankDetailFragment.this.requireView().findViewById(R.id.asp);
            }
        }

        /**
         * Same lookup pattern, for the header title text.
         */
        private final class TitleFinder extends Lambda implements Producer {
            TitleFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (TextView) CharmRankDetailFragment.this.requireView().findViewById(R.id.as8);
            }
        }

        @Nullable
        @Override
        public Presenter createPresenter() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // touid is set only when arguments exist, and otherwise keeps its default.
            CharmRankViewModel viewModel = new CharmRankViewModel();
            Bundle args = getArguments();
            if(args != null) {
                int uid = args.getInt("param_uid");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewModel.touid = uid;
            }
            return viewModel;
        }

        @Override
        public RecyclerAdapter<UserInfo3.RankedUser, ItemViewHolder> createAdapter() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Row clicks are routed through an OnItemClickListener that holds this fragment.
            RecyclerAdapter<UserInfo3.RankedUser, ItemViewHolder> adapter = new CharmRankAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener(this, 0));
            return adapter;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return inflater.inflate(R.layout.ld, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.onViewCreated(view, savedInstanceState);
            ImageLoader imageLoader = ImageLoader.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The top background always gets the same drawable resource, regardless of user or
            // room.
            imageLoader.loadInto(R.drawable.nb, (ImageView) this.ivTopBg.getValue());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((CircleImageView) this.ivAvatar.getValue()).setOnClickListener(new ViewClickListener(this, 4));

            // header is the PlaceholderView shown by the base list fragment. Only when its parent
            // is a FrameLayout is it moved to the top-start corner, with start margin
            // Dimens.startMargin and top margin Dimens.spacing; any other parent type leaves its
            // layout unchanged.
            ViewGroup.LayoutParams layoutParams = this.header.getLayoutParams();
            FrameLayout.LayoutParams placeviewLp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
            if(null != placeviewLp) {
                placeviewLp.gravity = Gravity.START | Gravity.TOP;
                placeviewLp.setMarginStart(Dimens.startMargin);
                placeviewLp.topMargin = Dimens.spacing;
                this.header.setLayoutParams(placeviewLp);
            }

            PlaceholderView placeholderView = this.header;
            if(placeholderView != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The cast assumes the placeholder's text view sits in a LinearLayout; a failed
                // cast or any other exception is caught and ignored, so the placeholder text
                // simply keeps its default alignment.
                try {
                    TextView textView = placeholderView.textView;
                    if(textView != null) {
                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        lp2.gravity = Gravity.START | Gravity.TOP;
                        textView = placeholderView.textView;
                        textView.setLayoutParams(lp2);
                    }
                } catch (Exception ignore)  {
                }
            }

            placeholderView = this.header;
            if(placeholderView != null) {
                String text = RcApplication.getStringRes(R.string.x5);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The text is stored in messageText as well as set on the view, so the
                // placeholder's own field matches what is displayed.
                placeholderView.messageText = text;
                placeholderView.textView.setText(text);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TextView) this.tvTitle.getValue()).setText(RcApplication.getStringRes(R.string.x4));

            // getUserInfo returns what the cache holds now, which may be null, and receives a
            // UserInfoCallback bound to this fragment. The header is filled at once from that
            // value; updateUserInfo ignores a null result.
            UserCache userCache = UserCache.getInstance();
            CharmRankViewModel viewModel = this.presenter;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            UserInfo2 userInfo = userCache.getUserInfo(viewModel.touid, new UserInfoCallback(this), "");
            updateUserInfo(userInfo);
        }

        /**
         * Fills the header only for non-null info while isActive() holds. The score is set only
         * when the radio room's seat map has an entry for this uid; otherwise the value view keeps
         * whatever text it had.
         */
        public void updateUserInfo(@Nullable UserInfo2 userInfo) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (userInfo != null && isActive()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ImageLoader.getInstance().loadInto(userInfo.avatar, (CircleImageView) this.ivAvatar.getValue());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ((TextView) this.tvName.getValue()).setText(userInfo.nick);
                // The seat map is keyed by int uid, so the string uid is parsed with
                // Integer.parseInt; a non-numeric uid throws NumberFormatException here.
                SeatRank seatRank = RadioRoomPresenter.getInstance().seatInfos.get(Integer.parseInt(userInfo.uid));
                if(seatRank != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    IconTextView tvTotal = (IconTextView) this.tvValue.getValue();
                    tvTotal.setText(String.valueOf(seatRank.score));
                }
            }
        }
    }

    /**
     * Binds UserInfo3.RankedUser items to rows and attaches an avatar click handler to each new
     * row.
     */
    public static final class CharmRankAdapter extends RecyclerAdapter {
        @Override
        public void bindItem(RecyclerView.ViewHolder viewHolder2, Object o) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder holder = (ItemViewHolder) viewHolder2;
            UserInfo3.RankedUser item = (UserInfo3.RankedUser) o;
            // A null item leaves the row's views exactly as they were bound before.
            if(item != null) {
                ImageLoader.getInstance().loadInto(item.avatar, (ImageView) holder.findView(R.id.rj));
                holder.setText(R.id.apl, item.nick);
                // The charm value is shown through StringUtils.formatCountK rather than as the raw
                // number.
                holder.setText(R.id.asp, StringUtils.formatCountK(item.value));
                // The rank text is capped through formatCapped with 99. Its colour depends only on
                // the rank: 1, 2 and 3 each get their own colour, and every other value, including
                // 0 or ranks above 99, shares the default colour.
                holder.setText(R.id.aql, StringUtils.formatCapped(item.ranking, 99));
                switch(item.ranking) {
                    case 1: {
                        holder.setTextColor(R.id.aql, R.color.fo);
                        break;
                    }
                    case 2: {
                        holder.setTextColor(R.id.aql, R.color.e_);
                        break;
                    }
                    case 3: {
                        holder.setTextColor(R.id.aql, R.color.ex);
                        break;
                    }
                    default:
                        holder.setTextColor(R.id.aql, R.color.er);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Inflates the row layout into parent. The avatar view gets an ItemClickHandler that
            // holds both this adapter and the new holder, so the click can be tied back to the
            // row.
            ItemViewHolder viewHolder = ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.ng);
            viewHolder.setOnClickListener(R.id.rj, new ItemClickHandler(this, viewHolder, 1));
            return viewHolder;
        }
    }
}
