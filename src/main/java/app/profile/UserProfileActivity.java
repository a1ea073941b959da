/*
 * Builds a two-page profile screen for one user. onCreate sets up the title bar and styles the tab
 * strip with a gradient indicator. It then stores the user id in the ChatViewModel, attaches a
 * two-page adapter to the pager and binds the tab labels to it. The user id and the starting page
 * both come from the launching intent.
 */
package app.profile;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.ysl.talk.R;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.ui.BaseActivity;

import app.widget2.SelectableTabLayout;

import unnamed.ChatPageFragment;
import unnamed.ChatViewModel;
import unnamed.DimenUtils;
import unnamed.PageOneFragment;
import unnamed.TitleBarHelper;
import unnamed.ViewModels;

public class UserProfileActivity extends BaseActivity {
    public int userId;
    public SelectableTabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_wall);

        TitleBarHelper.setLeftButtonRes(getTitleBar(), this, R.string.sr, titleBarOptions);

        TitleBarHelper.setActionBarBackground(this, 0);

        tabLayout = findViewById(R.id.aed);
        viewPager = findViewById(R.id.awo);

        // Gradient drawable used as the selected tab indicator
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The two colors are the gradient stops; with LEFT_RIGHT orientation the first color sits
        // at the left edge and the second at the right.
        gradientDrawable.setColors(new int[]{AppRuntime.getColorById(R.color.cr), AppRuntime.getColorById(R.color.h_)});
        int indicatorSize = DimenUtils.tabIndicatorHeight;
        gradientDrawable.setBounds(0, 0, indicatorSize, indicatorSize);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Using the indicator height as the corner radius is at least half the height, so both
        // ends of the indicator come out fully rounded.
        gradientDrawable.setCornerRadius(indicatorSize);
        tabLayout.setIndicatorWidth(DimenUtils.tabIndicatorWidth);
        tabLayout.setIndicatorMode(0);
        tabLayout.setIndicatorHeight(indicatorSize);
        tabLayout.setBoldSelected(true);
        tabLayout.setIndicatorDrawable(gradientDrawable);

        // Without an "extra_uid" extra, the uid of the current AppRuntime instance is used
        // instead.
        userId = getIntent().getIntExtra("extra_uid", AppRuntime.getInstance().getUid());

        ViewModels.get(this, ChatViewModel.class).setUid(userId);

        // Position 0 yields PageOneFragment and any other position yields ChatPageFragment;
        // getItemCount returns 2, so only positions 0 and 1 are requested.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return position == 0 ? new PageOneFragment() : new ChatPageFragment();
            }

            @Override
            public int getItemCount() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return 2;
            }
        });
        // Labels use the same position split as createFragment: position 0 gets R.string.o6 and
        // position 1 gets R.string.e3.
        tabLayout.bindViewPager(viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                tab.setText(AppRuntime.getStringById(position == 0 ? R.string.o6 : R.string.e3));
            }
        });
        // The starting page comes from "extra_page" and defaults to 0. It is applied after the
        // adapter is set, because the pager has no items before that.
        viewPager.setCurrentItem(getIntent().getIntExtra("extra_page", 0));
    }
}
