package app.mine;

import android.view.View;

import unnamed.MallProduct;

/** A tap on a record row selects its product through the adapter's action listener. */
public final class RecordItemClickListener implements View.OnClickListener {
    public final RecordAdapter owner;
    public final MallProduct item;

    public RecordItemClickListener(RecordAdapter owner, MallProduct item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (owner.actionListener != null) {
            owner.actionListener.onActionLongClick(item);
        }
    }
}
