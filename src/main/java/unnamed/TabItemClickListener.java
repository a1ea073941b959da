/*
 * Handles clicks on goods items with single selection. The clicked item is marked selected and
 * every other item is cleared. An event carrying the fragment's goods type and the chosen item is
 * posted, and then the list is redrawn.
 */
package unnamed;

import android.view.View;

import app.moment2.GoodsListFragment;

import app.common.ReadTracker;

public final class TabItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final GoodsListFragment fragment;
    public TabItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every item is cast to Goods, so any other item type in the adapter throws
        // ClassCastException.
        for(int i=0;i<adapter.getDataSize();i++){
            ShopGoodsResponse.Goods gifInfo = (ShopGoodsResponse.Goods) adapter.getItem(i);
            // If position is outside 0..size-1, nothing is selected and no event is posted.
            if(i == position){
                gifInfo.setSelected(true);
                EventBus.Event postOutgoingEvent = new EventBus.Event(-638);
                int defaultValue = GoodsListFragment.INIT_MARKER;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                postOutgoingEvent.extra = fragment.goodsType;
                postOutgoingEvent.data = gifInfo;
                EventBus.getDefault().post(postOutgoingEvent);
            }
            else{
                gifInfo.setSelected(false);
            }
        }
        // One refresh after the loop rebinds every row, so both the old and the new selection
        // redraw.
        adapter.notifyDataSetChanged();
    }
}
