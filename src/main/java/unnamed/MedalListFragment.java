package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.medal.UserMedalListParser;

import app.medal.UserMedalViewModel;
import app.widget4.SpanGridLayoutManager;

/**
 * One tab of a user's medals: the medals of one kind (1 badges, 2 honours) of the user extra_uid, loaded into the
 * screen's UserMedalViewModel. In the wear sheet (MedalSlotsFragment) a medal tapped takes the first free slot.
 */
public final class MedalListFragment extends BaseFragment3 {
    public final MedalListAdapter adapter = new MedalListAdapter();

    public static MedalListFragment newInstance(int kind, int userId) {
        MedalListFragment fragment = new MedalListFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_type", kind);
        args.putInt("extra_uid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Version B's name of newInstance. */
    public static MedalListFragment createTabFragment(int kind, int userId) {
        return newInstance(kind, userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new SpanGridLayoutManager(inflater.getContext(), 2));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserMedalViewModel viewModel = ViewModels.get(requireActivity(), UserMedalViewModel.class);
        viewModel.getUserMedalList(requireArguments().getInt("bundle_type")).observe(getViewLifecycleOwner(), new ResultCallback3<List<MedalItem>>() {
            @Override
            public void onResult(List<MedalItem> medals) {
                adapter.setNewData(medals);
            }
        });
        // a tab of the medals page loads its user's medals, both kinds at once (the other tab's, and the wear sheet's, share them)
        if (requireArguments().containsKey("extra_uid") && viewModel.getUserMedalList(requireArguments().getInt("bundle_type")).getValue() == null) {
            HashMap<String, Object> params = ApiParams.buildActionParams("medal.getUserMedalListAll");
            params.put("touid", requireArguments().getInt("extra_uid"));
            HttpClient.get(params, new UserMedalListParser(viewModel));
        }
        if (getParentFragment() instanceof MedalSlotsFragment) {
            adapter.setOnItemClickListener((list, row, position) -> {
                MedalItem medal = (MedalItem) list.getItem(position);
                SparseArray<MedalItem> slots = viewModel.adornedMedals.getValue() == null ? new SparseArray<>() : viewModel.adornedMedals.getValue();
                for (int slot = 1; slot <= 3 && medal.getSlot() == 0; slot++) {
                    if (slots.get(slot) == null) {
                        medal.setSlot(slot);
                        slots.put(slot, medal);
                        viewModel.adornedMedals.setValue(slots);
                    }
                }
            });
        }
    }
}
