/*
 * Dialog for arranging three medal slots, with two MedalListFragment pages (bundle_type 1 and 2)
 * under a tab bar. UserMedalViewModel, obtained for the host activity, holds the state. Its
 * adornedMedals value draws the slot icons, tapping a slot asks the model to remove that slot's
 * medal, and the adorn button sends the three slot ids to the server. A true adornMedalListLoaded
 * closes the dialog, and each medalStatus update shows a toast through MedalErrorObserver.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.medal.AdornMedalListParser;
import app.medal.UserMedalViewModel;
import app.widget3.ScrollableTabLayout;

public class MedalSlotsFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Its adornedMedals value is a SparseArray keyed by slot number 1 to 3. This screen reads no
     * other keys.
     */
    public UserMedalViewModel viewModel;
    public TextView adornButton;
    public ScrollableTabLayout tabBar;
    public ViewPager2 pager;
    public ImageView slot1View;
    public ImageView slot2View;
    public ImageView slot3View;

    @Override
    public final boolean onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = v.getId();
        // Each slot view's id maps to the slot number passed to removeAdornedMedal: za is 1, zb is
        // 2 and zc is 3.
        if (id == R.id.za) viewModel.removeAdornedMedal(1);
        else if (id == R.id.zb) viewModel.removeAdornedMedal(2);
        else if (id == R.id.zc) viewModel.removeAdornedMedal(3);
        else if (id == R.id.b5r) {
            UserMedalViewModel vm = this.viewModel;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // A null value counts as no medals, so all three slots are sent as 0.
            SparseArray<MedalItem> medals = vm.adornedMedals.getValue();
            if (medals == null) medals = new SparseArray<>();

            // Builds exactly three ids in slot order, joined by commas, with 0 for an empty slot.
            // For example, id 12 in slot 1 and id 7 in slot 3 give "12,0,7".
            StringBuilder sb = new StringBuilder();
            MedalItem m1 = medals.get(1);
            sb.append(m1 != null ? m1.getId() : 0);
            sb.append(",");
            MedalItem m2 = medals.get(2);
            sb.append(m2 != null ? m2.getId() : 0);
            sb.append(",");
            MedalItem m3 = medals.get(3);
            sb.append(m3 != null ? m3.getId() : 0);
            String medalIdsSlots = sb.toString();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // Sends the medal.adornMedalList action with the slot string and hands the model to
            // AdornMedalListParser for the response.
            HashMap<String, Object> params = ApiParams.buildActionParams("medal.adornMedalList");
            params.put("slots", medalIdsSlots);

            HttpClient.request(params, new AdornMedalListParser(vm));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.h3, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // The close control only dismisses the dialog. Slot changes are sent only by the adorn
        // button.
        view.findViewById(R.id.a0v).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dismiss();
            }
        });

        // Assigned before the slot listeners are attached, since onClick dereferences viewModel; the host screen's model, which
        // holds the medals it loaded before showing this sheet.
        viewModel = ViewModels.of(requireActivity(), UserMedalViewModel.class);

        slot1View = view.findViewById(R.id.za);
        slot2View = view.findViewById(R.id.zb);
        slot3View = view.findViewById(R.id.zc);

        // All three slots share this fragment's onClick, which tells them apart by view id.
        slot1View.setOnClickListener(this);
        slot2View.setOnClickListener(this);
        slot3View.setOnClickListener(this);


        adornButton = view.findViewById(R.id.b5r);
        adornButton.setText(RcApplication.getStringRes(R.string.adr));
        adornButton.setOnClickListener(this);

        tabBar = (ScrollableTabLayout) view.findViewById(R.id.ak7);
        pager = (ViewPager2) view.findViewById(R.id.b7w);

        int indicatorHeight = Dimens.indicatorSize;
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColors(new int[]{
                RcApplication.getAppValue(R.color.cu),
                RcApplication.getAppValue(R.color.gn)
        });
        // Width, height and corner radius all use indicatorHeight, so the indicator is
        // square-sized with fully rounded ends.
        mDrawable.setBounds(0, 0, indicatorHeight, indicatorHeight);
        mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mDrawable.setCornerRadius(indicatorHeight);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabBar.indicatorWidth = Dimens.tabSpacing;
        tabBar.setTabMode(0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabBar.indicatorHeight = indicatorHeight;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabBar.boldSelected = true;
        tabBar.setIndicatorDrawable(mDrawable);

        // Page order matters. Index 0 is bundle_type 1 and index 1 is bundle_type 2, and the
        // titles list below is in the same order so that tab labels match their pages.
        ArrayList<Fragment> fragments = new ArrayList<>();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Fragment f1 = new MedalListFragment();
        Bundle arg1 = new Bundle(); arg1.putInt("bundle_type", 1);
        f1.setArguments(arg1);
        fragments.add(f1);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Fragment f2 = new MedalListFragment();
        Bundle arg2 = new Bundle();
        arg2.putInt("bundle_type", 2);
        f2.setArguments(arg2);
        fragments.add(f2);

        // Built on this fragment, so the pages are child fragments of this dialog rather than of
        // the activity.
        MedalPagerAdapter adapter = new MedalPagerAdapter(this, fragments);

        pager.setAdapter(adapter);

        ArrayList titles = new ArrayList<>();
        titles.add(RcApplication.getStringRes(R.string.ty));
        titles.add(RcApplication.getStringRes(R.string.a26));
        tabBar.setupWithViewPagerTitles(pager, titles);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each update redraws all three slots. A missing key shows drawable yh, and a present
        // medal shows its icon, so a cleared slot goes back to the default image.
        viewModel.adornedMedals.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object result) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The cast expects a non-null SparseArray. A null value would fail at get(1).
                SparseArray<MedalItem> adornedMedals = (SparseArray<MedalItem>) result;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                MedalItem medal1 = adornedMedals.get(1);
                int defaultRes = R.drawable.yh;
                if (medal1 == null) {
                    ImageLoader.getInstance().loadInto(defaultRes, slot1View);
                }
                else {
                    ImageLoader.getInstance().loadInto(medal1.getIcon(), slot1View);
                }
                MedalItem medal2 = adornedMedals.get(2);
                if (medal2 == null) {
                    ImageLoader.getInstance().loadInto(defaultRes, slot2View);
                }
                else {
                    ImageLoader.getInstance().loadInto(medal2.getIcon(), slot2View);
                }
                MedalItem medal3 = adornedMedals.get(3);
                if (medal3 == null) {
                    ImageLoader.getInstance().loadInto(defaultRes, slot3View);
                }
                else {
                    ImageLoader.getInstance().loadInto(medal3.getIcon(), slot3View);
                }
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel.adornMedalListLoaded.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object data) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Unboxing expects a non-null Boolean. Only true closes the dialog, and
                // dismissAllowingStateLoss lets the close go through even after the host's state
                // has been saved.
                if ((Boolean) data) {
                    MedalSlotsFragment.this.dismissAllowingStateLoss();
                }
            }
        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // MedalErrorObserver ignores the status value and shows the same toast on every update.
        viewModel.medalStatus.observe(this, new MedalErrorObserver());
    }
}
