/*
 * Shows a paged list of sessions from `RoomManageViewModel` in a recycler view. It lets the
 * current room's owner remove a session after confirming in a dialog. `onCreateView` inflates the
 * binding. `onViewCreated` then wires the list and adapter callbacks and starts observing two live
 * values. Becoming visible loads data with true, and a refresh request loads with false. The
 * role-list observer replaces or appends items depending on the view model's start value. The
 * start observer selects the session whose id matches.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ysl.talk.R;

import java.util.Iterator;
import java.util.List;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionListFragment extends BaseFragment4 {

    /**
     * Resolved on first use through the store producer built in the constructor, so the view model
     * lives in the store that producer returns.
     */
    public final Lazy viewModel$delegate;
    public final Lazy adapter$delegate;
    /**
     * Set in `onCreateView`. Reads before that throw an uninitialized-property exception rather
     * than returning null.
     */
    public FragmentSessionBinding binding;

    public SessionListFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RoomManageViewModel.class), new ViewModelStoreProducer(fragmentProvider), null);
        this.adapter$delegate = LazyKt.lazy(SessionAdapterInitializer.INSTANCE);
    }

    /**
     * Each accessor updates the shared counter and then resolves its lazy value, so repeated calls
     * return the same instance.
     */
    private final SessionAdapter getAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (SessionAdapter) this.adapter$delegate.getValue();
    }

    private final RoomManageViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (RoomManageViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Uses `getViewLifecycleOwner()`, so it must run after the view exists. That is why
     * `onViewCreated` calls it.
     */
    private final void observeData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        getViewModel().getRoleListLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(o -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            SessionListFragment fragment = SessionListFragment.this;
            List<Session> list = (List<Session>) o;
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // An empty result only shows the empty view. `finishLoad` is not called on this path.
            if (list.isEmpty()) {
                access$getAdapter(fragment).showEmptyView();
            } else {
                // A start of 0 to 19 replaces the adapter's items, for example on the first page
                // with start 0. A start of 20 or more appends to them.
                if (access$getViewModel(fragment).getStart() < 20) {
                    access$getAdapter(fragment).setList(list);
                } else {
                    access$getAdapter(fragment).appendList(list);
                }
                access$getAdapter(fragment).finishLoad();
            }
            return Unit.INSTANCE;
        }));
        // Compares each session id string with the decimal text of the emitted integer. For
        // example, 5 matches id "5". The first match is selected and the scan stops. With no
        // match, nothing is selected.
        getViewModel().getStartLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(o -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Integer integer = (Integer) o;
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            SessionListFragment fragment = SessionListFragment.this;
            Iterator<Session> iterator = access$getAdapter(fragment).getItems().iterator();
            while (iterator.hasNext()) {
                Session session = iterator.next();
                if (Intrinsics.areEqual(session.getId(), String.valueOf(integer))) {
                    access$getAdapter(fragment).selectItem(session);
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        }));
    }

    private final void setupRecyclerView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentSessionBinding localBinding = binding;
        FragmentSessionBinding localBinding2 = null;
        // `throwUninitializedPropertyAccessException` always throws, so the null assignment below
        // it is never reached.
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            localBinding = null;
        }
        localBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentSessionBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            localBinding2 = binding2;
        }
        localBinding2.list.setAdapter(getAdapter());
        // Separate `ListCallbacks` instances are registered for refresh and for item clicks. Both
        // hold this fragment.
        getAdapter().setOnRefreshListener(new ListCallbacks(this));
        getAdapter().setOnItemClickListener(new ListCallbacks(this));
        getAdapter().setItemLayout(R.layout.mf);
    }

    /**
     * A refresh request loads with false, while becoming visible loads with true.
     */
    private static final void onRefreshRequested(SessionListFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().loadData(false);
    }

    private static final void onItemClicked(SessionListFragment fragment, RecyclerAdapter adapter, View view, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only when the signed-in uid equals the current room's user id. Clicks from anyone else
        // do nothing. `position` indexes the adapter's current items.
        if (AppRuntime.getInstance().getUid() == RadioRoomPresenter.getCurrent().getUserInfo().getId()) {
            Session session = fragment.getAdapter().getItems().get(position);
            String name = session.getName();
            String id = session.getId();
            // `parseInt` throws `NumberFormatException` if the session id is not a decimal
            // integer.
            fragment.showConfirmDialog(Integer.parseInt(id), name);
        }
    }

    /**
     * Shows nothing when no top activity is found. The message formats the session name into a
     * string resource. The positive button removes the session, and the negative button uses a
     * dismiss listener.
     */
    private final void showConfirmDialog(int sessionId, String name) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Activity activity = JumpUtils.findTopActivity();
        if (activity == null) {
            return;
        }
        BaseDialog builder = new BaseDialog(activity);
        builder.setGravity(Gravity.CENTER);
        builder.setMinWidth(18);
        builder.setDefaults();
        builder.setTextColor(AppRuntime.getColorById(2131099810));
        builder.setMessage(LocaleUtils.format(AppRuntime.getStringById(R.string.a50), name));
        builder.setPositiveButton(AppRuntime.getStringById(R.string.admin_remove), (dialog, which) -> confirmRemove(SessionListFragment.this, sessionId, dialog, which));
        builder.setNegativeButton(AppRuntime.getStringById(R.string.hi), new DismissListener(7));
        builder.show();
    }

    /**
     * The removal request is sent before the dialog is dismissed.
     */
    private static final void confirmRemove(SessionListFragment fragment, int sessionId, BaseDialog dialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().delRole(sessionId);
        dialog.dismiss();
    }

    private static final void dismissDialog(BaseDialog dialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dialog.dismiss();
    }

    /**
     * These public static bridges let other classes reach the private handlers with the fragment
     * passed explicitly.
     */
    public static void callOnItemClicked(SessionListFragment fragment, RecyclerAdapter adapter, View view, int position) {
        onItemClicked(fragment, adapter, view, position);
    }

    public static void callOnRefreshRequested(SessionListFragment fragment) {
        onRefreshRequested(fragment);
    }

    /** ListCallbacks' names of the two above. */
    public static void handleItemClick(SessionListFragment fragment, RecyclerAdapter adapter, View view, int position) {
        onItemClicked(fragment, adapter, view, position);
    }

    public static void handleRefresh(SessionListFragment fragment) {
        onRefreshRequested(fragment);
    }

    public static void callDismissDialog(BaseDialog dialog, int which) {
        dismissDialog(dialog, which);
    }

    /**
     * Used by the observer lambdas to reach the private lazy accessors.
     */
    public static final SessionAdapter access$getAdapter(SessionListFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.getAdapter();
    }

    public static final RoomManageViewModel access$getViewModel(SessionListFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own inflater rather than the `inflater` parameter, with
        // attachToRoot false. The returned root is then attached by the framework.
        FragmentSessionBinding created = FragmentSessionBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(created, "inflate(layoutInflater, container, false)");
        binding = created;
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            created = null;
        }
        FragmentSessionBinding $this$onCreateView_u24lambda_u240 = created;
        return $this$onCreateView_u24lambda_u240.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        setupRecyclerView();
        observeData();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only becoming visible triggers a load. Hiding does nothing.
        if (visible) {
            getViewModel().loadData(true);
        }
    }
}
