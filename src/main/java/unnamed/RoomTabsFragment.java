/*
 * Fragment that shows two pages of room lists in a pager under a tab strip, backed by a
 * DiscoverRoomViewModel obtained lazily through producers built in the constructor. onCreateView
 * builds the view binding and fails with the name of the first missing child view; onViewCreated
 * wires the pager, tabs, click listeners and observers of the view model's loading and detail
 * data. The view model's hasMore flag links onVisibilityChanged to the next onResume. The fragment
 * registers with the SongTypeManager singleton in onViewCreated and unregisters in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.widget3.SvgaPlayerView;
import app.room4.DiscoverRoomViewModel;
import app.room4.GetMyRoomCoroutine;
import app.widget4.ScalePagerView;
import app.widget4.TouchClickView;
import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomRelativeLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RoomTabsFragment extends ItemSelector implements SongTypeManager.SongTypeCallback, ViewPager.OnPageChangeListener {

    public static final int DEFAULT_TAB = 0;
    /**
     * Resolved on the first getRoomViewModel call, not at construction.
     */
    public final Lazy viewModel$delegate;
    /**
     * Assigned in onCreateView. Later reads check it for null and throw an uninitialized-property
     * exception, so any method that uses it must run after onCreateView.
     */
    public RoomTabsBinding binding;

    /**
     * Builds the producer chain for the view model: OwnerFragmentProvider returns this fragment,
     * OwnerProvider casts it to an owner, and the lazy caches that owner. The same lazy goes to
     * the store, extras and factory producers, so the view model is kept in this fragment's own
     * store.
     */
    public RoomTabsFragment() {
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        Lazy owner = LazyKt.lazy(new OwnerProvider(ownerProducer));
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DiscoverRoomViewModel.class),
            new ViewModelStoreProvider(owner),
            new CreationExtrasProvider(owner),
            new ViewModelFactoryProvider(this, owner));
    }

    /**
     * Static accessor that returns the field as it is, which is null before onCreateView has run.
     */
    public static final RoomTabsBinding getBinding(RoomTabsFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater, not the inflater passed in, and does
        // not attach to container; the returned root is attached by the framework.
        View view = getLayoutInflater().inflate(R.layout.g3, container, false);
        // id of the child view checked last, reported if it is missing
        int missingId = R.id.ra;
        // Each required child is looked up in turn, and missingId is set to its id just before the
        // lookup, so a null result skips the rest and the exception below names exactly that view.
        // If ra and y_ are found but a6e is not, missingId stays a6e. The ra view is only checked
        // for presence and is not stored in the binding.
        if ((ImageView) ViewFinder.findChildViewById(view, R.id.ra) != null) {
            missingId = R.id.y_;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.y_);
            if (imageView != null) {
                missingId = R.id.a6e;
                TouchClickView pager = (TouchClickView) ViewFinder.findChildViewById(view, R.id.a6e);
                if (pager != null) {
                    missingId = R.id.aje;
                    SvgaPlayerView svgaView = (SvgaPlayerView) ViewFinder.findChildViewById(view, R.id.aje);
                    if (svgaView != null) {
                        missingId = R.id.ak7;
                        ScalePagerView tabLayout = (ScalePagerView) ViewFinder.findChildViewById(view, R.id.ak7);
                        if (tabLayout != null) {
                            missingId = R.id.ave;
                            TextView firstTitle = (TextView) ViewFinder.findChildViewById(view, R.id.ave);
                            if (firstTitle != null) {
                                missingId = R.id.ax1;
                                TextView secondTitle = (TextView) ViewFinder.findChildViewById(view, R.id.ax1);
                                if (secondTitle != null) {
                                    missingId = R.id.ayq;
                                    TextView firstText = (TextView) ViewFinder.findChildViewById(view, R.id.ayq);
                                    if (firstText != null) {
                                        missingId = R.id.b1c;
                                        TextView secondText = (TextView) ViewFinder.findChildViewById(view, R.id.b1c);
                                        if (secondText != null) {
                                            missingId = R.id.b1d;
                                            TextView thirdText = (TextView) ViewFinder.findChildViewById(view, R.id.b1d);
                                            if (thirdText != null) {
                                                missingId = R.id.b43;
                                                TextView fourthText = (TextView) ViewFinder.findChildViewById(view, R.id.b43);
                                                if (fourthText != null) {
                                                    missingId = R.id.b8r;
                                                    View actionView = ViewFinder.findChildViewById(view, R.id.b8r);
                                                    if (actionView != null) {
                                                        missingId = R.id.b8y;
                                                        CustomRelativeLayout entranceView = (CustomRelativeLayout) ViewFinder.findChildViewById(view, R.id.b8y);
                                                        if (entranceView != null) {
                                                            missingId = R.id.b90;
                                                            CustomConstraintLayout contentLayout = (CustomConstraintLayout) ViewFinder.findChildViewById(view, R.id.b90);
                                                            if (contentLayout != null) {
                                                                // The inflated root must be a
                                                                // CustomConstraintLayout, since it is cast here and
                                                                // kept as the binding root.
                                                                binding = new RoomTabsBinding((CustomConstraintLayout) view, imageView, pager, svgaView, tabLayout, firstTitle, secondTitle, firstText,
                                                                        secondText, thirdText, fourthText, actionView, entranceView, contentLayout);
                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                firstTitle.setText(getResString(R.string.mc));

                                                                RoomTabsBinding binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                    throw null;
                                                                }
                                                                binding2.labelText.setText(getResString(R.string.ahm));

                                                                RoomTabsBinding binding3 = this.binding;
                                                                if (binding3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                    throw null;
                                                                }
                                                                binding3.firstTitle.setText(getResString(R.string.t8));

                                                                RoomTabsBinding binding4 = this.binding;
                                                                if (binding4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                    throw null;
                                                                }
                                                                binding4.secondTitle.setText(getResString(R.string.a2p));

                                                                RoomTabsBinding binding5 = this.binding;
                                                                if (binding5 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                    throw null;
                                                                }
                                                                CustomConstraintLayout root = binding5.root;
                                                                Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Paired with the removeCallback in onDestroy.
        SongTypeManager.getInstance().addCallback(this);

        // The inherited page list is cleared before the two pages are added, so a view created
        // again on the same fragment still holds exactly two pages. Index 0 is the room list and
        // index 1 the collected rooms, the same order as the tab titles below.
        ArrayList<BaseFragment3> fragments = this.children;
        fragments.clear();
        fragments.add(new RoomListFragment());
        fragments.add(new CollectRoomFragment());

        RoomTabsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        final TouchClickView pager = binding.viewPager;
        // Pages are managed by the child fragment manager, so they belong to this fragment rather
        // than to its activity.
        pager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        pager.addOnPageChangeListener(this);

        // Tab titles map to pages by position, so their order and count must match the page list.
        String[] tabs = {RcApplication.getStringRes(R.string.aah), RcApplication.getStringRes(R.string.ri)};
        RoomTabsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        int themeTextColor = RcApplication.getAppValue(R.color.h_);
        binding2.tabLayout.setIndicatorColor(themeTextColor);

        RoomTabsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding3.tabLayout.applyScale(15.0f, 15.0f);

        RoomTabsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding4.tabLayout.setup();

        RoomTabsBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding5.tabLayout.setupWithPager(pager, tabs);

        RoomTabsBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding6.actionView.setOnClickListener(new ClickListener(this, 10));

        RoomTabsBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding7.entranceView.setOnClickListener(new DialogClickDispatcher(this, 9));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both observers are tied to the view's lifecycle owner, not to the fragment, so they
        // follow the view created here.
        getRoomViewModel().getLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new LoadingChangedHandler(this)));
        getRoomViewModel().getDetail().observe(getViewLifecycleOwner(), new FunctionObserver(new DetailChangedHandler(this)));
    }

    /**
     * The first call creates the view model, or fetches it from this fragment's store, through the
     * constructor's producers; later calls return the cached instance.
     */
    public final DiscoverRoomViewModel getRoomViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (DiscoverRoomViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();

        DiscoverRoomViewModel roomViewModel = getRoomViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Works as a one-shot signal. If onVisibilityChanged set the flag, this resume skips the
        // delayed task and clears the flag. A later resume with no visibility change in between
        // finds false and posts the task, which runs on the root view after 200 ms.
        if (!roomViewModel.hasMore) {
            RoomTabsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding.root.postDelayed(new TaskRunnable5(this, 6), 200L);
        }
        DiscoverRoomViewModel roomViewModel2 = getRoomViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cleared on every resume, so only a visibility change after this point can suppress the
        // next delayed task.
        roomViewModel2.hasMore = false;
    }

    @Override
    public void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        SongTypeManager.getInstance().removeCallback(this);
    }

    @Override
    public void onLoadStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onRefreshDone() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onDataReset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The page-change callbacks are required by ViewPager.OnPageChangeListener but take no action
     * here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The flag is set whether visible is true or false, so any visibility change suppresses the
     * delayed task on the next onResume. Only when visible is true is a fetch of the user's own
     * room launched.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DiscoverRoomViewModel roomViewModel = getRoomViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomViewModel.hasMore = true;
        if (visible) {
            DiscoverRoomViewModel roomViewModel2 = getRoomViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Runs in the view model's scope, so the fetch can outlive this view but ends when the
            // view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(roomViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetMyRoomCoroutine(roomViewModel2).fetch(continuation));
        }
    }

    @Override
    public void onPartyUpdate(boolean loading, ArrayList<SongItem> rooms, int total, int size) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void refreshTabSelection() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onListLoaded(ArrayList rooms) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onListUpdated(ArrayList rooms, boolean hasMore) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The cache is cleared on every call. Only when isPrivate is true is the room opened for
     * entranceType and an entrance event sent with an empty room_order, followed by a flush.
     */
    @Override
    public void onTabSelectionChanged(int entranceType, boolean isPrivate) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.clearCache();
        if (isPrivate) {
            KroomHelperKt.openRoom(entranceType);
            Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
            event.put("room_entrance", "其他");
            event.put("room_order", "");
            event.send();
            Analytics.flush();
        }
    }
}
