/*
 * Builds the page view from fields set before the view is created: selected becomes the root
 * view's selected state, and items fill a three-column grid through a
 * RechargeTipDialog.TipAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import app.moment2.RechargeTipDialog;

/**
 * One page of FirstChargeDialog: the rewards of one first-charge offer.
 */
public class FirstChargePage extends BaseFragment3 {
    public boolean selected;
    /**
     * Read only when the view is created; later changes to this field are not passed to the
     * adapter by this class.
     */
    public List items;
    /**
     * Created anew on each onCreateView, replacing any earlier adapter.
     */
    public RecyclerAdapter adapter;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.first_charge_page, container, false);
        rootView.setSelected(selected);
        RecyclerView list = rootView.findViewById(R.id.first_charge_items);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RechargeTipDialog.TipAdapter();
        adapter.setNewData(items);
        list.setAdapter(adapter);
        return rootView;
    }
}
