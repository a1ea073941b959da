package unnamed;

/**
 * Hears one frame of a gift's seat effect: when it ends the next frame plays (RankListAdapter's
 * playGiftEffect with the next index), and after the last one, or on failure, the frame is cleared.
 */
public final class GiftEffectCallback implements Callback5 {
    public final RankListAdapter adapter;
    public final RankListAdapter.ItemViewHolder holder;
    public final GiftEffect gift;
    public final int index;
    public final int uid;

    public GiftEffectCallback(RankListAdapter adapter, RankListAdapter.ItemViewHolder holder, GiftEffect gift, int index,
            RankListAdapter.ItemViewHolder target, int uid) {
        this.adapter = adapter;
        this.holder = target;
        this.gift = gift;
        this.index = index;
        this.uid = uid;
    }

    @Override
    public void onComplete() {
        if (index + 1 < gift.urls.size()) {
            adapter.playGiftEffect(uid, gift, index + 1);
        } else {
            holder.scheduleClear();
        }
    }

    @Override
    public void onError() {
        holder.clearAvatar();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(String path) {
    }
}
