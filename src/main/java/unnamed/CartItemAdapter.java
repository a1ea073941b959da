/*
 * Supplies list rows from a list of CountryCode entries. Each row shows the entry's name and its
 * mobileCode formatted through a string resource. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. It also stores the row position under the R.id.qz tag key, so
 * onClick can tell the ProgressCallback which row was tapped, as a pair of view id and position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class CartItemAdapter extends BaseAdapter implements View.OnClickListener {
    public final ArrayList<CountryCode> items;
    public final ProgressCallback listener;

    /**
     * The raw ArrayList is stored as given and is not checked; an element that is not a
     * CountryCode makes getView throw a ClassCastException.
     */
    public CartItemAdapter(ArrayList arrayList, ProgressCallback listener) {
        this.items = arrayList;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CountryCode countryCode;
        final ViewHolder viewHolder;
        // Only a new row is inflated and has its children looked up once; a recycled row brings
        // its holder back through getTag.
        if (view == null) {
            view = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.p8, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rowLayout = (RelativeLayout) view.findViewById(R.id.qz);
            viewHolder.nameText = (TextView) view.findViewById(R.id.j8);
            viewHolder.priceText = (TextView) view.findViewById(R.id.j6);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        countryCode = items.get(pos);
        // The listener and position tag are reset on every bind because a recycled row may still
        // carry the position of the item it showed before.
        viewHolder.rowLayout.setOnClickListener(this);
        viewHolder.rowLayout.setTag(R.id.qz, pos);
        viewHolder.nameText.setText(countryCode.name);
        // Despite its name, priceText shows the country's mobileCode inserted into the l7 format
        // string.
        viewHolder.priceText.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.l7), countryCode.mobileCode));
        return view;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int viewId = v.getId();
        // For the row layout the position comes from the keyed tag set in getView. Any other
        // clicked view must carry an Integer as its plain tag, or the cast throws.
        if (viewId != R.id.qz) {
            listener.onProgress(v.getId(), (Integer) v.getTag());
        } else {
            listener.onProgress(v.getId(), (Integer) v.getTag(R.id.qz));
        }
    }

    public static final class ViewHolder {
        public RelativeLayout rowLayout;
        public TextView     nameText;
        public TextView     priceText;
    }
}
