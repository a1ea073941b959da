/*
 * Shows the member list and join-request audit pages for one room, with the layout chosen by the
 * caller's role. Launcher.start packs the room id, role and an optional manage flag into an
 * Intent, and onCreate reads them back under the same three keys. Roles 500 and 200 get a two-page
 * tab pager; any other nonzero role gets the search fragment alone in a plain container.
 * onCreateOptionsMenu then wires the toolbar action view, and the switch button is visible only
 * for role 500.
 */
package app.ktv;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.widget3.ScrollableTabLayout;

import unnamed.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.ClickListener3;
import unnamed.Dimens;
import unnamed.FriendSearchFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JoinVipAuditFragment;
import unnamed.JumpUtils;
import app.ui.MedalPagerAdapter;
import unnamed.RoomViewModel;
import unnamed.DismissListener;
import unnamed.ViewModels;

/**
 * Screen hosting room fragments; roomId and role are valid only after onCreate has passed its zero
 * check.
 */
public final class RoomActivity extends BaseActivity {
    public static final int defaultValue = 0;

    public ActionMenuView actionMenu;

    public ScrollableTabLayout tabLayout;
    public ViewPager2 viewPager;
    public FrameLayout flContainer;

    public int roomId;
    public int role;

    @Override
    public final BaseViewModel createViewModel() {
        // Updates the shared static counter in ReadTracker by replacing it with the bitwise
        // complement of its quotient by 13; the same step recurs throughout the class and leaves
        // the view model unchanged.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ViewModels.get(this, RoomViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cz);

        // Missing extras default to 0, so an Intent built without Launcher.start ends the screen
        // at the check below.
        roomId = getIntent().getIntExtra("extra_rid", 0);
        role = getIntent().getIntExtra("extra_role", 0);
        // Returns before any view lookup, so the view fields stay null when either value is zero.
        if (roomId == 0 || role == 0) {
            finish();
            return;
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        actionMenu = findViewById(R.id.b5);
        tabLayout = findViewById(R.id.ak7);
        viewPager = findViewById(R.id.b7w);
        flContainer = findViewById(R.id.my);
        // Both privileged roles share the tabbed layout; flContainer is hidden because the pager
        // holds the fragments.
        if (role == 500 || role == 200) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);

            setTitleById(R.string.acu);

            // Builds a left-to-right two-colour pill: with indicatorSize 6, the bounds are 6x6 and
            // a corner radius of 6 (at least half the height) fully rounds the ends.
            GradientDrawable indicator = new GradientDrawable();
            indicator.setColors(new int[]{RcApplication.getAppValue(R.color.cu), RcApplication.getAppValue(R.color.gn)});
            int smallend = Dimens.indicatorSize;
            indicator.setBounds(0, 0, smallend, smallend);
            indicator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            indicator.setCornerRadius(smallend);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabLayout.indicatorWidth = Dimens.indicatorInset;
            tabLayout.selectTab(tabLayout.getTabAt(0));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabLayout.indicatorHeight = smallend;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            tabLayout.boldSelected = true;
            tabLayout.setIndicatorDrawable(indicator);

            // Page order matters: index 0 is the search page and index 1 the audit page, matching
            // the title order below and the setCurrentItem(1) jump.
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(FriendSearchFragment.FragmentFactory.newInstance(roomId, role));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The audit fragment gets its ids through arguments under the same keys the activity
            // itself reads.
            Bundle args = new Bundle();
            Fragment auditFragment = new JoinVipAuditFragment();
            Launcher.prepareRoleExtra();
            args.putInt("extra_role", role);
            Launcher.prepareRoomIdExtra();
            args.putInt("extra_rid", roomId);
            auditFragment.setArguments(args);
            fragments.add(auditFragment);
            // The cast holds because the list was created as an ArrayList.
            viewPager.setAdapter(new MedalPagerAdapter(this, (ArrayList<Fragment>) fragments));
            List<String> titles = new ArrayList<>();
            titles.add(RcApplication.getStringRes(R.string.acw));
            titles.add(RcApplication.getStringRes(R.string.acx));
            tabLayout.setupWithViewPagerTitles(viewPager, titles);

            String manage = getIntent().getStringExtra("extra_manage");
            // areEqual accepts null, so an absent manage extra simply leaves the pager on page 0.
            if (Intrinsics.areEqual(manage, "manage")) {
                viewPager.setCurrentItem(1);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);

            setTitleById(R.string.acw);
            // Only on a fresh start; after recreation the FragmentManager restores the fragment
            // already added to R.id.my.
            if (savedInstanceState == null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.my, FriendSearchFragment.FragmentFactory.newInstance(roomId, role), null);
                transaction.commit();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MenuInflater inflater = getMenuInflater();
        // Inflates into the toolbar's ActionMenuView rather than the menu passed in, so the items
        // appear in that view.
        inflater.inflate(R.menu.j, actionMenu.getMenu());

        Menu menu1 = actionMenu.getMenu();
        // Both buttons live in the action view of the same item R.id.a5p; checkNotNull throws if
        // the layout lacks R.id.ae1.
        MenuItem settingsItem = menu1 == null ? null : menu1.findItem(R.id.a5p);
        View settingsActionView = settingsItem == null ? null : settingsItem.getActionView();
        View settings = settingsActionView == null ? null : settingsActionView.findViewById(R.id.ae1);
        Intrinsics.checkNotNull(settings);
        settings.setOnClickListener(new ClickListener3(1));

        Menu menu2 = actionMenu.getMenu();
        MenuItem switchItem = menu2 == null ? null : menu2.findItem(R.id.a5p);
        View switchActionView = switchItem == null ? null : switchItem.getActionView();
        View switchButton = switchActionView == null ? null : switchActionView.findViewById(R.id.ae2);
        Intrinsics.checkNotNull(switchButton);
        // Role 200 shares the tabbed layout but still has the switch button hidden.
        switchButton.setVisibility(role == 500 ? View.VISIBLE : View.GONE);
        switchButton.setOnClickListener(new DismissListener(this, 8));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static entry point that builds the launch Intent using the keys onCreate expects.
     */
    public static final class Launcher {
        // Only advances the shared read counter.
        public static void prepareRoomIdExtra() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        // Only advances the shared read counter.
        public static void prepareRoleExtra() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        /**
         * Uses the application instance as context, so the Intent is built without an Activity;
         * manage may be null, which onCreate treats as staying on the first page.
         */
        public static void start(int roomId, int role, String manage) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RcApplication instance = RcApplication.getInstance();
            Intent intent = new Intent(RcApplication.getInstance(), RoomActivity.class);
            prepareRoomIdExtra();
            intent = intent.putExtra("extra_rid", roomId);
            prepareRoleExtra();
            intent = intent.putExtra("extra_role", role);
            prepareRoomIdExtra();
            JumpUtils.safeStartActivity(instance, intent
                    .putExtra("extra_manage", manage));
        }
    }
}
