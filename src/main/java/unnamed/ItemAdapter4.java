/*
 * An item adapter that builds each holder through the base adapter, then sets the MomentCardView
 * inside it to the index fixed at construction.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.moment.MomentCardView;

public final class ItemAdapter4 extends BaseItemAdapter {

    public final int index;

    public ItemAdapter4(FragmentActivity act, int index) {
        super(act);
        this.index = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Routing through createItemHolder means every new holder gets the state set below.
        return createItemHolder(parent, viewType);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder h = super.createItemHolder(parent, viewType);
        // The view with id ku is cast to MomentCardView, so a layout with another view type there
        // fails with ClassCastException.
        MomentCardView momentCardView = (MomentCardView) h.findView(R.id.ku);
        momentCardView.setState(index);
        return h;
    }

}
