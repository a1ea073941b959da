/*
 * Receives the loaded banner list and gives it to the view model's banner adapter, if there is
 * one. It then sets the carousel's visibility from the list.
 */
package unnamed;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the loaded banners in the ranking screen's carousel, which is hidden while there are none.
 */
public final class BannerDataObserver extends Lambda implements Function1 {
    public final RankingFragment fragment;

    public BannerDataObserver(RankingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        List<BannerItem> list = (List<BannerItem>) object;
        // A null adapter skips only the item update; the visibility below is still set.
        BannerAdapter adapter = RankingFragment.viewModelOf(fragment).bannerAdapter;
        if (adapter != null) {
            adapter.setItems((List) list);
        }
        // GONE for a null or empty list, so no space is kept for it; otherwise VISIBLE.
        RankingFragment.bindingOf(fragment).bannerView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
