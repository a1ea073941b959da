package app.mine;

import android.view.View;

import unnamed.MallProduct;

/** The use button of a record row: puts the product in use, or out of use when it is in use (status 1). */
public final class RecordToggleListener implements View.OnClickListener {
    public final RecordAdapter owner;
    public final MallProduct item;

    public RecordToggleListener(RecordAdapter owner, MallProduct item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (owner.itemListener != null) {
            owner.itemListener.onItemToggle(item, item.getStatus() != 1);
        }
    }
}
