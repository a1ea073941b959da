/*
 * Hosts a ViewPager2 with tabs and builds each page fragment with two ints read from the intent:
 * the rid and the owner, both defaulting to 0. The pager adapter reports one item, so only
 * position 0 is requested; it creates a ThemeMoreFragment and keeps it in currentFragment so
 * onActivityResult can forward results to it. The activity subscribes to EventBus type -627 in
 * onCreate, finishes on any event it receives and unregisters in onDestroy. TabTitleSetter names
 * the tabs, and wallet info is loaded at the end of onCreate.
 */
package app.ktv;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.room.ui.ThemeMoreFragment;

import com.ysl.talk.R;

import app.common.RcApplication;

import app.ui.BaseActivity;

import app.widget3.ScrollableTabLayout;

import unnamed.CounterListener;
import unnamed.EventBus;
import unnamed.OtherTabFragment;
import unnamed.ToolbarHelper;

public class TabbedDetailActivity extends BaseActivity implements EventBus.EventSubscriber {

    public int resourceId;
    public int ownerId;
    public ViewPager2 viewPager;
    public TextView titleView;
    public ScrollableTabLayout tabLayout;

    public static final int START_TAB = 0;

    public ThemeMoreFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this, -627);
        resourceId = getIntent().getIntExtra("extra_rid", 0);
        ownerId = getIntent().getIntExtra("extra_owner", 0);
        setContentView(R.layout.d2);
        ToolbarHelper.setupToolbar(getToolbar(), this, RcApplication.getStringRes(R.string.ww), clickListener);
        this.tabLayout = findViewById(R.id.ak7);
        this.titleView = findViewById(R.id.ao8);
        this.viewPager = findViewById(R.id.b7w);
        this.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                if (position == 0) {
                    int owner = TabbedDetailActivity.this.ownerId;
                    int rid = TabbedDetailActivity.this.resourceId;
                    ThemeMoreFragment themeMoreFragment = new ThemeMoreFragment();
                    Bundle args = new Bundle();
                    args.putInt("extra_owner", owner);
                    args.putInt("extra_rid", rid);
                    themeMoreFragment.setArguments(args);
                    fragment = themeMoreFragment;
                    // Remembers the fragment the pager created so that activity results reach it;
                    // the field stays null until the pager builds position 0.
                    currentFragment = themeMoreFragment;
                } else {
                    int owner = TabbedDetailActivity.this.ownerId;
                    int rid = TabbedDetailActivity.this.resourceId;
                    OtherTabFragment otherTabFragment = new OtherTabFragment();
                    Bundle args = new Bundle();
                    args.putInt("extra_owner", owner);
                    args.putInt("extra_rid", rid);
                    otherTabFragment.setArguments(args);
                    fragment = otherTabFragment;
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                // With a count of 1 the pager asks only for position 0.
                return 1;
            }
        });
        this.tabLayout.attachViewPager(this.viewPager, new TabTitleSetter());
        // Starts a wallet info load whose result goes to a CounterListener holding this activity.
        bottle.WalletInfoLoader.getInstance().load(new CounterListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the pager has created the first fragment.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEvent(EventBus.Event event) {
        // No type check is made here, so any event delivered to this subscriber closes the screen.
        finish();
    }
}
