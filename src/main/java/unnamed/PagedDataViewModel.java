/*
 * List holder for room users. Each call requests one page of song gift rankings, and the results
 * are published through LiveData. loadDatas sends the request with a callback built from this
 * model, the refresh flag and the page. onLoaded then refills the shared list, but only for the
 * page that is current.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.core.HttpClient;

import bottle2.RankLoader$loadDatas$1;

import app.common.ReadTracker;
import androidx.core.util.Pair;

public final class PagedDataViewModel
extends BaseListHolder<RoomUser> {
    public final LiveDataBase<Pair<Integer, RankRequest>> loadResults = new LiveDataBase<>();
    public final LiveDataBase<Pair<RoomUser, List<UserScore>>> groupResults = new LiveDataBase<>();
    public final SparseArray<List<UserScore>> cachedItems = new SparseArray<>();
    public final LiveDataBase<Boolean> loading;
    public int currentPage;
    public int pageCount;

    public PagedDataViewModel() {
        this.loading = new LiveDataBase<>();
    }

    @Override
    public final void loadDatas(int page, boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The page size of 10 is also the threshold onLoaded uses to decide whether to add a
        // trailing null.
        HttpClient.request(MiscUtils.buildSongGiftRankRequest(this.currentPage, page, 10), new RankLoader$loadDatas$1(this, refresh, page));
    }

    @Override
    public final void onLoaded(List list, int page, boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Results for any page other than this.page are dropped, so a late reply for an old page
        // cannot overwrite the list.
        if (this.page != page) {
            return;
        }
        LiveDataBase<List<RoomUser>> liveData = this.listLive;
        List<RoomUser> items = liveData.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        boolean empty = list == null || list.isEmpty();
        if (!empty) {
            items.addAll(list);
        }
        // A short page, including an empty one, gets a trailing null entry, so 7 users become 8
        // entries. Readers of listLive must expect that null.
        if (items.size() < 10) {
            items.add(null);
        }
        // The existing list object is refilled in place and then set again as the value.
        liveData.setValue(items);
    }
}
