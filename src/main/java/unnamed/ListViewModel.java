package unnamed;

import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {
    public boolean loading;
    public int pageSize;
    public int selectedIndex;
    public int total;
    public final LiveDataBase<RankListResponse> events = new LiveDataBase<>();
    /**
     * Paging starts at 1, not 0.
     */
    public int page = 1;
}
