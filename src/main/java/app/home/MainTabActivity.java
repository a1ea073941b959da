/*
 * Builds a screen of three tabs. onCreate inflates MainBinding, installs it as the content view
 * and calls setupViews. setupViews fills the view model's tab list, creates three pages from
 * PageProvider and wires the TabStripView and the ViewPager to each other, so tab taps and page
 * scrolling keep both in step. RankingViewModel3 is obtained lazily through ViewModelLazy, which
 * is fed by the three nested providers that read the activity's store, default factory and default
 * creation extras. The rule dialog is also built lazily, on first use, and reused after that.
 * onCreateOptionsMenu fills the toolbar's menu and attaches ClickHandler instances to two views
 * inside one menu item's action view.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import app.widget2.TabStripView;

import unnamed.ApiConfig;
import unnamed.JumpUtils;
import unnamed.BaseFragment4;
import unnamed.ClickHandler;
import unnamed.CreationExtras;
import unnamed.FragmentPagesAdapter;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MainBinding;
import unnamed.PageProvider;
import unnamed.RankingViewModel3;
import kotlin.jvm.internal.Reflection;
import unnamed.ResHelper;
import unnamed.RuleDialog;
import unnamed.TabItem;
import unnamed.TitleBarHelper;
import unnamed.ViewModelStore;

public final class MainTabActivity extends BaseActivity {
    /**
     * Stays null until onCreate assigns it. Every read below checks it and throws Kotlin's
     * uninitialized-property exception naming "viewBinding" if it is still null, so setupViews,
     * the listeners and the menu code must only run after onCreate has set it.
     */
    public MainBinding binding;
    /**
     * Nothing is resolved at construction. The providers first touch the activity's store, factory
     * and extras when getViewModel calls getValue. The null passed as the extras producer makes
     * CreationExtrasProvider fall back to the activity's default extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RankingViewModel3.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Filled in setupViews in the same order as the tab items, so index i here, tab i in the strip
     * and pager position i all refer to the same section.
     */
    public final ArrayList<BaseFragment4> pages = new ArrayList<>();
    /**
     * The RuleDialog is not built until getRuleDialog first reads this value, and the same
     * instance is shown on every later call.
     */
    public final Lazy ruleDialogLazy = LazyKt.lazy(DialogLazyInit.INSTANCE);

    /**
     * Function0 handed to ViewModelLazy as its factory source. Each invoke returns the activity's
     * default ViewModelProvider.Factory.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        public final ViewModelProvider.Factory getFactory() {
            // Replaces the shared counter with the bitwise complement of its value divided by 13,
            // with the division truncating toward zero. For example, 26 becomes ~2, which is -3,
            // and 20 becomes ~1, which is -2. The same statement opens every method in both files.
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.activity.getDefaultViewModelProviderFactory();
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getFactory();
        }
    }

    /**
     * Supplies the activity's own ViewModelStore, so the view model is kept in, and lives as long
     * as, that store.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        public final ViewModelStore getStore() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.activity.getViewModelStore();
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getStore();
        }
    }

    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        public final Function0 extrasProducer;
        public final ComponentActivity activity;

        public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
            super(0);
            this.extrasProducer = function0;
            this.activity = componentActivity;
        }

        public final CreationExtras getExtras() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            CreationExtras creationExtras;
            Function0 function0 = this.extrasProducer;
            // Uses the producer's extras only when a producer exists and returns non-null. The
            // producer is null here, given the null passed at construction, so this returns
            // getDefaultViewModelCreationExtras. A producer that returned null would fall back the
            // same way.
            return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : creationExtras;
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getExtras();
        }
    }

    /**
     * Shared stateless instance used as the initializer for LazyKt.lazy. Each invoke builds a new
     * RuleDialog, but the Lazy calls it at most once per activity.
     */
    public static final class DialogLazyInit extends Lambda implements Function0 {
        public static final DialogLazyInit INSTANCE = new DialogLazyInit();

        public DialogLazyInit() {
            super(0);
        }

        public final RuleDialog create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new RuleDialog();
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    /**
     * The ViewModelLazy field is raw, so getValue yields Object and is cast. The first call
     * triggers the store, factory and extras providers.
     */
    private final RankingViewModel3 getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (RankingViewModel3) this.viewModel.getValue();
    }

    private final RuleDialog getRuleDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (RuleDialog) this.ruleDialogLazy.getValue();
    }

    private final void setupViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TitleBarHelper.init(getToolbar(), this, AppRuntime.getStringById(R.string.kk), titleBarListener);
        TitleBarHelper.update(getToolbar());
        MainBinding mainBinding = this.binding;
        MainBinding mainBinding2 = null;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding = null;
        }
        mainBinding.bgView.setBackground(DecryptedDrawables.getDrawable(this, R.drawable.j2));
        ImageLoader.getInstance().load(Integer.valueOf(R.drawable.j1), mainBinding.image);
        // Clearing first keeps the list at exactly three tabs. The view model can outlive this
        // activity, so when setupViews runs again for a recreated activity, three more entries
        // would otherwise be appended to the old three.
        getViewModel().getItems().clear();
        getViewModel().getItems().add(new TabItem(ResHelper.getString(R.string.de), 0, 0, 0, ResHelper.getColor(R.color.g4), 14, null));
        getViewModel().getItems().add(new TabItem(ResHelper.getString(R.string.dp), 0, 0, 0, ResHelper.getColor(R.color.g4), 14, null));
        getViewModel().getItems().add(new TabItem(ResHelper.getString(R.string.dh), 0, 0, 0, ResHelper.getColor(R.color.g4), 14, null));
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding3 = null;
        }
        mainBinding3.tabStrip.setScrollEnabled(true);
        MainBinding mainBinding4 = this.binding;
        if (mainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding4 = null;
        }
        // The strip receives the list only after it has been filled with all three items.
        mainBinding4.tabStrip.setItems(getViewModel().getItems());
        MainBinding mainBinding5 = this.binding;
        if (mainBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding5 = null;
        }
        // A tapped tab's position is passed straight to viewPager.R. The pager's change listener
        // below then reports back to the strip.
        mainBinding5.tabStrip.setOnItemSelectedListener(new TabStripView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TabItem tabItem, int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Throws if the strip delivers a null item, before the binding is read.
                Intrinsics.checkNotNullParameter(tabItem, "rvTittle");
                MainTabActivity activity = MainTabActivity.this;
                MainBinding m_binding = getBinding(activity);
                if (m_binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    m_binding = null;
                }
                m_binding.viewPager.R(position);
            }
        });
        // One page per tab, created for indices 0, 1 and 2 in tab order, so the adapter's page
        // count matches the strip's item count.
        this.pages.add(PageProvider.INSTANCE.create(0));
        this.pages.add(PageProvider.INSTANCE.create(1));
        this.pages.add(PageProvider.INSTANCE.create(2));
        MainBinding mainBinding6 = this.binding;
        if (mainBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding6 = null;
        }
        // Passes the page count, 3 here, to viewPager.W before the adapter is installed.
        mainBinding6.viewPager.W(this.pages.size());
        MainBinding mainBinding7 = this.binding;
        if (mainBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding7 = null;
        }
        // The adapter gets the same pages list built above, with the support fragment manager
        // hosting the fragments.
        mainBinding7.viewPager.setAdapter(new FragmentPagesAdapter(getSupportFragmentManager(), this.pages, true));
        MainBinding mainBinding8 = this.binding;
        if (mainBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            mainBinding2 = mainBinding8;
        }
        mainBinding2.viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MainTabActivity activity = MainTabActivity.this;
                // screenWidth holds the scrolled pixels as a fraction of the window's decor-view
                // width. For example, 540 px scrolled on a 1080 px wide window gives 0.5, which is
                // passed with the page position to the strip.
                float screenWidth = (positionOffsetPixels * 1.0f) / activity.getWindow().getDecorView().getWidth();
                MainBinding m_binding = getBinding(activity);
                if (m_binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    m_binding = null;
                }
                m_binding.tabStrip.setScrollOffset(position, screenWidth);
            }

            @Override
            public void onPageSelected(int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MainBinding m_binding = getBinding(MainTabActivity.this);
                if (m_binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    m_binding = null;
                }
                // Keeps the strip's highlighted tab in step when the page changes by swiping
                // rather than by tapping a tab.
                m_binding.tabStrip.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
        MainBinding mainBinding9 = this.binding;
        if (mainBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            mainBinding2 = mainBinding9;
        }
        // Passes position 0 to viewPager.R only after the adapter and both listeners are in place.
        mainBinding2.viewPager.R(0);
    }

    /**
     * Shows the lazily built dialog through the support fragment manager under the tag
     * "ruleDialog". Repeated calls reuse the one instance held by ruleDialogLazy.
     */
    private static final void showRuleDialog(MainTabActivity mainTabActivity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mainTabActivity, "this$0");
        mainTabActivity.getRuleDialog().show(mainTabActivity.getSupportFragmentManager(), "ruleDialog");
    }

    private static final void openWebView(MainTabActivity mainTabActivity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mainTabActivity, "this$0");
        // Opens WebViewActivity with ApiConfig.webPageUrl stored under the extra key
        // "base_webview_url". The launch goes through JumpUtils.safeStartActivity rather than
        // startActivity.
        JumpUtils.safeStartActivity(mainTabActivity.getActivity(), new Intent(mainTabActivity.getActivity(), WebViewActivity.class).putExtra("base_webview_url", ApiConfig.webPageUrl));
    }

    // Public access to the private click handlers.
    public static void callShowRuleDialog(MainTabActivity mainTabActivity, View view) {
        showRuleDialog(mainTabActivity, view);
    }

    public static void callOpenWebView(MainTabActivity mainTabActivity, View view) {
        openWebView(mainTabActivity, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        // The binding must be assigned and set as content before setupViews runs, because
        // setupViews reads the binding's views.
        MainBinding inflated = MainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MainBinding mainBinding = this.binding;
        MainBinding mainBinding2 = null;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding = null;
        }
        // The menu returned by toolbar.Q() is cleared before R.menu.j is inflated into it, so a
        // repeated onCreateOptionsMenu call does not add the items twice.
        mainBinding.titleBar.toolbar.Q().clear();
        MenuInflater menuInflater = getMenuInflater();
        MainBinding mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding3 = null;
        }
        menuInflater.inflate(R.menu.j, mainBinding3.titleBar.toolbar.Q());
        MainBinding mainBinding4 = this.binding;
        if (mainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            mainBinding4 = null;
        }
        // getActionView can return null when item a69 has no action view, and findViewById can
        // miss. Both cases skip the listener instead of throwing. Child wt gets ClickHandler index
        // 0.
        View actionView = mainBinding4.titleBar.toolbar.Q().findItem(R.id.a69).getActionView();
        if (actionView != null) {
            View findViewById = (AvatarImageView) actionView.findViewById(R.id.wt);
            if (findViewById != null) {
                findViewById.setOnClickListener(new ClickHandler(this, 0));
            }
        }
        MainBinding mainBinding5 = this.binding;
        if (mainBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            mainBinding2 = mainBinding5;
        }
        // The same a69 action view is looked up again, and child we gets ClickHandler index 1.
        View actionView2 = mainBinding2.titleBar.toolbar.Q().findItem(R.id.a69).getActionView();
        if (actionView2 != null) {
            View findViewById2 = (AvatarImageView) actionView2.findViewById(R.id.we);
            if (findViewById2 != null) {
                findViewById2.setOnClickListener(new ClickHandler(this, 1));
            }
        }
        // Items are inflated into the toolbar's menu, not into the menu argument, which is handed
        // to the base class unchanged.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static accessor used by the anonymous listeners. It returns the field as it stands, which is
     * null before onCreate, so every caller checks the result.
     */
    public static final MainBinding getBinding(MainTabActivity mainTabActivity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return mainTabActivity.binding;
    }
}
