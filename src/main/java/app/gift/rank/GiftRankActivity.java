/*
 * Shows a gift ranking for one user. The launcher passes two ids as extras, and onCreate binds the
 * header views and copies the ids into a GiftRankViewModel. It then shows placeholder text, adds
 * the list fragment into the sub-layout and observes the view model's rankData to fill in the gift
 * count line and the viewer's own rank row. The view fields stay null until onCreate binds them,
 * and reading one earlier throws UninitializedPropertyAccessException. Most methods also rewrite
 * the shared static ReadTracker.readCount by dividing it by 13 and taking the bitwise complement;
 * for example, 40 becomes ~3, which is -4.
 */
package app.gift.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;


import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.LoadingDialog;

import unnamed.BaseViewModel;
import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.GiftRankInfo;
import unnamed.GiftRankViewModel;
import unnamed.ImageLoader;
import unnamed.JumpUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TitleBarHelper;
import unnamed.Producer;
import unnamed.SongGiftRankFragment;
import unnamed.RankUser;
import unnamed.ResultCallback3;
import unnamed.ViewModels;
import kotlin.LazyKt;
import androidx.core.util.Pair;

public final class GiftRankActivity extends unnamed.BaseActivity {
    /**
     * Assigned in the static initializer rather than with a constant expression, so it is not a
     * compile-time constant and other classes read the field instead of an inlined value.
     */
    public static final int DEFAULT_MODE;
    /**
     * Each view field is assigned once in onCreate and is null before that; code that reads one
     * checks for null and throws UninitializedPropertyAccessException instead of using it.
     */
    public TextView actionText;
    public TextView charmValueText;
    public TextView userNameText;
    public CircleImageView avatarImage;
    public TextView rankText;
    public TextView giftInfoText;
    public View mySelfRank;

    static {
        DEFAULT_MODE = 0;
    }

    public static final class Launcher {
        /**
         * Puts i under the param_usid extra and i2 under param_uid, and onCreate reads both back
         * with 0 as the default. A null context fails the Kotlin parameter check with an exception
         * before any intent is built.
         */
        public static void start(Context context, int i, int i2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            JumpUtils.safeStartActivity(context, new Intent(context, GiftRankActivity.class).putExtra("param_usid", i).putExtra("param_uid", i2));
        }
    }

    public GiftRankActivity() {
        final class ViewModelProducer extends Lambda implements Producer {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                BaseActivity activity = GiftRankActivity.this;
                activity.getActivity();
                return new LoadingDialog(activity);
            }
        }
        LazyKt.lazy(new ViewModelProducer());
    }

    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewModels.get(this, GiftRankViewModel.class);
    }

    /**
     * Safe only after onCreate has assigned actionText; an earlier call throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    public final TextView getActionText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView = this.actionText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAction");
            throw null;
        }
        return textView;
    }

    /**
     * A null argument is rejected by the Kotlin parameter check with an exception, so this setter
     * never stores null.
     */
    public final void setMySelfRank(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.mySelfRank = view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        // The content view must be set before the lookups below; without it, each findViewById
        // returns null and the following not-null check throws.
        setContentView(R.layout.c7);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each lookup is null-checked and then cast to its widget type, so a missing id or a
        // different widget class in the layout makes onCreate fail at that step.
        View actionView = findViewById(R.id.b5);
        Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(R.id.action)");
        ActionMenuView actionMenuView = (ActionMenuView) actionView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View mySelfRankView = findViewById(R.id.a74);
        Intrinsics.checkNotNullExpressionValue(mySelfRankView, "findViewById(R.id.mySelfRank)");
        setMySelfRank(mySelfRankView);
        View giftInfoView = findViewById(R.id.ao2);
        Intrinsics.checkNotNullExpressionValue(giftInfoView, "findViewById(R.id.tvGiftInfoDesc)");
        TextView giftInfoTextView = (TextView) giftInfoView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.giftInfoText = giftInfoTextView;
        View subLayoutView = findViewById(R.id.ail);
        Intrinsics.checkNotNullExpressionValue(subLayoutView, "findViewById(R.id.subLayout)");
        FrameLayout frameLayout = (FrameLayout) subLayoutView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View rankView = findViewById(R.id.tvRank);
        Intrinsics.checkNotNullExpressionValue(rankView, "findViewById(R.id.tvRank)");
        TextView rankTextView = (TextView) rankView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rankText = rankTextView;
        View avatarView = findViewById(R.id.vc);
        Intrinsics.checkNotNullExpressionValue(avatarView, "findViewById(R.id.ivUserAvatar)");
        CircleImageView circleImageView = (CircleImageView) avatarView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.avatarImage = circleImageView;
        View rankIconView = findViewById(R.id.u5);
        Intrinsics.checkNotNullExpressionValue(rankIconView, "findViewById(R.id.ivRank)");
        ImageView imageView = (ImageView) rankIconView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View userNameView = findViewById(R.id.asm);
        Intrinsics.checkNotNullExpressionValue(userNameView, "findViewById(R.id.tvUserName)");
        TextView userNameTextView = (TextView) userNameView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.userNameText = userNameTextView;
        View charmValueView = findViewById(R.id.ams);
        Intrinsics.checkNotNullExpressionValue(charmValueView, "findViewById(R.id.tvCharmValue)");
        TextView charmValueTextView = (TextView) charmValueView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.charmValueText = charmValueTextView;
        View actionTextView = findViewById(R.id.tvAction);
        Intrinsics.checkNotNullExpressionValue(actionTextView, "findViewById(R.id.tvAction)");
        TextView actionTextView2 = (TextView) actionTextView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.actionText = actionTextView2;
        View arrowView = findViewById(R.id.rh);
        Intrinsics.checkNotNullExpressionValue(arrowView, "findViewById(R.id.ivArrow)");
        ImageView imageView2 = (ImageView) arrowView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View giftListView = findViewById(R.id.a_t);
        Intrinsics.checkNotNullExpressionValue(giftListView, "findViewById(R.id.recyGift)");
        RecyclerView recyclerView = (RecyclerView) giftListView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both ids are copied into the view model before any observer is registered below, so the
        // view model holds them by the time rankData is observed.
        GiftRankViewModel viewModel = (GiftRankViewModel) this.viewModel;
        Intent intent = getIntent();
        Integer zero = 0;
        int intExtra = intent.getIntExtra("param_usid", 0);
        viewModel.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel.usid = intExtra;
        int intExtra2 = getIntent().getIntExtra("param_uid", 0);
        GiftRankViewModel viewModel2 = (GiftRankViewModel) this.viewModel;
        viewModel2.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel2.uid = intExtra2;
        TitleBarHelper.setTitleRes(getToolbar(), this, R.string.sv);
        // When the uid extra equals the signed-in user's uid, the own-rank row is hidden. With the
        // default of 0 it stays visible unless the app's uid is also 0.
        if (intExtra2 == RcApplication.getInstance().getUid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View view = this.mySelfRank;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mySelfRank");
                throw null;
            }
            view.setVisibility(View.GONE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView = this.giftInfoText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGiftInfoDesc");
            throw null;
        }
        // Placeholder until data arrives: the same template that the rankData observer later fills
        // with count and total is filled here with 0 and 0.
        textView.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.nt), zero, zero)));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView2 = this.charmValueText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCharmValue");
            throw null;
        }
        // This placeholder string is the same one the observer falls back to when the reported
        // rank is not positive.
        textView2.setText(RcApplication.getStringRes(R.string.a6r));
        getActionText().setText(RcApplication.getStringRes(R.string.af5));
        getActionText().setTextColor(RcApplication.getAppValue(R.color.hs));
        getActionText().setBackgroundResource(R.drawable.a9j);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView3 = this.rankText;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRank");
            throw null;
        }
        // "- -" stands for an unknown rank, and the observer writes the same text for a rank of 0
        // or below.
        textView3.setText("- -");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        // The fragment is added only on a fresh start. After recreation, the FragmentManager
        // restores the fragment tagged "rank" into its container, and adding it again would stack
        // a second copy.
        if (bundle == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle2 = new Bundle();
            Fragment fragment = new SongGiftRankFragment();
            fragment.setArguments(bundle2);
            // R.id.ail is the same container that was looked up above as the sub-layout
            // FrameLayout.
            transaction.add(R.id.ail, fragment, "rank");
            transaction.commit();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view2 = this.avatarImage;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivUserAvatar");
            throw null;
        }
        view2.setOnClickListener(new ClickDispatcher(this, 18));
        getActionText().setOnClickListener(new ClickRouter(this, 12));
        GiftRankViewModel viewModel3 = (GiftRankViewModel) this.viewModel;
        viewModel3.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // statusData goes to the shared stateless ResultObserver. rankData gets an observer bound
        // to this activity that writes into its views.
        viewModel3.statusData.observe(this, ResultObserver.INSTANCE);
        GiftRankViewModel viewModel4 = (GiftRankViewModel) this.viewModel;
        viewModel4.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel4.rankData.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The payload is a Pair of a result code and a GiftRankInfo; a null pair is
                // ignored, and any other payload type fails the cast.
                Pair pair3 = (Pair) obj;
                ReadTracker.readCount = ~(i / 13);
                if (pair3 != null) {
                    GiftRankInfo info = (GiftRankInfo) pair3.second;
                    GiftRankActivity activity = GiftRankActivity.this;
                    // The gift info line is refreshed whenever info is present, even when the code
                    // is not 0. For example, count 5 and total 20 are formatted into the template.
                    if (info != null) {
                        activity.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        TextView giftInfo = activity.giftInfoText;
                        if (giftInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvGiftInfoDesc");
                            throw null;
                        }
                        giftInfo.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.nt),
                                Integer.valueOf(info.count), Integer.valueOf(info.total))));
                    }
                    Integer code = (Integer) pair3.first;
                    // The own-rank row is filled only for code 0 with a non-null selfRank. In any
                    // other case the placeholders, or values shown earlier, stay as they are.
                    if (code != null && code.intValue() == 0 && info != null) {
                        RankUser selfRank = info.selfRank;
                        if (selfRank != null) {
                            activity.getClass();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            TextView rank = activity.rankText;
                            if (rank == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvRank");
                                throw null;
                            }
                            int position = selfRank.rank;
                            // A positive rank is shown as its number, so 7 becomes "7"; 0 or a
                            // negative rank shows "- -".
                            rank.setText(position > 0 ? String.valueOf(position) : "- -");
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            TextView userName = activity.userNameText;
                            if (userName == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
                                throw null;
                            }
                            userName.setText(selfRank.nickname);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            TextView charmValue = activity.charmValueText;
                            if (charmValue == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvCharmValue");
                                throw null;
                            }
                            // Charm is shown only for a ranked user. Rank 3 with charm 120 formats
                            // 120 into the template, while rank 0 falls back to the placeholder
                            // string set in onCreate.
                            charmValue.setText(selfRank.rank > 0
                                    ? StringUtils.formatSafe(RcApplication.getStringRes(R.string.iy), Integer.valueOf(selfRank.charm))
                                    : RcApplication.getStringRes(R.string.a6r));
                            ImageLoader instance = ImageLoader.getInstance();
                            String avatarUrl = selfRank.avatar;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            CircleImageView avatar = activity.avatarImage;
                            if (avatar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivUserAvatar");
                                throw null;
                            }
                            // The avatar URL is passed to ImageLoader unchanged, together with the
                            // bound avatar view.
                            instance.loadInto(avatarUrl, avatar);
                        }
                    }
                }
            }
        });
    }
}
