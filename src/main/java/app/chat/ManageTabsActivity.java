/*
 * Shows management screens for the id and role passed as intent extras, and finishes at once when
 * either of them is 0. For memberRole 500 or 200, it builds two tabs, a MemberFragment and an
 * ApplyListFragment, in a ViewPager2 bound to a SelectableTabLayout; any other role gets a single
 * MemberFragment placed in flContainer. The options menu's custom action view carries a help
 * button and a manage button; the manage button is visible only for role 500, and onActionClick
 * opens RequestDialog for memberId from it. Launcher builds the intent with the same extra keys
 * this activity reads, and the manage extra decides which tab is open at start.
 */
package app.chat;

import unnamed.UrlConfig;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.WebViewActivity;

import app.widget2.SelectableTabLayout;

import unnamed.ActivityClickListener;
import unnamed.ApplyListFragment;
import unnamed.JumpUtils;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenUtils;
import unnamed.IntClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleUtils;
import unnamed.RoomViewModel;
import unnamed.MemberFragment;
import unnamed.RequestDialog;
import androidx.lifecycle.ViewModelProvider;

public final class ManageTabsActivity extends BaseViewModelActivity {
    /**
     * The single Launcher instance, built through the marker constructor; the static launch method
     * forwards to it.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Extra keys read in onCreate and initViews. The static getters and Launcher return these same
     * constants, so intents built by Launcher always match what this activity reads.
     */
    public static final String extraRid = "extra_rid";
    public static final String extraRole = "extra_role";
    public static final String extraManage = "extra_manage";
    /**
     * When the manage extra equals this value, the pager opens on its second tab.
     */
    public static final String manageValue = "manage";
    public ActionMenuView mAction;
    public SelectableTabLayout mTabLayout;
    public ViewPager2 mViewPager;
    public FrameLayout flContainer;

    /**
     * Read from extraRid. It is 0 when the extra is absent, and onCreate then finishes without
     * building any views.
     */
    public int memberId;
    public int memberRole;

    // Entry points used by the shared click-listener classes.
    public static void dispatchActionClick(ManageTabsActivity activity, View view) {
        onActionClick(activity, view);
    }

    public static void dispatchHelpClick(View view) {
        onHelpClick(view);
    }

    public static final String getExtraRid() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ManageTabsActivity.extraRid;
    }

    public static final String getExtraRole() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ManageTabsActivity.extraRole;
    }

    public static final String getExtraManage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ManageTabsActivity.extraManage;
    }

    /**
     * Looks up the four views and picks a layout by memberRole. checkNotNullExpressionValue throws
     * if a view id is missing from the layout. The later null checks throw Kotlin's
     * uninitialized-property exception naming the field; they cannot fire here, because each field
     * was assigned just above from a checked view.
     */
    private final void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View actionView = this.findViewById(R.id.b5);
        Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(R.id.action)");
        this.mAction = (ActionMenuView)actionView;
        View tabView = this.findViewById(R.id.aed);
        Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(R.id.tabLayout)");
        this.mTabLayout = (SelectableTabLayout)tabView;
        View pagerView = this.findViewById(R.id.awo);
        Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(R.id.viewPager)");
        this.mViewPager = (ViewPager2)pagerView;
        View containerView = this.findViewById(R.id.li);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(R.id.flContainer)");
        this.flContainer = (FrameLayout)containerView;
        // Roles other than 500 and 200 hide the tabs and the pager, show the container, and commit
        // a lone MemberFragment into it. The commit is asynchronous, so the fragment attaches
        // after this method returns.
        if (this.memberRole != 500 && this.memberRole != 200) {
            SelectableTabLayout tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setVisibility(View.GONE);
            ViewPager2 viewPager = this.mViewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            }

            viewPager.setVisibility(View.GONE);
            FrameLayout container = this.flContainer;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flContainer");
            }

            container.setVisibility(View.VISIBLE);
            this.initTitle(R.string.a53, true);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.li, MemberFragment.Companion.newInstance(this.memberId, this.memberRole)).commit();
        } else {
            SelectableTabLayout tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setVisibility(View.VISIBLE);
            ViewPager2 viewPager = this.mViewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            }

            viewPager.setVisibility(View.VISIBLE);
            FrameLayout container = this.flContainer;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flContainer");
            }

            container.setVisibility(View.GONE);
            this.initTitle(R.string.a52, true);
            // The tab indicator is a left-to-right gradient between two theme colors, drawn as a
            // mediumSize square whose corner radius equals its size, so its corners are fully
            // rounded.
            GradientDrawable indicator = new GradientDrawable();
            indicator.setColors(new int[]{AppRuntime.getColorById(R.color.cr), AppRuntime.getColorById(R.color.h_)});
            indicator.setBounds(0, 0, DimenUtils.mediumSize, DimenUtils.mediumSize);
            indicator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            indicator.setCornerRadius((float)DimenUtils.mediumSize);
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setIndicatorMargin(DimenUtils.smallSize);
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.c0(0);
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setIndicatorSize(DimenUtils.mediumSize);
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setIndicatorEnabled(true);
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            tabLayout.setIndicatorDrawable(indicator);
            // Both fragments are created up front, and the adapter returns the instance at the
            // requested position. getItemCount is therefore 2, with position 0 the member list and
            // position 1 the apply list.
            ArrayList fragments = new ArrayList();
            fragments.add(MemberFragment.Companion.newInstance(this.memberId, this.memberRole));
            fragments.add(ApplyListFragment.Companion.newInstance(this.memberId, this.memberRole));
            viewPager = this.mViewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            }

            viewPager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public Fragment createFragment(int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    Object fragment = fragments.get(position);
                    Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
                    return (Fragment)fragment;
                }

                @Override
                public int getItemCount() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return fragments.size();
                }
            });
            // The titles follow the fragment order: index 0 holds the members title and index 1
            // the other title.
            ArrayList mTitles = new ArrayList();
            mTitles.add(AppRuntime.getStringById(R.string.vip_members));
            mTitles.add(AppRuntime.getStringById(R.string.a54));
            tabLayout = this.mTabLayout;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
            }

            viewPager = this.mViewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
            }

            tabLayout.bindTitles(viewPager, mTitles);
            // areEqual accepts a missing (null) extra, which leaves the pager on tab 0; only the
            // exact value manageValue selects tab 1.
            if (Intrinsics.areEqual(this.getIntent().getStringExtra(extraManage), manageValue)) {
                viewPager = this.mViewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                }

                viewPager.setCurrentItem(1);
            }
        }

    }

    /**
     * Returns the activity-scoped RoomViewModel from createPresenter.
     */
    @Override
    public BaseViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.createPresenter();
    }

    /**
     * Gets the RoomViewModel scoped to this activity, so a recreated activity receives the same
     * instance.
     */
    public RoomViewModel createPresenter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object model = new ViewModelProvider(this).get(RoomViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "model");
        return (RoomViewModel)model;
    }

    /**
     * Shows RequestDialog for memberId on the support fragment manager; onActionClick calls this.
     */
    public final void showDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RequestDialog.Builder builder = RequestDialog.Companion;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        builder.show(supportFragmentManager, this.memberId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cn);
        // Both extras default to 0 when absent. If either one is 0, the activity finishes without
        // calling initViews, so mAction and the other view fields stay unset.
        this.memberId = this.getIntent().getIntExtra(extraRid, 0);
        this.memberRole = this.getIntent().getIntExtra(extraRole, 0);
        if (this.memberId != 0 && this.memberRole != 0) {
            this.initViews();
        } else {
            this.finish();
        }

    }

    /**
     * Inflates the manage_tabs menu into the custom ActionMenuView rather than the framework menu.
     * It then looks up the a2f item's action view twice, once for the help child and once for the
     * manage child. If the item, its action view or either child is missing,
     * Intrinsics.checkNotNull throws a NullPointerException.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MenuInflater im = this.getMenuInflater();
        ActionMenuView actionMenu = this.mAction;
        if (actionMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAction");
        }

        im.inflate(R.menu.manage_tabs, actionMenu.getMenu());
        actionMenu = this.mAction;
        if (actionMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAction");
        }

        Menu actionItems = actionMenu.getMenu();
        MenuItem item;
        View itemView;
        View helpView;
        if (actionItems != null && (item = actionItems.findItem(R.id.a2f)) != null
                && (itemView = item.getActionView()) != null) {
            helpView = itemView.findViewById(R.id.a_h);
        } else {
            helpView = null;
        }

        Intrinsics.checkNotNull(helpView);
        helpView.setOnClickListener(new IntClickListener(13));
        actionMenu = this.mAction;
        if (actionMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAction");
        }

        actionItems = actionMenu.getMenu();
        View manageView = null;
        if (actionItems != null) {
            item = actionItems.findItem(R.id.a2f);
            if (item != null) {
                itemView = item.getActionView();
                if (itemView != null) {
                    manageView = itemView.findViewById(R.id.a_i);
                }
            }
        }

        Intrinsics.checkNotNull(manageView);
        // The manage child is shown only for memberRole 500; for role 200 the tabs are visible but
        // this button is gone.
        manageView.setVisibility(this.memberRole == 500 ? View.VISIBLE : View.GONE);
        manageView.setOnClickListener(new ActivityClickListener(this, 13));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the support page in WebViewActivity, formatting UrlConfig.supportUrl with 3 and using
     * the application instance as the context.
     */
    private static final void onHelpClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WebViewActivity.start(AppRuntime.getInstance(), LocaleUtils.formatSafe(UrlConfig.supportUrl, 3));
    }

    private static final void onActionClick(ManageTabsActivity activity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.showDialog();
    }

    /**
     * Static shortcut to launcher.start; manage must not be null.
     */
    public static final void launch(int memberId, int memberRole, String manage) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        launcher.start(memberId, memberRole, manage);
    }

    /**
     * Builds and starts the intent, reading the keys through the getters so they stay identical to
     * the constants this activity reads.
     */
    public static final class Launcher {
        /**
         * The static launcher field is created through this constructor with null; it delegates to
         * the private no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(int memberId, int memberRole, String manage) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Throws if manage is null, before any intent is built.
            Intrinsics.checkNotNullParameter(manage, "manage");
            // The intent targets the application instance from AppRuntime rather than an activity
            // and is started through JumpUtils.safeStartActivity.
            Intent intent = new Intent(AppRuntime.getInstance(), ManageTabsActivity.class);
            intent.putExtra(this.getRidKey(), memberId).putExtra(this.getRoleKey(), memberRole).putExtra(this.getManageKey(), manage);
            JumpUtils.safeStartActivity(AppRuntime.getInstance(), intent);
        }

        public final String getRidKey() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return ManageTabsActivity.getExtraRid();
        }

        public final String getRoleKey() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return ManageTabsActivity.getExtraRole();
        }

        public final String getManageKey() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return ManageTabsActivity.getExtraManage();
        }

        private Launcher() {}
    }
}
