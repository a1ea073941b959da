package unnamed;

import java.util.List;

/**
 * One page of the room ranking (app.room5.TopListPresenter): the ranked rooms, and the rows shown above the list.
 */
public final class TopListResponse {
    public List<RankItem> entries;
    public List<RankItem> others;
}
