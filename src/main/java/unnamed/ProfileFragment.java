/*
 * Builds a plain ListView backed by a simple_list_item_1 ArrayAdapter and fills it from
 * followList. The UserProfileViewModel is obtained through the host activity, so this tab shows
 * whatever list the activity posts there.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Likes tab of a bottle page: the names in the host's UserProfileViewModel.followList (the list
 * UserProfileActivity fills when the bottle is liked).
 */
public class ProfileFragment extends Fragment {

    public static ProfileFragment newInstance(Bundle args) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ListView list = new ListView(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Scoped to the activity, not to this fragment, so the data outlives the fragment's view.
        UserProfileViewModel viewModel = ViewModels.get(requireActivity(), UserProfileViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops with the view and a new one is
        // added each time the view is created.
        viewModel.followList.observe(getViewLifecycleOwner(), (ResultCallback3<List<FollowUser>>) users -> {
            // Each update replaces all the rows; a null list leaves the tab empty.
            adapter.clear();
            if (users != null) {
                for (FollowUser user : users) {
                    adapter.add(user.nick);
                }
            }
        });
        return list;
    }
}
