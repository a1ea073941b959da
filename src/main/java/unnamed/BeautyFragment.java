/*
 * Settings screen for beauty features: it inflates a view binding, fills a horizontal list with
 * five feature entries of types 1 to 5, and routes user input to a lazily obtained
 * BeautyViewModel. Picking type 1 shows a radio group whose three buttons store the values 0, 1 or
 * 2; any other type shows a seek bar whose release stores its progress. A switch toggles
 * BeautyController, and a reset button restores the view model and the controls. The binding is
 * set in onCreateView, used by setupViews from onViewCreated, and cleared in onDestroyView, so
 * every binding access must fall between those calls.
 */
package unnamed;

import androidx.fragment.app.FragmentViewModelLazyKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class BeautyFragment extends BaseFragment {
    /**
     * Resolved on the first getViewModel call rather than at construction; the lazy hands back
     * that same instance on every later call.
     */
    public final Lazy viewModel;
    /**
     * One adapter per fragment instance, created on first use through AdapterInitializer; it
     * outlives each view and is attached again in setupViews.
     */
    public final Lazy adapter;
    /**
     * Non-null only between onCreateView and onDestroyView; each read checks for null and throws
     * an uninitialized-property exception naming viewBinding.
     */
    public FragmentBeautyBinding viewBinding;

    static {
        new Companion(null);
    }

    public BeautyFragment() {
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(BeautyViewModel.class),
                // the four-argument form is hidden from Java in fragment-ktx 1.8: the fragment's own extras, no factory
                new ViewModelStoreProvider(new FragmentProvider(this)), () -> getDefaultViewModelCreationExtras(), null);
        this.adapter = LazyKt.lazy(AdapterInitializer.INSTANCE);
    }

    /**
     * Static forwarders like this one let listener objects reach the private handlers, with the
     * fragment passed in explicitly.
     */
    public static void dispatchResetClick(BeautyFragment fragment, View view) {
        onResetClicked(fragment, view);
    }

    public static void dispatchItemClick(BeautyFragment fragment, ObjectRef objectHolder, RecyclerAdapter adapter, View view, int position) {
        handleItemClick(fragment, objectHolder, adapter, view, position);
    }

    /**
     * Same behaviour as onLevelChecked; both forward to handleLevelSelected.
     */
    public static void dispatchLevelSelected(BeautyFragment fragment, RadioGroup group, int checkedId) {
        handleLevelSelected(fragment, group, checkedId);
    }

    /** RadioCheckListener's name for dispatchLevelSelected. */
    public static void onLevelChecked(BeautyFragment fragment, RadioGroup group, int checkedId) {
        handleLevelSelected(fragment, group, checkedId);
    }

    /**
     * Lets the anonymous seek bar listener reach the private view model getter.
     */
    public static final BeautyViewModel access$getViewModel(BeautyFragment fragment) {
        return fragment.getViewModel();
    }

    private BeautyViewModel getViewModel() {
        return (BeautyViewModel) this.viewModel.getValue();
    }

    private BeautyFeatureAdapter getAdapter() {
        return (BeautyFeatureAdapter) this.adapter.getValue();
    }

    /**
     * Records the selected type in the view model, then swaps the editor: type 1 (index 0) shows
     * the mode radio group and hides the seek bar, and any other type hides the group and shows
     * the seek bar.
     */
    private void applyMode(int featureType) {
        int index;
        FragmentBeautyBinding binding;
        getViewModel().selectFeature(featureType);
        index = featureType - 1;
        if (index == 0) {
            binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }
            binding.modeGroup.setVisibility(View.VISIBLE);
            binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }
            binding.levelSeekBar.setVisibility(View.GONE);
        } else {
            binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }
            binding.modeGroup.setVisibility(View.GONE);
            binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }
            binding.levelSeekBar.setVisibility(View.VISIBLE);
            binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding = null;
            }
            // Loads the stored level for this type. For example, clicking position 2 gives type 3
            // and index 2, so the seek bar shows getFeatureValue(3). This programmatic setProgress
            // reaches onProgressChanged but not onStopTrackingTouch, so it does not write the
            // value back.
            binding.levelSeekBar.setProgress(getViewModel().getFeatureValue(featureType));
        }
    }

    /**
     * Wires every control once per created view. Where a control gets both a state and a listener,
     * the state is applied first, so setup does not trigger the handlers.
     */
    private void setupViews() {
        FragmentBeautyBinding binding;
        FragmentBeautyBinding binding2;
        FragmentBeautyBinding binding5;
        FragmentBeautyBinding binding4;
        FragmentBeautyBinding binding13;
        FragmentBeautyBinding binding3;
        FragmentBeautyBinding binding11;
        FragmentBeautyBinding binding9;
        FragmentBeautyBinding binding12;
        FragmentBeautyBinding binding8;
        FragmentBeautyBinding binding15;
        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        // Dragging only redraws the bar. The level goes to the view model once, from
        // onStopTrackingTouch when the touch ends, so intermediate positions are never stored.
        binding.levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                seekBar.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BeautyFragment.access$getViewModel(BeautyFragment.this).setCurrentValue(seekBar.getProgress());
            }
        });
        binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding2 = null;
        }
        // The saved mode is checked before the listener is attached in the next step, so restoring
        // it does not run handleLevelSelected.
        binding2.modeGroup.check(this.getViewModel().getCheckedModeId());
        binding5 = this.viewBinding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding5 = null;
        }
        binding5.modeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        binding4 = this.viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding4 = null;
        }
        // Same ordering for the switch: applying the saved enabled state first keeps
        // BeautyController from being called during setup.
        binding4.enableSwitch.setChecked(UserSettings.getInstance().isBeautyEnabled());
        binding13 = this.viewBinding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding13 = null;
        }
        binding13.enableSwitch.setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(button, isChecked));
        ObjectRef objectHolder;
        int i;
        // The list lives in an ObjectRef so the item click listener shares the exact list handed
        // to the adapter and can look up the type at a clicked position.
        objectHolder = new ObjectRef<>();
        List arrayList = (List) (objectHolder.element = new ArrayList<>());
        String contrastLabel = this.getStringRes(R.string.hel_contrast_ratio);
        Intrinsics.checkNotNullExpressionValue(contrastLabel, "getStringRes(R.string.hel_contrast_ratio)");
        // Entries are added in type order 1 to 5, so position p holds type p + 1. Only this first
        // entry passes true as its first argument.
        arrayList.add(new BeautyFeature(true, R.drawable.ic_contrast_ratio, contrastLabel, 1, R.drawable.ic_contrast_ratio_selected));
        List whiteningList = (List) objectHolder.element;
        String whiteningLabel = this.getStringRes(R.string.hel_whitening);
        Intrinsics.checkNotNullExpressionValue(whiteningLabel, "getStringRes(R.string.hel_whitening)");
        whiteningList.add(new BeautyFeature(false, R.drawable.ic_whitening, whiteningLabel, 2, R.drawable.ic_whitening_selected));
        List buffingList = (List) objectHolder.element;
        String buffingLabel = this.getStringRes(R.string.hel_buffing);
        Intrinsics.checkNotNullExpressionValue(buffingLabel, "getStringRes(R.string.hel_buffing)");
        buffingList.add(new BeautyFeature(false, R.drawable.ic_buffing, buffingLabel, 3, R.drawable.ic_buffing_selected));
        List redAcuityList = (List) objectHolder.element;
        String redAcuityLabel = this.getStringRes(R.string.hel_red_acuity);
        Intrinsics.checkNotNullExpressionValue(redAcuityLabel, "getStringRes(R.string.hel_red_acuity)");
        redAcuityList.add(new BeautyFeature(false, R.drawable.ic_red_acuity, redAcuityLabel, 4, R.drawable.ic_red_acuity_selected));
        List sharpenList = (List) objectHolder.element;
        String sharpenLabel = this.getStringRes(R.string.hel_sharpen);
        Intrinsics.checkNotNullExpressionValue(sharpenLabel, "getStringRes(R.string.hel_sharpen)");
        sharpenList.add(new BeautyFeature(false, R.drawable.ic_sharpen, sharpenLabel, 5, R.drawable.ic_sharpen_selected));
        Context context = this.getContext();
        // Orientation 0 is LinearLayoutManager's horizontal constant, so the features scroll
        // sideways.
        LinearLayoutManager linearLayoutTab = new LinearLayoutManager(context);
        i = 0;
        linearLayoutTab.setOrientation(i);

        FragmentBeautyBinding binding21 = this.viewBinding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding21 = null;
        }
        binding21.featureList.setLayoutManager(linearLayoutTab);
        binding9 = this.viewBinding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding9 = null;
        }
        binding9.featureList.setAdapter(this.getAdapter());
        // Each view creation builds a new list and passes it to the same long-lived adapter
        // instance.
        this.getAdapter().setItems((Collection) objectHolder.element);
        this.getAdapter().setOnItemClickListener(new ItemClickListener(this, objectHolder, 14));
        binding12 = this.viewBinding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding12 = null;
        }
        binding12.secondLabel.setText(this.getStringRes(R.string.beauty_second_label));
        binding8 = this.viewBinding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding8 = null;
        }
        binding8.thirdLabel.setText(this.getStringRes(R.string.beauty_third_label));
        binding15 = this.viewBinding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding15 = null;
        }
        binding15.firstLabel.setText(this.getStringRes(R.string.beauty_first_label));
        binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding3 = null;
        }
        binding3.resetButton.setText(this.getStringRes(R.string.beauty_reset));
        binding11 = this.viewBinding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding11 = null;
        }
        binding11.resetButton.setOnClickListener(new ClickListener(this, 27));
    }

    /**
     * Any mode button first reselects feature type 1, then stores 2, 0 or 1 depending on the
     * checked id. An id outside the three, such as the -1 a cleared group reports, leaves the
     * value unchanged after the selection.
     */
    private static void handleLevelSelected(BeautyFragment fragment, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BeautyFragment.access$getViewModel(fragment).selectFeature(1);
        switch (checkedId) {
            case R.id.rb_mode_value_2:
                BeautyFragment.access$getViewModel(fragment).setCurrentValue(2);
                break;
            case R.id.rb_mode_value_0:
                BeautyFragment.access$getViewModel(fragment).setCurrentValue(0);
                break;
            case R.id.rb_mode_value_1:
                BeautyFragment.access$getViewModel(fragment).setCurrentValue(1);
                break;
        }

    }

    /**
     * Applies the switch state directly to the shared controller, without going through the view
     * model.
     */
    private static void onSwitchChanged(CompoundButton button, boolean isChecked) {
        BeautyController.INSTANCE.setEnabled(isChecked);
    }

    /**
     * Marks the clicked row as selected, then reads its type from the shared list and updates the
     * editor; for example, position 0 maps to type 1 and shows the radio group. A position outside
     * 0 to 4 makes the list lookup throw.
     */
    private static void handleItemClick(BeautyFragment fragment, ObjectRef objectHolder, RecyclerAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(objectHolder, "$list");
        fragment.getAdapter().setSelectedPosition(position);
        fragment.applyMode(((BeautyFeature) ((List) objectHolder.element).get(position)).getType());
    }

    private static void onResetClicked(BeautyFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.resetToDefaults();
    }

    /**
     * The view model is reset first, so the checked mode read below is the restored one. Unlike in
     * setupViews, the listeners are already attached here, so check and setChecked fire
     * handleLevelSelected and onSwitchChanged whenever the value actually changes. The controls
     * end in the type 1 layout with row 0 selected.
     */
    private void resetToDefaults() {
        FragmentBeautyBinding binding;
        FragmentBeautyBinding binding3;
        FragmentBeautyBinding binding10;
        FragmentBeautyBinding binding8;

        this.getViewModel().reset();
        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        binding.modeGroup.check(this.getViewModel().getCheckedModeId());
        binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding3 = null;
        }
        binding3.modeGroup.setVisibility(View.VISIBLE);
        binding10 = this.viewBinding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding10 = null;
        }
        binding10.levelSeekBar.setVisibility(View.GONE);
        binding8 = this.viewBinding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding8 = null;
        }
        binding8.enableSwitch.setChecked(UserSettings.getInstance().isBeautyEnabled());
        this.getAdapter().setSelectedPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own layout inflater rather than the parameter.
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        FragmentBeautyBinding binding = FragmentBeautyBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.viewBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "viewBinding.root");
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its views while the lazy adapter
        // stays with the fragment. Nulling the binding drops references to the destroyed views,
        // and later binding reads throw until onCreateView runs again.
        FragmentBeautyBinding binding = this.viewBinding;
        if (binding != null) {
            binding.featureList.setAdapter(null);
        }
        this.viewBinding = null;
        super.onDestroyView();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

}
