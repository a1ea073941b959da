/*
 * Shows the room's themes in a three-column grid and opens a preview when one is tapped.
 * onCreateView inflates the binding, and onViewCreated wires the adapter with this fragment as its
 * item listener. It also takes the view model, sets sourceId from extra_rid and observes
 * themeList. Loading runs once at start and again on each pull-to-refresh. Each list posted to
 * themeList is handed to ThemeListUpdateCoroutine together with this fragment.
 */
package app.room.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MallProduct;
import unnamed.ProductAdapter2;
import unnamed.ThemeMoreBinding;

/**
 * First tab of a premium room's theme page (arguments extra_rid, extra_owner).
 */
public class ThemeMoreFragment extends Fragment implements ProductAdapter2.Listener {
    public ProductAdapter2 themeAdapter;
    public ThemeMoreBinding binding;
    /**
     * Assigned in onViewCreated and null before that.
     */
    public ThemeMoreViewModel viewModel;

    /** The room's themes (sourceId is the room id), loaded by ThemeLoadDatasCoroutine. */
    public static class ThemeMoreViewModel extends ViewModel {
        public int sourceId;
        public final MutableLiveData<List<MallProduct>> themeList = new MutableLiveData<>();

        public void load() {
            // Launched in viewModelScope, so the load is cancelled when the model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ThemeLoadDatasCoroutine(this).invokeSuspend(continuation));
        }
    }

    public ThemeMoreBinding binding() {
        return binding;
    }

    /**
     * Needs the binding, so call it only between onCreateView and the view's destruction.
     */
    public void showContent() {
        binding.loading.setVisibility(View.GONE);
        binding.layoutContent.refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ThemeMoreBinding(inflater.inflate(R.layout.fragment_theme_more, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeAdapter = new ProductAdapter2(getContext());
        themeAdapter.itemListener = this;
        binding.layoutContent.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.layoutContent.recyclerView.setAdapter(themeAdapter);
        // Scoped to the fragment, so the model outlives a recreated view, yet each onViewCreated
        // calls load again.
        viewModel = new ViewModelProvider(this).get(ThemeMoreViewModel.class);
        viewModel.sourceId = requireArguments().getInt("extra_rid");
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // no update reaches a released binding.
        viewModel.themeList.observe(getViewLifecycleOwner(), items -> new ThemeListUpdateCoroutine(this, items).invokeSuspend());
        binding.layoutContent.refreshLayout.setOnRefreshListener(viewModel::load);
        viewModel.load();
    }

    @Override
    public void onItemSelected(int position) {
        ThemePreviewDialog dialog = new ThemePreviewDialog();
        dialog.themeInfo = themeAdapter.getItem(position);
        // requireArguments throws if the fragment was created without arguments.
        dialog.roomId = requireArguments().getInt("extra_rid");
        dialog.ownerId = requireArguments().getInt("extra_owner");
        dialog.show(getChildFragmentManager(), "ThemePreview");
    }
}
