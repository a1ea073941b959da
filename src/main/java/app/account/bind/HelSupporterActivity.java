/*
 * Shows a ranked list of entries (avatar, nick, score) for the user id passed in the launch
 * intent: the first three fill a fixed podium and the rest go into a paged RecyclerView. onCreate
 * inflates the binding, observes the view model's events, requests the first load and wires the
 * adapter. Each response reaches the observer, which retitles the toolbar with the total and shows
 * either the empty state or the page via bindPageData, which advances the view model's page
 * counter. Most methods first replace the shared static CallCounter.readCount with the complement
 * of its value divided by 13.
 */
package app.account.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.WebViewActivity;

import unnamed.ApiConfig;
import unnamed.JumpUtils;
import unnamed.ToolbarHelper;
import unnamed.BaseActivity;
import unnamed.BaseViewModel;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.HelSupporterBinding;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MathUtils;
import unnamed.RankListResponse;
import kotlin.jvm.internal.StringCompanionObject;
import unnamed.SupporterAdapter;
import unnamed.ListViewModel;
import kotlin.Unit;
import unnamed.ViewListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.widgets.CustomRelativeLayout;

public final class HelSupporterActivity extends BaseActivity<ListViewModel> {
    public HelSupporterBinding binding;
    
    /**
     * Each lazy view lookup below runs on first access and reads binding or the content view, so
     * none may be touched before onCreate has set them.
     */
    public final Lazy actionMenu$delegate = LazyKt.lazy(new ActionMenuProvider());
    
    public final Lazy avatarViews$delegate = LazyKt.lazy(new AvatarViewsProvider());
    
    public final Lazy nameViews$delegate = LazyKt.lazy(new NameViewsProvider());
    
    public final Lazy countViews$delegate = LazyKt.lazy(new CountViewsProvider());
    
    public final Lazy titleViews$delegate = LazyKt.lazy(new TitleViewsProvider());
    
    public final Lazy adapter$delegate = LazyKt.lazy(SupporterAdapterFactory.INSTANCE);
    
    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key under which start stores the target user id; getViewModel reads it back
     * with a default of 0.
     */
    public static final String toUidExtra = "param_toUid";

    // Entry points used by ViewListener
    public static boolean handleMenuItemClick(HelSupporterActivity activity, MenuItem item) {
        return actionMenu$lambda$3(activity, item);
    }

    /**
     * Forwards to setupRecyclerView$lambda$2, which requests the next page.
     */
    public static void handleLoadMore(HelSupporterActivity activity) {
        setupRecyclerView$lambda$2(activity);
    }
    
    private final ActionMenuView getActionMenu() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = actionMenu$delegate.getValue();
        // Throws if the lookup yielded null, for example when the content view has no view with id
        // b5.
        Intrinsics.checkNotNullExpressionValue(value, "<get-action>(...)");
        return (ActionMenuView) value;
    }
    
    private final SupporterAdapter getAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (SupporterAdapter) adapter$delegate.getValue();
    }
    
    /**
     * Holds the three podium avatar image views avatar1 to avatar3, indexed by rank 0 to 2;
     * bindPageData loads item avatars into them.
     */
    private final List<AvatarImageView> getNameViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) nameViews$delegate.getValue();
    }
    
    private final List<CustomRelativeLayout> getAvatarViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) avatarViews$delegate.getValue();
    }
    
    /**
     * Holds nameText1 to nameText3; bindPageData writes each item's nick here.
     */
    private final List<TextView2> getCountViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) countViews$delegate.getValue();
    }
    
    /**
     * Holds countText1 to countText3; bindPageData writes each item's score here.
     */
    private final List<TextView2> getTitleViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (List) titleViews$delegate.getValue();
    }

    private final void observeViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        LiveData<RankListResponse> data = viewModel.events;
        final class PageDataConsumer extends Lambda implements Function1 {
            
            PageDataConsumer() {
                super(1);
            }
            
            public final void accept(RankListResponse pageData) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // A null response still retitles the toolbar, formatting the literal text null
                // into the title in place of a total, and hides the empty view.
                if (pageData == null) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String format = AppRuntime.getStringById(R.string.a9e);
                    Intrinsics.checkNotNullExpressionValue(format, "getStringById(R.string.hel_supporter_title)");
                    Object[] args = {"null"};
                    ToolbarHelper.setup(getToolbar(), HelSupporterActivity.this, MathUtils.format(args, 1, format, "format(format, *args)"), clickListener);
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String format2 = AppRuntime.getStringById(R.string.a9e);
                    Intrinsics.checkNotNullExpressionValue(format2, "getStringById(R.string.hel_supporter_title)");
                    // The total fills the title format's single argument; for example, total 42
                    // puts 42 into the title.
                    Object[] args2 = {String.valueOf(pageData.total)};
                    ToolbarHelper.setup(getToolbar(), HelSupporterActivity.this, MathUtils.format(args2, 1, format2, "format(format, *args)"), clickListener);

                    // Only a first page with total 0 counts as empty. A later page with total 0 is
                    // still bound, so the counter and load-more footer update: page 1 with total 0
                    // falls through, while page 3 with total 0 goes to bindPageData.
                    if (pageData.total != 0 || getViewModel().getPage() != 1) {
                        binding.emptyView.setVisibility(View.GONE);
                        bindPageData(pageData);
                        return;
                    }
                    // In the empty state the nick and score texts are hidden while the podium
                    // layouts stay visible around the empty view. bindPageData is skipped, so the
                    // page counter does not advance.
                    binding.nameText1.setVisibility(View.GONE);
                    binding.countText1.setVisibility(View.GONE);
                    binding.nameText2.setVisibility(View.GONE);
                    binding.countText2.setVisibility(View.GONE);
                    binding.nameText3.setVisibility(View.GONE);
                    binding.countText3.setVisibility(View.GONE);
                    binding.topLayout1.setVisibility(View.VISIBLE);
                    binding.topLayout2.setVisibility(View.VISIBLE);
                    binding.topLayout3.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public Object invoke(Object obj) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                accept((RankListResponse) obj);
                return Unit.INSTANCE;
            }
        }
        PageDataConsumer cb = new PageDataConsumer();
        data.observe(this, new FunctionObserver(cb));
    }


    private final void setupRecyclerView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The adapter is the same lazily built instance that bindPageData fills, so items added
        // there appear in this list.
        binding.recyclerView.setAdapter(getAdapter());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getAdapter().setLoadMoreEnabled(true);
        getAdapter().setOnLoadMoreListener(new ViewListener(this));
    }
    
    private static final void setupRecyclerView$lambda$2(HelSupporterActivity this$0) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Passes false, unlike the true that onCreate passes for the first load.
        this$0.getViewModel().loadData(false);
    }
    
    private static final boolean actionMenu$lambda$3(HelSupporterActivity this$0, MenuItem menuItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only the item with id bj is handled; returning false leaves other items to default
        // handling.
        if (menuItem.getItemId() != R.id.bj) {
            return false;
        }
        Intent intent = new Intent(this$0.getActivity(), WebViewActivity.class);
        intent.putExtra("base_webview_url", ApiConfig.SUPPORTER_WEB_URL);
        JumpUtils.safeStartActivity(this$0.getActivity(), intent);
        // true reports the click as consumed.
        return true;
    }

    private final Object bindPageData(RankListResponse pageData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int pageAdded = 0;
        // Page 1 splits the list between the podium and the recycler; later pages only append.
        if (getViewModel().getPage() == 1) {
            // At most three entries fit the podium: a list of 5 gives count 3, while a list of 2
            // gives count 2 and leaves the third slot as it was.
            int count = pageData.list.size() > 3 ? 3 : pageData.list.size();
            for (int i = 0; i < count; i++) {
                RankListResponse.RankItem pageItem = pageData.list.get(i);
                ImageLoader.getInstance().loadWithOptions(pageItem.avatar, getNameViews().get(i), ImageOptions.AVATAR);
                getAvatarViews().get(i).setVisibility(View.VISIBLE);
                getCountViews().get(i).setVisibility(View.VISIBLE);
                getTitleViews().get(i).setVisibility(View.VISIBLE);
                // Index i is the same rank in all four lists, so rank 0 fills avatar1, topLayout1,
                // nameText1 with the nick and countText1 with the score.
                getCountViews().get(i).setText(pageItem.nick);
                getTitleViews().get(i).setText(String.valueOf(pageItem.score));
            }

            // The recycler is hidden when nothing remains beyond the podium. Total 20 with 5 items
            // gives count 3 and shows items 3 and 4; a total of 3, or a list of 3, hides it.
            if (pageData.total <= count || pageData.list.size() <= count) {
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The footer follows the view model's loading flag at the moment the page is
                // bound.
                if (viewModel.loading) {
                    getAdapter().showLoadMore();
                } else {
                    getAdapter().hideLoadMore();
                }
                // subList is a view over the response list starting right after the podium
                // entries.
                getAdapter().addItems(pageData.list.subList(count, pageData.list.size()));
            }
            ListViewModel viewModel = this.viewModel;
            // Returns the page number just bound (1, boxed) after moving the counter to 2; later
            // pages return Unit instead, and the observer ignores either value.
            pageAdded = viewModel.getPage();
            viewModel.setPage(pageAdded + 1);
            return pageAdded;
        }

        ListViewModel viewModel = this.viewModel;
        // Later pages advance the counter and append every item, so a page with an empty list
        // still moves the counter forward.
        viewModel.setPage(viewModel.getPage() + 1);
        getAdapter().addItems(pageData.list);
        if (viewModel.loading) {
            getAdapter().showLoadMore();
        } else {
            getAdapter().hideLoadMore();
        }
        return Unit.INSTANCE;
    }

    @Override
    public BaseViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Hands BaseActivity the same activity-scoped instance that getViewModel returns.
        return getViewModel();
    }

    public ListViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // ViewModelProvider keeps one instance per activity across configuration changes, so each
        // call yields the same model and re-applies toUid from the intent, or 0 when the extra is
        // missing.
        ListViewModel model = new ViewModelProvider(this).get(ListViewModel.class);
        model.setToUid(getIntent().getIntExtra(toUidExtra, 0));
        Intrinsics.checkNotNullExpressionValue(model, "model");
        return model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        HelSupporterBinding inflate = HelSupporterBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // binding must be set before observeViewModel runs or any lazy view list is read, since
        // both depend on it.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setTitle(R.string.a9d, true);
        // Observing before loadData(true) lets the first response reach the observer. LiveData
        // holds delivery until the activity is started, so setupRecyclerView still runs before
        // bindPageData can touch the adapter.
        observeViewModel();
        viewModel.loadData(true);
        setupRecyclerView();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Clearing first keeps repeated prepare calls from stacking duplicate items inflated from
        // R.menu.a.
        getActionMenu().getMenu().clear();
        getMenuInflater().inflate(R.menu.a, getActionMenu().getMenu());
        getActionMenu().getMenu().findItem(R.id.bj).setIcon(R.drawable.e7);
        getActionMenu().setOnMenuItemClickListener(new ViewListener(this));
        // The framework's own menu is passed on untouched; the action items live in the separate
        // ActionMenuView.
        return super.onPrepareOptionsMenu(menu);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getExtraKey() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return toUidExtra;
        }

        public final void start(Context context, int toUid) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, HelSupporterActivity.class);
            // The user id goes under param_toUid, the key getViewModel reads. context must be
            // non-null or the check above throws.
            intent.putExtra(getExtraKey(), toUid);
            JumpUtils.safeStartActivity(context, intent);
        }
    }

    private final class ActionMenuProvider extends Lambda implements Function0 {

        ActionMenuProvider() {
            super(0);
        }

        public final ActionMenuView create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Looked up in the activity's content view, so setContentView in onCreate must have
            // run before first access.
            return (ActionMenuView) findViewById(R.id.b5);
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    private final class AvatarViewsProvider extends Lambda implements Function0 {

        AvatarViewsProvider() {
            super(0);
        }

        public final List<CustomRelativeLayout> create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // The array order fixes rank: index 0 is the first-place layout, matching the other
            // three lists.
            CustomRelativeLayout[] avatars = {binding.topLayout1, binding.topLayout2, binding.topLayout3};
            return ArraysKt.toList(avatars);
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    private final class NameViewsProvider extends Lambda implements Function0 {

        NameViewsProvider() {
            super(0);
        }

        public final List<AvatarImageView> create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            AvatarImageView[] names = {binding.avatar1, binding.avatar2, binding.avatar3};
            return ArraysKt.toList(names);
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    private final class CountViewsProvider extends Lambda implements Function0 {

        CountViewsProvider() {
            super(0);
        }

        public final List<TextView2> create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            TextView2[] names = {binding.nameText1, binding.nameText2, binding.nameText3};
            return ArraysKt.toList(names);
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    private final class TitleViewsProvider extends Lambda implements Function0 {

        TitleViewsProvider() {
            super(0);
        }

        public final List<TextView2> create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            TextView2[] names = {binding.countText1, binding.countText2, binding.countText3};
            return ArraysKt.toList(names);
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }
}
