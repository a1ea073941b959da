package app.mine;

import android.view.View;

import unnamed.MallProduct;

public final class ProductClickListener implements View.OnClickListener {
    public final RecordAdapter owner;
    public final MallProduct item;

    public ProductClickListener(RecordAdapter owner, int index, MallProduct item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RecordAdapter.ItemListener listener = owner.itemListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
