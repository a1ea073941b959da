/*
 * Observer that renders a ranked user list into TopRankFragment. Users ranked below 4 fill the
 * three podium slots of the fragment's view binding, and everyone else becomes the item list of
 * the view model's adapter. The empty view is shown only when the list itself is empty. Each
 * binding access throws UninitializedPropertyAccessException while viewBinding is unset, so this
 * must run after the fragment's view is bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import kotlin.jvm.internal.Lambda;
import model.BaseUser;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.common.ReadTracker;
import app.widget3.UserBadgeView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopRankBinder extends Lambda implements Function1 {
    public final TopRankFragment fragment;

    public TopRankBinder(TopRankFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) obj;
        ReadTracker.readCount = ~(tracked / 13);
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        // Visibility 0 is VISIBLE and 8 is GONE, so the empty view tracks whether any user arrived
        // at all, not whether the lower list has entries.
        if (size == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TopRankBinding binding = this.fragment.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding.emptyView.setVisibility(0);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TopRankBinding binding = this.fragment.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding.emptyView.setVisibility(8);
        }
        // Each user goes to exactly one place: a rank below 4 goes to a podium slot, and any other
        // rank goes to arrayList in list order.
        for (User user : (List<User>) list) {
            if (user.getRank() < 4) {
                int rank = user.getRank();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.fragment.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TopRankBinding binding = this.fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // The slot views start as the top-1 set and are swapped only for rank 2 or 3. Any
                // other rank below 4, including 1, 0 or a negative rank, lands in the top-1 slot;
                // if ranks 1 and 0 both arrive, the later user overwrites the earlier one.
                View view = binding.top1Container;
                Intrinsics.checkNotNullExpressionValue(view, "");
                ImageView imageView = binding.top1Portrait;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivTop1Portrait");
                TextView textView = binding.top1Name;
                Intrinsics.checkNotNullExpressionValue(textView, "");
                UserBadgeView userBadgeView = binding.top1Badge;
                Intrinsics.checkNotNullExpressionValue(userBadgeView, "");
                TextView textView2 = binding.top1Value;
                Intrinsics.checkNotNullExpressionValue(textView2, "");
                ImageView imageView2 = binding.top1Icon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "");
                ShimmerFrameLayout shimmerContainer = binding.top1Shimmer;
                Intrinsics.checkNotNullExpressionValue(shimmerContainer, "shimmerTop1");
                if (rank == 2) {
                    view = binding.top2Container;
                    Intrinsics.checkNotNullExpressionValue(view, "");
                    imageView = binding.top2Portrait;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivTop2Portrait");
                    textView = binding.top2Name;
                    Intrinsics.checkNotNullExpressionValue(textView, "");
                    userBadgeView = binding.top2Badge;
                    Intrinsics.checkNotNullExpressionValue(userBadgeView, "");
                    textView2 = binding.top2Value;
                    Intrinsics.checkNotNullExpressionValue(textView2, "");
                    imageView2 = binding.top2Icon;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "");
                    shimmerContainer = binding.top2Shimmer;
                    Intrinsics.checkNotNullExpressionValue(shimmerContainer, "shimmerTop2");
                } else if (rank == 3) {
                    view = binding.top3Container;
                    Intrinsics.checkNotNullExpressionValue(view, "");
                    imageView = binding.top3Portrait;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivTop3Portrait");
                    textView = binding.top3Name;
                    Intrinsics.checkNotNullExpressionValue(textView, "");
                    userBadgeView = binding.top3Badge;
                    Intrinsics.checkNotNullExpressionValue(userBadgeView, "");
                    textView2 = binding.top3Value;
                    Intrinsics.checkNotNullExpressionValue(textView2, "");
                    imageView2 = binding.top3Icon;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "");
                    shimmerContainer = binding.top3Shimmer;
                    Intrinsics.checkNotNullExpressionValue(shimmerContainer, "shimmerTop3");
                }
                ImageView imageView3 = imageView2;
                UserBadgeView userBadgeView2 = userBadgeView;
                // Every filled slot gets the same background and value icon. The avatar is loaded
                // with R.drawable.p7 as its default image and without a fixed size.
                view.setBackgroundResource(R.drawable.ac_);
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.defaultImage(R.drawable.p7);
                builder.setFixedSize(false);
                ImageOptions options = builder.build();
                ImageLoader.getInstance().loadIntoWithOptions(user.avatar, imageView, options);
                // The noble level drives both the shimmer style around the slot and the VIP level
                // on the badge.
                StyleHelper.applyLevelStyle(user.nobleLevel, shimmerContainer);
                textView.setText(user.nick);
                imageView3.setImageResource(R.drawable.a35);
                // The value text is the user's bean count, formatted by CacheUtils.formatCount.
                textView2.setText(CacheUtils.formatCount(user.getBeans()));
                userBadgeView2.setVisibility(0);
                userBadgeView2.setCharmLevel(user.charmLv);
                userBadgeView2.setWealthLevel(user.wealthLv);
                userBadgeView2.setVipLevel(user.nobleLevel);
                userBadgeView2.setWearItems(user.medals);
                // refresh runs once, after all the level and medal setters have been applied.
                userBadgeView2.refresh();
                // The six slot views and a TopRankClick for this user are handed to
                // ViewsClickBinder; the resulting object is not kept.
                new ViewsClickBinder(ArrayHelper.toList(new View[]{view, imageView, textView, imageView3, textView2, userBadgeView2}), new TopRankClick(this.fragment, user));
            } else {
                arrayList.add(user);
            }
        }
        // the list below the podium always gets at least one (empty) entry
        if (arrayList.isEmpty()) {
            BaseUser placeholder = new User();
            placeholder.key = "";
            arrayList.add(placeholder);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If the view model has no adapter yet, the lower list from this update is dropped.
        RecyclerAdapter recyclerAdapter = ((PagedViewModel) this.fragment.viewModel).getAdapter();
        if (recyclerAdapter != null) {
            recyclerAdapter.setItems(arrayList);
        }
        return Unit.INSTANCE;
    }
}
