package unnamed;

/** Hears RankListAdapter binding a seat row, before and after its views are filled. */
public interface RankListener {
    void onBeforeBind(RankListAdapter.ItemViewHolder holder, int position);

    void onAfterBind(RankListAdapter.ItemViewHolder holder, int position);
}
