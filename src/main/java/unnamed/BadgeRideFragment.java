/*
 * Shows three grids of items (badges, tags, rides) inside a scrolling layout. They are fed by a
 * GiftViewModel kept in this fragment's own ViewModelStore and a ProfileViewModel kept in the host
 * activity's store. The constructor only wires Lazy delegates, so view models, adapters and view
 * lists are created on first use. onCreateView binds every required view, then sets up the grids
 * and click handling. onViewCreated passes the key_uid argument to the GiftViewModel and
 * subscribes to four LiveData streams tied to the view lifecycle, and onVisibilityChanged(true)
 * starts the loads each time the fragment becomes visible.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor2.GiftViewModel;
import app.visitor2.LoadBadgeCoroutine;
import app.visitor2.RideLoader;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.widgets.CustomRelativeLayout;
import app.ui.widgets.CustomLinearLayout;

import app.widget4.SpanGridLayoutManager;

import app.widget3.RtlMirrorImageView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fragment showing three grids (badges, tags, rides) plus three image slots and three layout
 * slots; data comes from a fragment-scoped GiftViewModel and an activity-scoped ProfileViewModel.
 */
public final class BadgeRideFragment extends BaseFragment3 {

    /**
     * Constant 0, assigned in the static block below rather than at its declaration.
     */
    public static final int DEFAULT_UID;
    /**
     * Resolved against this fragment's own store through the chain FragmentProvider,
     * OwnerStoreProvider and the Owner providers. The GiftViewModel therefore belongs to this
     * fragment instance and is not shared with the activity.
     */
    public final Lazy giftViewModelLazy;
    /**
     * Resolved against the host activity's store, so every fragment of that activity shares the
     * same ProfileViewModel.
     */
    public final Lazy hostViewModelLazy;
    public final Lazy badgeAdapterLazy;
    public final Lazy tagAdapterLazy;
    public final Lazy rideAdapterLazy;
    /**
     * Holds the three image slots in first, second, third order. The list is built once from the
     * binding present at first access, so a later onCreateView replaces viewBinding but leaves
     * this cached list unchanged.
     */
    public final Lazy imageViewsLazy;
    /**
     * Holds the three CustomRelativeLayout slots in first, second, third order. Like
     * imageViewsLazy, it is cached from the binding present at first access.
     */
    public final Lazy listViewsLazy;
    /**
     * Assigned only in onCreateView, after every required view has been found. It is null before
     * that, and each reader below throws UninitializedPropertyAccessException when it finds null.
     */
    public FragmentBadgeRideBinding viewBinding;

    static {
        DEFAULT_UID = 0;
    }

    public BadgeRideFragment() {
        // ownerLazy resolves to this fragment itself. The same Lazy is passed to the store, extras
        // and factory providers, so all three query a single owner, and that owner is resolved
        // only once.
        Lazy ownerLazy = LazyKt.lazy(new OwnerStoreProvider(new FragmentProvider(this)));
        // createViewModelLazy defers the lookup until getViewModel is first called. The store and
        // the fallback factory both come from the fragment, so that first call has to happen while
        // the fragment is attached.
        this.giftViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new OwnerViewModelStoreProvider(ownerLazy), new OwnerCreationExtrasProvider(ownerLazy), new OwnerFactoryProvider(this, ownerLazy));
        // activityLazy resolves through ActivityProvider, which calls requireActivity. The first
        // read of hostViewModelLazy therefore throws if the fragment is not yet attached, and one
        // activity owner backs all three Parent providers.
        Lazy activityLazy = LazyKt.lazy(new ActivityOwnerProvider(new ActivityProvider(this)));
        this.hostViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ParentViewModelStoreProvider(activityLazy), new ParentCreationExtrasProvider(activityLazy), new ParentFactoryProvider(this, activityLazy));
        // The adapter factories are shared singletons. The state lives in the Lazy, not in the
        // factory, so each fragment instance gets its own adapter, built on its first getter call
        // and reused afterwards.
        this.badgeAdapterLazy = LazyKt.lazy(BadgeAdapterFactory.INSTANCE);
        this.tagAdapterLazy = LazyKt.lazy(TagAdapterFactory.INSTANCE);
        this.rideAdapterLazy = LazyKt.lazy(RideAdapterFactory.INSTANCE);

        // Reads viewBinding through getBinding for each slot and throws
        // UninitializedPropertyAccessException if the binding is still null. Because of this,
        // imageViewsLazy must not be read before onCreateView has run.
        final class ImageViewsCollector extends Lambda implements Producer {

            public ImageViewsCollector() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // The index order is fixed (0 first, 1 second, 2 third) and listOf keeps it, so
                // callers can pair a slot with a data position by index.
                ImageView[] views = new ImageView[3];
                BadgeRideFragment fragment = BadgeRideFragment.this;
                FragmentBadgeRideBinding binding = BadgeRideFragment.getBinding(fragment);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                views[0] = binding.imageFirst;
                FragmentBadgeRideBinding binding1 = BadgeRideFragment.getBinding(fragment);
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                views[1] = binding1.imageSecond;
                FragmentBadgeRideBinding binding2 = BadgeRideFragment.getBinding(fragment);
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                views[2] = binding2.imageThird;
                return CollectionsKt.listOf(views);
            }
        }
        this.imageViewsLazy = LazyKt.lazy(new ImageViewsCollector());

        // Same pattern as ImageViewsCollector, applied to the three CustomRelativeLayout slots.
        // The same null check and the same requirement that onCreateView has already run apply
        // here.
        final class ListViewsCollector extends Lambda implements Producer {

            public ListViewsCollector() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Index 0 holds layoutFirst, 1 holds layoutSecond and 2 holds layoutThird,
                // matching the order of the image list.
                CustomRelativeLayout[] layouts = new CustomRelativeLayout[3];
                BadgeRideFragment fragment = BadgeRideFragment.this;
                FragmentBadgeRideBinding binding = BadgeRideFragment.getBinding(fragment);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                layouts[0] = binding.layoutFirst;
                FragmentBadgeRideBinding binding1 = BadgeRideFragment.getBinding(fragment);
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                layouts[1] = binding1.layoutSecond;
                FragmentBadgeRideBinding binding2 = BadgeRideFragment.getBinding(fragment);
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                layouts[2] = binding2.layoutThird;
                return CollectionsKt.listOf(layouts);
            }
        }
        this.listViewsLazy = LazyKt.lazy(new ListViewsCollector());
    }

    /**
     * Static accessor used by the local collector classes. It returns the raw field, which may be
     * null, and leaves the null check to each caller. Like most methods in these files, it first
     * rewrites the static ReadTracker.readCount, and that update never affects the value returned.
     */
    public static final FragmentBadgeRideBinding getBinding(BadgeRideFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.viewBinding;
    }

    /**
     * Acts only when visible is true; hiding the fragment does nothing. Every change to visible
     * starts a new round of loading, so repeated show events repeat the work. Both coroutines run
     * in the GiftViewModel's viewModelScope, so they are cancelled when that view model is
     * cleared, not when the view is destroyed.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (visible) {
            // The view model is read once and captured, so both launches target the same instance
            // and scope.
            GiftViewModel viewModel = getViewModel();
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // The first launch runs LoadBadgeCoroutine and the second runs RideLoader, each built
            // around the same view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadBadgeCoroutine(viewModel).invoke(continuation));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RideLoader(viewModel).invoke(continuation));
            // Called directly after the two launches. Nothing here enforces any ordering between
            // the two loaders and this call.
            getViewModel().loadGift(true);
        }
    }

    /**
     * The first call builds the adapter through BadgeAdapterFactory, and later calls return that
     * same instance. onCreateView relies on this when it sets the adapter on the grid and then
     * configures its empty layout through a second call.
     */
    public final MedalListAdapter getBadgeAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (MedalListAdapter)this.badgeAdapterLazy.getValue();
    }

    /**
     * Cached like the badge adapter, so the grid, the empty layout and the item click listener in
     * onCreateView all share one RideAdapter.
     */
    public final RideAdapter getRideAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (RideAdapter)this.rideAdapterLazy.getValue();
    }

    /**
     * The tag grid is backed by a ReceivedGiftAdapter from TagAdapterFactory, cached in the same
     * way as the other adapters.
     */
    public final ReceivedGiftAdapter getTagAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (ReceivedGiftAdapter)this.tagAdapterLazy.getValue();
    }

    /**
     * The first call creates or fetches the GiftViewModel from this fragment's store, which
     * requires the fragment to be attached. onVisibilityChanged and onViewCreated call it
     * repeatedly and always get the same instance.
     */
    public final GiftViewModel getViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (GiftViewModel)this.giftViewModelLazy.getValue();
    }

    /**
     * Inflates with the fragment's own getLayoutInflater; the inflater argument is only checked
     * for null. Each required child is looked up in turn, and i is set to that id before each
     * lookup. If any lookup returns null, the nested ifs fall through to the exception at the end,
     * which names that id.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        View inflate = getLayoutInflater().inflate(com.ysl.talk.R.layout.gc, viewGroup, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = com.ysl.talk.R.id.vr;
        // This first child is only checked for presence; it is not passed into the binding.
        if (((RtlMirrorImageView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.vr)) != null) {
            i = com.ysl.talk.R.id.yr;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.yr);
            if (imageView != null) {
                i = com.ysl.talk.R.id.ys;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.ys);
                if (imageView2 != null) {
                    i = com.ysl.talk.R.id.yt;
                    ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.yt);
                    if (imageView3 != null) {
                        i = com.ysl.talk.R.id.a_j;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.a_j);
                        if (recyclerView != null) {
                            i = com.ysl.talk.R.id.a_k;
                            RecyclerView recyclerView2 = (RecyclerView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.a_k);
                            if (recyclerView2 != null) {
                                i = com.ysl.talk.R.id.a_l;
                                RecyclerView recyclerView3 = (RecyclerView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.a_l);
                                if (recyclerView3 != null) {
                                    i = com.ysl.talk.R.id.aa9;
                                    CustomRelativeLayout relativeLayout = (CustomRelativeLayout)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.aa9);
                                    if (relativeLayout != null) {
                                        i = com.ysl.talk.R.id.aa_;
                                        CustomRelativeLayout relativeLayout2 = (CustomRelativeLayout)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.aa_);
                                        if (relativeLayout2 != null) {
                                            i = com.ysl.talk.R.id.aaa;
                                            CustomRelativeLayout relativeLayout3 = (CustomRelativeLayout)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.aaa);
                                            if (relativeLayout3 != null) {
                                                i = com.ysl.talk.R.id.atl;
                                                TextView textView = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.atl);
                                                if (textView != null) {
                                                    i = com.ysl.talk.R.id.atm;
                                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.atm);
                                                    if (textView2 != null) {
                                                        i = com.ysl.talk.R.id.awu;
                                                        TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.awu);
                                                        if (textView3 != null) {
                                                            i = com.ysl.talk.R.id.awx;
                                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.awx);
                                                            if (textView4 != null) {
                                                                i = com.ysl.talk.R.id.b0x;
                                                                TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.b0x);
                                                                if (textView5 != null) {
                                                                    i = com.ysl.talk.R.id.b0y;
                                                                    TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.b0y);
                                                                    if (textView6 != null) {
                                                                        i = com.ysl.talk.R.id.b3j;
                                                                        TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.b3j);
                                                                        if (textView7 != null) {
                                                                            i = com.ysl.talk.R.id.b3k;
                                                                            TextView textView8 = (TextView)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.b3k);
                                                                            if (textView8 != null) {
                                                                                i = com.ysl.talk.R.id.b93;
                                                                                CustomLinearLayout linearLayout = (CustomLinearLayout)ViewBindings.findChildViewById(inflate, com.ysl.talk.R.id.b93);
                                                                                if (linearLayout != null) {
                                                                                    // Binding arguments must follow
                                                                                    // FragmentBadgeRideBinding's constructor order.
                                                                                    // Several have the same type (three ImageViews,
                                                                                    // three RecyclerViews, eight TextViews), so a swap
                                                                                    // would compile. The root is cast to
                                                                                    // NestedScrollView, so the layout's root must be
                                                                                    // one.
                                                                                    this.viewBinding = new FragmentBadgeRideBinding((NestedScrollView)inflate, imageView, imageView2, imageView3, recyclerView, recyclerView2, recyclerView3, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, linearLayout);
                                                                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                    // The trailing linear layout gets a DismissListener
                                                                                    // built with this fragment and selector 6. What each
                                                                                    // selector does is defined in DismissListener.
                                                                                    linearLayout.setOnClickListener(new DismissListener(this, 6));
                                                                                    FragmentBadgeRideBinding binding = this.viewBinding;
                                                                                    // Each later step re-reads viewBinding and checks it
                                                                                    // for null. Any null falls out of the nest to the
                                                                                    // UninitializedPropertyAccessException after it.
                                                                                    if (binding != null) {
                                                                                        String obj = RcApplication.getStringRes(com.ysl.talk.R.string.aia);
                                                                                        binding.badgeTitle.setText(obj);
                                                                                        FragmentBadgeRideBinding binding2 = this.viewBinding;
                                                                                        if (binding2 != null) {
                                                                                            String obj2 = RcApplication.getStringRes(com.ysl.talk.R.string.a2s);
                                                                                            binding2.badgeSubtitle.setText(obj2);
                                                                                            FragmentBadgeRideBinding binding3 = this.viewBinding;
                                                                                            if (binding3 != null) {
                                                                                                binding3.badgeList.setAdapter(getBadgeAdapter());
                                                                                                FragmentBadgeRideBinding binding4 = this.viewBinding;
                                                                                                if (binding4 != null) {
                                                                                                    // The badge grid uses 5 columns, and the tag and
                                                                                                    // ride grids below use 4.
                                                                                                    SpanGridLayoutManager gridLayoutManager2 = new SpanGridLayoutManager(getContext(), 5);
                                                                                                    binding4.badgeList.setLayoutManager(gridLayoutManager2);
                                                                                                    RecyclerAdapter badgeAdapter = getBadgeAdapter();
                                                                                                    FragmentBadgeRideBinding binding5 = this.viewBinding;
                                                                                                    if (binding5 != null) {
                                                                                                        // Each of the three adapters gets the same
                                                                                                        // empty-state layout id, with the binding root
                                                                                                        // passed alongside it.
                                                                                                        badgeAdapter.setEmptyLayout(binding5.root, com.ysl.talk.R.layout.k5);
                                                                                                        FragmentBadgeRideBinding binding6 = this.viewBinding;
                                                                                                        if (binding6 != null) {
                                                                                                            String obj3 = RcApplication.getStringRes(com.ysl.talk.R.string.ac5);
                                                                                                            binding6.tagTitle.setText(obj3);
                                                                                                            FragmentBadgeRideBinding binding7 = this.viewBinding;
                                                                                                            if (binding7 != null) {
                                                                                                                binding7.tagList.setAdapter(getTagAdapter());
                                                                                                                FragmentBadgeRideBinding binding8 = this.viewBinding;
                                                                                                                if (binding8 != null) {
                                                                                                                    // Tag grid with 4 columns, set up in the same order
                                                                                                                    // as the badge grid: title, adapter, layout manager,
                                                                                                                    // empty layout.
                                                                                                                    SpanGridLayoutManager gridLayoutManager = new SpanGridLayoutManager(getContext(), 4);
                                                                                                                    binding8.tagList.setLayoutManager(gridLayoutManager);
                                                                                                                    RecyclerAdapter tagAdapter = getTagAdapter();
                                                                                                                    FragmentBadgeRideBinding binding9 = this.viewBinding;
                                                                                                                    if (binding9 != null) {
                                                                                                                        tagAdapter.setEmptyLayout(binding9.root, com.ysl.talk.R.layout.k5);
                                                                                                                        FragmentBadgeRideBinding binding10 = this.viewBinding;
                                                                                                                        if (binding10 != null) {
                                                                                                                            String obj4 = RcApplication.getStringRes(com.ysl.talk.R.string.sj);
                                                                                                                            binding10.rideTitle.setText(obj4);
                                                                                                                            FragmentBadgeRideBinding binding11 = this.viewBinding;
                                                                                                                            if (binding11 != null) {
                                                                                                                                binding11.rideList.setAdapter(getRideAdapter());
                                                                                                                                FragmentBadgeRideBinding binding12 = this.viewBinding;
                                                                                                                                if (binding12 != null) {
                                                                                                                                    // Ride grid with 4 columns, set up in the same order
                                                                                                                                    // as the other two grids.
                                                                                                                                    SpanGridLayoutManager gridLayoutManager1 = new SpanGridLayoutManager(getContext(), 4);
                                                                                                                                    binding12.rideList.setLayoutManager(gridLayoutManager1);
                                                                                                                                    RecyclerAdapter rideAdapter = getRideAdapter();
                                                                                                                                    FragmentBadgeRideBinding binding13 = this.viewBinding;
                                                                                                                                    if (binding13 != null) {
                                                                                                                                        rideAdapter.setEmptyLayout(binding13.root, com.ysl.talk.R.layout.k5);
                                                                                                                                        // Only the ride list reacts to item taps; badge and
                                                                                                                                        // tag items get no click listener here.
                                                                                                                                        // A ride tap opens the owner's detail page, as the ride title does (DialogClickDispatcher case 5).
                                                                                                                                        getRideAdapter().setOnItemClickListener((adapter, view, position) -> new DialogClickDispatcher(this, 5).onClick(view));
                                                                                                                                        FragmentBadgeRideBinding binding14 = this.viewBinding;
                                                                                                                                        if (binding14 != null) {
                                                                                                                                            // A separate DismissClickDispatcher instance with
                                                                                                                                            // selector 5 handles taps on the title itself.
                                                                                                                                            DialogClickDispatcher clickListener = new DialogClickDispatcher(this, 5);
                                                                                                                                            binding14.rideTitle.setOnClickListener(clickListener);
                                                                                                                                            FragmentBadgeRideBinding binding15 = this.viewBinding;
                                                                                                                                            if (binding15 != null) {
                                                                                                                                                // Returns the inflated NestedScrollView, the same
                                                                                                                                                // view onViewCreated receives.
                                                                                                                                                return binding15.root;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // Shared exit for a null viewBinding in the last two
                                                                                                                                        // reads.
                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                                                                                        throw null;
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
                                                                                    // Shared exit for a null viewBinding in any read
                                                                                    // from the first title through the ride empty
                                                                                    // layout.
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                                    throw null;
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
                        }
                    }
                }
            }
        }
        // Reached when a required view is missing. i then holds the id of the first view not
        // found, and getResourceName turns it into a readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView, so viewBinding is set. Arguments are optional; when present,
     * key_uid (0 if the key is absent) goes to setGiftType before any observer is attached. All
     * four observers are bound to getViewLifecycleOwner, so they are removed when the view is
     * destroyed and attached again on the next onViewCreated.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            GiftViewModel viewModel = this.getViewModel();
            BaseBundle arguments = this.getArguments();
            // arguments was already checked non-null, so the null branch only guards this second
            // read, and checkNotNull fails only if getArguments changed between the two calls.
            Integer num = arguments != null ? Integer.valueOf(arguments.getInt("key_uid", 0)) : null;
            Intrinsics.checkNotNull(num);
            int intValue = num.intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewModel.setGiftType(intValue);
        }
        // This first read creates the ProfileViewModel in the activity store or fetches the
        // existing one there. Its user data is routed to HostStateHandler.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ((ProfileViewModel)this.hostViewModelLazy.getValue()).getUserData().observe(this.getViewLifecycleOwner(), new CallbackObserver(new HostStateHandler(this)));
        // Gift state goes to BindingUpdater, badge state to BadgeStateHandler and record state to
        // RecordStateHandler, each wrapped in a CallbackObserver.
        GiftViewModel viewModel2 = this.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel2.getGiftState().observe(this.getViewLifecycleOwner(), new CallbackObserver(new BindingUpdater(this)));
        GiftViewModel viewModel3 = this.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel3.getBadgeState().observe(this.getViewLifecycleOwner(), new CallbackObserver(new BadgeStateHandler(this)));
        GiftViewModel viewModel4 = this.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel4.getRecordState().observe(this.getViewLifecycleOwner(), new CallbackObserver(new RecordStateHandler(this)));
    }
}
