package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import room4.RecommendListLoaderKt;

/**
 * Scrolling to the end of the ranking screen's recommended rooms, or tapping the more button under
 * them, loads their next page.
 */
public final class LoadMoreCallback implements LoadMoreListener, View.OnClickListener {
    public final RankingFragment fragment;

    public LoadMoreCallback(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        RankingViewModel model = RankingFragment.viewModelOf(fragment);
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RecommendListLoaderKt.getRecommendList(false, model, continuation));
    }

    @Override
    public final void onClick(View view) {
        onLoadMore();
    }
}
