/*
 * Pushes a list it receives into the ranking fragment's banner. The view model's adapter gets the
 * converted list, the banner jumps to position 1, and the banner is hidden when the list is empty.
 * It runs as a one-argument Kotlin function and returns Unit.
 */
package unnamed;

import android.view.View;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import app.common.ReadTracker;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerDataHandler extends Lambda implements Function1 {

    public final RankingFragment fragment;

    public BannerDataHandler(RankingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        int index = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) object;
        ReadTracker.readCount = ~(index / 13);
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // The adapter receives the list converted by CollectionUtils.toList, while the emptiness
        // check below uses the original list.
        List list2 = CollectionUtils.toList(list);
        RankingFragment rankingFragment = this.fragment;
        RankingViewModel controller = RankingFragment.viewModelOf(rankingFragment);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BannerAdapter adapter = controller.rankingAdapter;
        // With no adapter yet the data is dropped, but the banner position and visibility are
        // still updated.
        if (adapter != null) {
            adapter.setDatas(list2);
        }
        RankingBinding binding = RankingFragment.bindingOf(rankingFragment);
        // The binding is read fresh each time. When it is null, a Kotlin uninitialized-property
        // error naming "viewBinding" is thrown rather than a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Banner banner = binding.banner;
        // Resets to position 1 without animation each time new data arrives.
        banner.setCurrentItem(1, false);
        RankingBinding binding2 = RankingFragment.bindingOf(rankingFragment);
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // An empty list gives View.GONE, so the banner takes no space, and one or more items give
        // VISIBLE.
        binding2.banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
