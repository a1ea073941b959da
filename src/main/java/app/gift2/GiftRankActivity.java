/*
 * Shows the gift ranking for one user, together with an owner rank row. Companion.start puts its
 * two ids into the Intent as "param_usid" and "param_uid". onCreate binds the views, copies both
 * ids into the GiftRankViewModel, writes placeholder texts, embeds GiftRankFragment and subscribes
 * to the view model's rank list and gift info. The gift-info observer then rewrites the summary
 * and, when the status is 0, the owner row. View fields are filled by initViews and read through
 * getters that throw while a field is empty, so initViews must run before any getter.
 */
package app.gift2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.bind.ProfileActivity;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.widget4.CircleBorderImageView;

import com.ysl.talk.R;

import unnamed.JumpUtils;
import unnamed.BaseViewModel;
import kotlin.jvm.functions.Function0;
import unnamed.GiftRankFragment;
import unnamed.GiftRankInfo;
import unnamed.GiftRankItem;
import unnamed.GiftRankViewModel;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import unnamed.LoadingDialog;
import unnamed.LocaleUtils;
import unnamed.ResultPair;
import unnamed.ViewModelActivity;
import unnamed.ViewModelUtils;
import androidx.lifecycle.Observer;

/**
 * viewModel is inherited from ViewModelActivity and is cast to GiftRankViewModel throughout this
 * class; provideViewModel returns an instance of that type.
 */
public final class GiftRankActivity extends ViewModelActivity {

    public static final Companion companion = new Companion();
    /**
     * Each view field stays null until its setter runs from initViews; the getters turn a null
     * read into an uninitialized-property exception.
     */
    public CircleBorderImageView ivUserAvatar;
    public TextView2 tvAction;
    public TextView2 tvCharmValue;
    public View mySelfRank;
    public TextView2 tvGiftInfoDesc;
    public TextView2 tvRank;
    public TextView2 tvUserName;

    public GiftRankActivity() {
        // Zero-argument Kotlin function: super(0) records its arity, and invoke returns a
        // LoadingDialog built for getActivity().
        final class LoadingDialogFactory extends Lambda implements Function0 {
            public LoadingDialogFactory() {
                super(0);
            }

            /**
             * Creates a new dialog on every call; any caching belongs to the Lazy wrapper that
             * receives this factory.
             */
            public final LoadingDialog create() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return new LoadingDialog(GiftRankActivity.this.getActivity());
            }

            @Override
            public Object invoke() {
                // Generic Function0 entry point that returns create's dialog typed as Object.
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return create();
            }
        }
        LazyKt.lazy(new LoadingDialogFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById call there
        // depends on it.
        setContentView(R.layout.c1);
        // Must come before every getter call below; a getter reached first throws instead of
        // returning null.
        initViews();

        ((GiftRankViewModel) viewModel).setUsid(getIntent().getIntExtra("param_usid", 0));
        // Both extras fall back to 0 when absent; uid is also kept locally for the self check
        // below.
        int uid = getIntent().getIntExtra("param_uid", 0);
        ((GiftRankViewModel) viewModel).setUid(uid);

        setupToolbar(R.string.oe, true);
        // Hides the mySelfRank row when the page's uid equals AppRuntime's uid. With 1001 and 1001
        // the row is GONE; with 1001 and 1002 it keeps its layout visibility.
        if (uid == AppRuntime.getInstance().getUid()) {
            getMySelfRank().setVisibility(View.GONE);
        }
        // Placeholder summary: string lf is formatted with 0 and 0 and then parsed as HTML. The
        // gift-info observer later fills the same template with giftCount and giftValue.
        getTvGiftInfoDesc().setText(Html.fromHtml(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.lf), Integer.valueOf(0), Integer.valueOf(0))));
        // yv is the charm text for an unranked owner; the observer falls back to it when the owner
        // rank is 0 or below.
        getTvCharmValue().setText(AppRuntime.getStringById(R.string.yv));
        getTvAction().setText(AppRuntime.getStringById(R.string.a74));
        getTvAction().setTextColor(AppRuntime.getColorById(R.color.ie));
        getTvAction().setBackgroundResource(R.drawable.acj);
        // The same "- -" placeholder the observer shows for a non-positive rank.
        getTvRank().setText("- -");
        // Attaches GiftRankFragment.companion.newInstance() under the tag "rank" with id R.id.adk,
        // the same container initViews stores as the sub layout.
        getSupportFragmentManager().o().r(R.id.adk, GiftRankFragment.companion.newInstance(), "rank").i();

        // Avatar taps open the profile of AppRuntime's uid, which is not necessarily the uid this
        // page was started with.
        getIvUserAvatar().setOnClickListener(view -> openOwnProfile(GiftRankActivity.this, view));

        // Action taps go through refreshRank, which sends Boolean.TRUE to the view model's action
        // event.
        getTvAction().setOnClickListener(view -> refreshRank(GiftRankActivity.this, view));

        ((GiftRankViewModel) viewModel).getRankList().g(GiftRankActivity.this, GiftRankObserver.INSTANCE);
        ((GiftRankViewModel) viewModel).getGiftInfo().g(GiftRankActivity.this, new Observer() {
            // Receives a (status, info) pair. The summary updates whenever info is non-null,
            // whatever the status; the owner row updates only when the status is 0 and owner_rank
            // is non-null. For example, (1, info with giftCount 5 and giftValue 200) rewrites only
            // the summary, with 5 and 200.
            public final void onChanged(ResultPair<Integer, GiftRankInfo> pair) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (pair != null) {
                    GiftRankInfo result = pair.second;
                    if (result != null) {
                        Intrinsics.checkNotNullExpressionValue(result, "second");
                        getTvGiftInfoDesc().setText(Html.fromHtml(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.lf), Integer.valueOf(result.giftCount), Integer.valueOf(result.giftValue))));
                    }
                    Integer integer = pair.first;
                    // The null check comes first because comparing a null Integer with 0 would
                    // unbox it and throw.
                    if (integer != null && integer == 0) {
                        GiftRankInfo owner = pair.second;
                        if (owner != null) {
                            GiftRankItem ownerRank = owner.owner_rank;
                            if (ownerRank != null) {
                                Intrinsics.checkNotNullExpressionValue(ownerRank, "owner_rank");
                                // A rank of 3 shows "3"; a rank of 0 or below shows "- -".
                                getTvRank().setText(ownerRank.rank > 0 ? String.valueOf(ownerRank.rank) : "- -");
                                getTvUserName().setText(ownerRank.nickname);
                                // Template i7 is used only for a positive rank, so rank 3 with
                                // charm 450 formats 450. Otherwise the label falls back to yv.
                                getTvCharmValue().setText(ownerRank.rank > 0 ? LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.i7), Integer.valueOf(ownerRank.charm)) : AppRuntime.getStringById(R.string.yv));
                                // Hands ownerRank.avatar and the avatar view to the shared
                                // ImageLoader.
                                ImageLoader.getInstance().load(ownerRank.avatar, getIvUserAvatar());
                            }
                        }
                    }
                }
            }

            // Untyped variant of onChanged: casts the value to ResultPair and forwards it, so a
            // value of any other type fails with ClassCastException.
            @Override
            public void b(Object value) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onChanged((ResultPair<Integer, GiftRankInfo>) value);
            }
        });
    }

    /**
     * Looks up each view in the inflated layout and passes it to its setter.
     * checkNotNullExpressionValue throws if an id is absent, and each cast assumes the layout's
     * view type, so any change to the layout needs a matching change here.
     */
    private final void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View findViewById = findViewById(R.id.b5);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.action)");
        setActionMenu((ActionMenuView) findViewById);
        View findViewById2 = findViewById(R.id.a3p);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.mySelfRank)");
        setMySelfRank(findViewById2);
        View findViewById3 = findViewById(R.id.aho);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tvGiftInfoDesc)");
        setTvGiftInfoDesc((TextView2) findViewById3);
        View findViewById4 = findViewById(R.id.adk);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.subLayout)");
        setSubLayout((FrameLayout) findViewById4);
        View findViewById5 = findViewById(R.id.tvRank);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tvRank)");
        setTvRank((TextView2) findViewById5);
        View findViewById6 = findViewById(R.id.sj);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.ivUserAvatar)");
        setIvUserAvatar((CircleBorderImageView) findViewById6);
        View findViewById7 = findViewById(R.id.ri);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.ivRank)");
        setRankIcon((AvatarImageView) findViewById7);
        View findViewById8 = findViewById(R.id.al1);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.tvUserName)");
        setTvUserName((TextView2) findViewById8);
        View findViewById9 = findViewById(R.id.agr);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.tvCharmValue)");
        setTvCharmValue((TextView2) findViewById9);
        View findViewById10 = findViewById(R.id.ag_);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.tvAction)");
        setTvAction((TextView2) findViewById10);
        View findViewById11 = findViewById(R.id.pc);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.ivArrow)");
        setArrowIcon((AvatarImageView) findViewById11);
        View findViewById12 = findViewById(R.id.a7f);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.recyGift)");
        setRecyGift((RecyclerView) findViewById12);
    }

    /**
     * Static click target for the avatar lambda: the clicked view is ignored, and activity must be
     * non-null.
     */
    private static final void openOwnProfile(GiftRankActivity activity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProfileActivity.companion.start(activity.getActivity(), AppRuntime.getInstance().getUid());
    }

    /**
     * Static click target for the action label: activity must be non-null, and the view is
     * ignored.
     */
    private static final void refreshRank(GiftRankActivity activity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((GiftRankViewModel) activity.viewModel).getActionEvent().m(Boolean.TRUE);
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException if read before initViews has stored the view; the trailing null
     * is never reached on that path.
     */
    public final CircleBorderImageView getIvUserAvatar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CircleBorderImageView avatarView = this.ivUserAvatar;
        if (avatarView != null) {
            return avatarView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivUserAvatar");
        return null;
    }

    /**
     * Same guard as getIvUserAvatar: returns tvRank or throws with that name.
     */
    public final TextView2 getTvRank() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = this.tvRank;
        if (textView2 != null) {
            return textView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvRank");
        return null;
    }

    public final TextView2 getTvUserName() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = this.tvUserName;
        if (textView2 != null) {
            return textView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
        return null;
    }

    /**
     * Fetches the view model through ViewModelUtils, passing this activity, and narrows it to
     * GiftRankViewModel; checkNotNullExpressionValue throws if the result is null.
     */
    public GiftRankViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BaseViewModel viewModel = ViewModelUtils.getViewModel(this, GiftRankViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(this, CFZ::class.java)");
        return (GiftRankViewModel) viewModel;
    }

    @Override
    public BaseViewModel provideViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createViewModel();
    }

    public final TextView2 getTvCharmValue() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = this.tvCharmValue;
        if (textView2 != null) {
            return textView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvCharmValue");
        return null;
    }

    public final TextView2 getTvAction() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = this.tvAction;
        if (textView2 != null) {
            return textView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvAction");
        return null;
    }

    /**
     * onCreate reads this only after initViews, so the guard does not fire there.
     */
    public final View getMySelfRank() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View view = this.mySelfRank;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mySelfRank");
        return null;
    }

    public final TextView2 getTvGiftInfoDesc() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TextView2 textView2 = this.tvGiftInfoDesc;
        if (textView2 != null) {
            return textView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvGiftInfoDesc");
        return null;
    }

    public static final class Companion {

        /**
         * groupId travels as "param_usid" and matchId as "param_uid". onCreate reads both back
         * with a default of 0, so omitting a value cannot be told apart from passing 0.
         */
        public final void start(Context context, int groupId, int matchId) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GiftRankActivity.class)
                    .putExtra("param_usid", groupId)
                    .putExtra("param_uid", matchId);
            JumpUtils.safeStartActivity(context, intent);
        }

        private Companion() {
        }
    }

    public final void setActionMenu(ActionMenuView actionMenuView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(actionMenuView, "<set-?>");
    }

    public final void setArrowIcon(AvatarImageView avatarImageView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(avatarImageView, "<set-?>");
    }

    /**
     * Setters reject null through Intrinsics before storing, so a field set this way is never null
     * afterwards.
     */
    public final void setIvUserAvatar(CircleBorderImageView avatarView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(avatarView, "<set-?>");
        this.ivUserAvatar = avatarView;
    }

    public final void setMySelfRank(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.mySelfRank = view;
    }

    public final void setRankIcon(AvatarImageView avatarImageView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(avatarImageView, "<set-?>");
    }

    public final void setRecyGift(RecyclerView recyclerView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
    }

    public final void setSubLayout(FrameLayout frameLayout) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
    }

    public final void setTvAction(TextView2 textView2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        this.tvAction = textView2;
    }

    public final void setTvCharmValue(TextView2 textView2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        this.tvCharmValue = textView2;
    }

    public final void setTvGiftInfoDesc(TextView2 textView2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        this.tvGiftInfoDesc = textView2;
    }

    public final void setTvRank(TextView2 textView2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        this.tvRank = textView2;
    }

    public final void setTvUserName(TextView2 textView2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(textView2, "<set-?>");
        this.tvUserName = textView2;
    }

}
