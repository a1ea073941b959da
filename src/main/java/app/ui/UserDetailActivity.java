/*
 * Shows a user's medal page: three slot images, a two-tab pager of medal lists, and a button that
 * opens a slot picker. createUserViewModel reads the uid from the intent and sets up
 * MedalViewModel. onCreate builds the views, pager and tabs, registers two LiveData observers,
 * then starts the first medal load. The all-medals observer fills slots 1 to 3 and puts a
 * placeholder in any slot with no medal. The button shows a loading dialog and loads medals by
 * type, and the load-state observer closes that dialog and, on true, opens MedalSlotsFragment.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import anim.AnimView;
import anim.ResourceManager;

import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.widget2.SelectableTabLayout;

import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.ClickUtils;
import unnamed.DimenUtils;
import unnamed.LocaleUtils;
import unnamed.MedalItem;
import unnamed.MedalViewModel;
import unnamed.MedalListFragment;
import unnamed.TitleBarHelper;
import androidx.lifecycle.ViewModelProvider;
import unnamed.MedalSlotsFragment;
import androidx.lifecycle.Observer;

public class UserDetailActivity extends BaseViewModelActivity implements View.OnClickListener {

    public AnimView photoOne, photoTwo, photoThree;
    public TextView2 actionButton;
    public SelectableTabLayout tabBar;
    public ViewPager2 viewPager;
    /**
     * Read from the extra_uid intent extra, and 0 when it is absent. It is passed to the view
     * model and to both list fragments.
     */
    public int uid;
    /**
     * Kept in the same order as the pager's fragments, so title i labels page i.
     */
    public ArrayList<String> tabTitles;

    @Override
    public BaseViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createUserViewModel();
    }

    public MedalViewModel createUserViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        uid = getIntent().getIntExtra("extra_uid", 0);
        // ViewModelProvider scoped to this activity returns the same MedalViewModel instance for
        // as long as the activity's store lives.
        MedalViewModel medalViewModel = new ViewModelProvider(this).get(MedalViewModel.class);
        medalViewModel.setTabType(uid);
        return medalViewModel;
    }

    @Override
    public boolean isBackEnabled() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return false;
    }

    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (v.getId() == R.id.aut) {
            // With no medal list yet, the button only reloads it and returns before any dialog is
            // shown. The load-state observer then finds no dialog and opens no picker.
            if (((MedalViewModel)viewModel).getAllMedals().getValue() == null) {
                ((MedalViewModel)viewModel).loadMedalList();
                return;
            }
            // isFastClick is keyed by the view id, so quick repeat taps do not stack dialogs or
            // loads.
            if (!ClickUtils.isFastClick(v.getId())) {
                showLoadingDialog();
                ((MedalViewModel)viewModel).loadMedalsByType();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail);

        photoOne = findViewById(R.id.va);
        photoTwo = findViewById(R.id.vb);
        photoThree = findViewById(R.id.vc);
        actionButton = findViewById(R.id.aut);

        LinearLayout medalLayout = findViewById(R.id.yq);

        tabBar = findViewById(R.id.aed);
        viewPager = findViewById(R.id.awo);

        GradientDrawable indicator = new GradientDrawable();
        int[] pinks = new int[] {
                AppRuntime.getColorById(R.color.cr),
                AppRuntime.getColorById(R.color.h_)
        };
        indicator.setColors(pinks);
        // The same h serves as the bounds, the indicator height and the corner radius; a radius at
        // least half the height rounds both ends fully, giving a pill shape.
        int h = DimenUtils.indicatorHeight;
        indicator.setBounds(0, 0, h,h);
        indicator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        indicator.setCornerRadius(h);

        tabBar.setIndicatorWidth(DimenUtils.indicatorWidth);
        tabBar.setIndicatorOffset(0);
        tabBar.setIndicatorHeight(h);
        tabBar.setBoldSelected(true);
        tabBar.setIndicatorDrawable(indicator);


        TitleBarHelper.setLeftButtonRes(getToolbar(), this, R.string.user_detail_title, backClickListener);
        TitleBarHelper.setLightTheme(getToolbar());
        TitleBarHelper.setActionBarBackground(this, Color.TRANSPARENT);
        actionButton.setText(AppRuntime.getStringById(R.string.abb));
        actionButton.setOnClickListener(this);

        // Both fragments are built up front. createFragment returns the prebuilt instance, so page
        // 0 lists type 1 and page 1 lists type 2, both for uid.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MedalListFragment.createTabFragment(1, uid));
        fragments.add(MedalListFragment.createTabFragment(2, uid));
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return fragments.size();
            }
        });

        tabTitles = new ArrayList<>();
        tabTitles.add(AppRuntime.getStringById(R.string.pa));
        tabTitles.add(AppRuntime.getStringById(R.string.w8));
        // bindTitles links the tabs to the pager using the titles in list order.
        tabBar.bindTitles(viewPager, tabTitles);

        ((MedalViewModel)viewModel).getAllMedals().observe(this, new Observer<List<MedalItem>>() {
            @Override
            public void onChanged(List<MedalItem> items) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The set records which slots appeared, so the empty ones can get a placeholder
                // after the loop.
                Set<Integer> set = new HashSet<>();
                for (int i = 0; i < items.size(); i++) {
                    MedalItem item = items.get(i);
                    int slot = item.getSlot();
                    set.add(slot);
                    String temp = item.getIcon();


                    // Slots other than 1, 2 or 3 leave img null; that item is skipped, though its
                    // slot is still added to the set.
                    AnimView img = null;
                    if (slot == 1) {
                        img = photoOne;
                    } else if (slot == 2) {
                        img = photoTwo;
                    } else if (slot == 3) {
                        img = photoThree;
                    }
                    if (img != null) {
                        // A valid icon URL loads the item's image as PNG; otherwise the icon
                        // string itself goes to setData.
                        if (LocaleUtils.isValidUrl(temp)) {
                            img.loadWithFormat(item.getImage(), ResourceManager.ResType.PNG, null);
                        } else {
                            img.setData(temp);
                        }
                    }
                }
                // Example: items in slots 2 and 5 give photoTwo its medal, leave slot 5 undrawn,
                // and set placeholder a1h on photoOne and photoThree.
                if(!set.contains(1)) {
                    photoOne.setData(R.drawable.a1h);
                }
                if(!set.contains(2)) {
                    photoTwo.setData(R.drawable.a1h);
                }
                if(!set.contains(3)) {
                    photoThree.setData(R.drawable.a1h);
                }
            }
        });

        ((MedalViewModel)viewModel).getListLoadState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Only a showing dialog triggers this, which happens only on the button path, so
                // load-state changes from other loads are ignored.
                if (dialog != null && dialog.isShowing()) {
                    dismissDialog();
                    // True opens the slot picker under the tag wear; false just closes the dialog.
                    if (loading) {
                        MedalSlotsFragment wd = new MedalSlotsFragment();
                        wd.show(getSupportFragmentManager(), "wear");
                    }
                }
            }
        });

        ((MedalViewModel)viewModel).loadMedalList();
    }
}
