package unnamed;

import android.view.View;

import app.gift.GoodsAdapter;

/**
 * A click on a row of version B's goods grid, kind picking the act: 0 the product's preview, 1 its
 * selection, 2 putting it in use or out of use.
 */
public final class GoodsClickListener implements View.OnClickListener {
    public final GoodsAdapter adapter;
    public final int position;
    public final MallData.Product goods;
    public final int kind;

    public GoodsClickListener(GoodsAdapter adapter, int position, MallData.Product goods, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.goods = goods;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            GoodsAdapter.onActionClick(adapter, position, goods, view);
        } else if (kind == 1) {
            GoodsAdapter.onSelectItemClick(adapter, position, goods, view);
        } else {
            GoodsAdapter.onEditClickListener(adapter, position, goods, view);
        }
    }
}
