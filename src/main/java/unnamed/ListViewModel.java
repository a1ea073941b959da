/*
 * Paged list view model: loadData launches a coroutine in the view model's scope that runs
 * SupporterPageLoaderKt.loadData with the refresh flag and this model; the coroutine is cancelled
 * with that scope. The paging fields and the events holder are plain public state.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

import app.visitor2.SupporterPageLoaderKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListViewModel extends BaseViewModel {
    public boolean loading;
    public int pageSize;
    public int selectedIndex;
    public int total;
    public final LiveDataBase<RankListResponse> events = new LiveDataBase<>();
    /**
     * Paging starts at 1, not 0.
     */
    public int page = 1;

    /** Asks for the first page again (refresh) or for the next one, in this model's scope. */
    public final void loadData(boolean refresh) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SupporterPageLoaderKt.loadData(refresh, this, continuation));
    }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    /**
     * The uid is stored in selectedIndex.
     */
    public void setToUid(int toUid) { selectedIndex = toUid; }
}
