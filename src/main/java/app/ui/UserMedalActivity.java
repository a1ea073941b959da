/*
 * Shows a user's medals: three worn-medal slots at the top, two tabbed MedalListFragment pages for
 * the same user, and a button that opens the wear dialog. The view model from createViewModel
 * carries the user id. onCreate observes the view model's worn-medal list to fill the slots and
 * its load flag to close the progress dialog, then asks it for the worn list. Pressing the button
 * fetches the user's full medal list, and when the flag reports success while the progress dialog
 * is up, MedalSlotsFragment is shown.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.core.HttpClient;

import unnamed.BaseActivity;

import app.medal.UserMedalViewModel;
import app.medal.UserMedalListParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.svga.ImageLoader;

import app.anim.RatioImageView;

import app.widget3.ScrollableTabLayout;

import unnamed.ToolbarHelper;
import unnamed.MedalListFragment;
import unnamed.MedalItem;
import unnamed.MedalSlotsFragment;
import unnamed.ViewModels;
import unnamed.Dimens;
import unnamed.ResultCallback3;
import unnamed.ApiParams;
import unnamed.ClickUtils;
import unnamed.BaseViewModel;

public class UserMedalActivity extends BaseActivity implements View.OnClickListener {

    public int userId;

    public ScrollableTabLayout tabLayout;

    public ViewPager2 medalPager;

    public RatioImageView medalSlotOne, medalSlotTwo, medalSlotThree;

    public TextView wearButton;

    public ArrayList<String> tabTitles;

    @Override public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A missing "extra_uid" gives 0. The fragments built in onCreate read this field, so it
        // has to be set before that code runs.
        userId = getIntent().getIntExtra("extra_uid", 0);
        UserMedalViewModel medalViewModel = ViewModels.get(this, UserMedalViewModel.class);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Copies the id into the view model so the full-list request in onClick sends the same
        // touid that the pages use.
        medalViewModel.userId = userId;
        return medalViewModel;
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view.getId() == R.id.b5r) {
            // With no worn list yet, the tap only reruns the worn-list load and shows no dialog; a
            // tap after the list arrives goes on to the request.
            if (((UserMedalViewModel) viewModel).getUserMedals().getValue() == null) {
                ((UserMedalViewModel) viewModel).adornMedalList();
                return;
            }
            // A tap that ClickUtils.isFastClick flags is ignored, so no request or progress dialog
            // starts for it.
            if (!ClickUtils.isFastClick(view.getId())) {
                // The progress dialog shown here is what the userMedalListLoaded observer checks
                // before opening the wear dialog.
                showProgressDialog();
                UserMedalViewModel medalViewModel = (UserMedalViewModel) viewModel;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = ApiParams.buildActionParams("medal.getUserMedalListAll");
                params.put("touid", medalViewModel.userId);
                HttpClient.get(params, new UserMedalListParser(medalViewModel));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cc);

        medalSlotOne = findViewById(R.id.xe);
        medalSlotTwo = findViewById(R.id.xf);
        medalSlotThree = findViewById(R.id.xg);
        wearButton = findViewById(R.id.b5r);

        LinearLayout tabContainer = findViewById(R.id.a0v);
        tabLayout = findViewById(R.id.ak7);
        medalPager = findViewById(R.id.b7w);

        GradientDrawable indicator = new GradientDrawable();
        indicator.setColors(new int[] { RcApplication.getAppValue(R.color.cu), RcApplication.getAppValue(R.color.gn) });
        indicator.setBounds(0, 0, Dimens.indicatorHeight, Dimens.indicatorHeight);
        indicator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // A corner radius equal to the indicator height rounds the bar's ends, and the colors run
        // left to right from cu to gn.
        indicator.setCornerRadius(Dimens.indicatorHeight);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabLayout.indicatorWidth = Dimens.indicatorPadding;
        tabLayout.setTabMode(0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabLayout.indicatorHeight = Dimens.indicatorHeight;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabLayout.boldSelected = true;
        tabLayout.setSelectDrawable(indicator);

        ToolbarHelper.setupTitleToolbar(getToolbar(), this, R.string.a49, clickListener);
        ToolbarHelper.applyStyle(getToolbar());
        ToolbarHelper.setStatusBarHeight(this, 0);

        wearButton.setText(RcApplication.getStringRes(R.string.aml));
        wearButton.setOnClickListener(this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page 0 lists type 1 medals and page 1 lists type 2, both for userId. tabTitles must keep
        // the same order so each title sits on its page.
        fragments.add(MedalListFragment.newInstance(1, userId));
        fragments.add(MedalListFragment.newInstance(2, userId));

        medalPager.setAdapter(new MedalPagerAdapter(this, fragments));

        tabTitles = new ArrayList<>();
        tabTitles.add(RcApplication.getStringRes(R.string.ty));
        tabTitles.add(RcApplication.getStringRes(R.string.a26));
        tabLayout.setupWithViewPagerTitles(medalPager, tabTitles);

        ((UserMedalViewModel) viewModel).getUserMedals().observe(this, new ResultCallback3<List<MedalItem>>() {
            @Override
            public void onResult(List<MedalItem> data) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final HashSet<Integer> wearedKinds = new HashSet<>();
                // Kinds 1, 2 and 3 map to slots one to three. Any other kind is recorded but shown
                // nowhere, and a second item of the same kind overwrites the first in that slot.
                for (int i = 0; i < data.size(); i++) {
                    final MedalItem item = data.get(i);
                    final int kind = item.getKind();
                    wearedKinds.add(kind);
                    final String url = item.getImageUrl();
                    RatioImageView slot = null;
                    if (kind == 1) {
                        slot = medalSlotOne;
                    } else if (kind == 2) {
                        slot = medalSlotTwo;
                    } else if (kind == 3) {
                        slot = medalSlotThree;
                    }
                    if (slot != null) {
                        // An item with no URL is drawn from its own image as a PNG; otherwise the
                        // slot loads the URL.
                        if (StringUtils.isEmpty(url)) {
                            slot.play(item.getImage(), ImageLoader.ResType.PNG, null);
                        } else {
                            slot.setSource(url);
                        }
                    }
                }
                // Slots with no matching kind get the default drawable; for example, a list
                // holding only kind 2 leaves slots one and three on yh. This also resets a slot
                // whose kind has dropped out of a newer list.
                if (!wearedKinds.contains(1)) { medalSlotOne.setSource(R.drawable.yh); }
                if (!wearedKinds.contains(2)) { medalSlotTwo.setSource(R.drawable.yh); }
                if (!wearedKinds.contains(3)) { medalSlotThree.setSource(R.drawable.yh); }
            }
        });
        UserMedalViewModel medalViewModel = (UserMedalViewModel) viewModel;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        medalViewModel.userMedalListLoaded.observe(this, new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A load result that arrives without the progress dialog showing, such as one not
                // started by the button, is ignored here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    dismissProgressDialog();
                    // A false result only closes the progress dialog, while a true result also
                    // opens the wear dialog tagged "wear".
                    if (result) {
                        MedalSlotsFragment wearDialog = new MedalSlotsFragment();
                        wearDialog.show(getSupportFragmentManager(), "wear");
                    }
                }
            }
        });
        ((UserMedalViewModel) viewModel).adornMedalList();
    }
}
