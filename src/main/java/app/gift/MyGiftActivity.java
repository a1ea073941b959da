/*
 * Hosts a pager of five MallFragment tabs under a title bar, in either a mine or a general form.
 * Companion.start puts the mine flag into the intent. onCreate copies it into MyGiftViewModel,
 * binds the views and calls setupTabs. setupTabs reads the flag to pick the title, to hide or wire
 * an extra title-bar view, and to create each fragment. Because of this order, the view model flag
 * and binding must be set before setupTabs runs.
 */
package app.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.runtime.CallCounter;

import unnamed.BaseFragment;
import unnamed.BaseViewModel;
import unnamed.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ResourceUtils;
import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.MyGiftViewModel;
import unnamed.MyGiftBinding;

import tabs.TabStrip;

import app.ui2.CountryNameView;

public final class MyGiftActivity extends BaseActivity {

    public MyGiftBinding binding;
    public final ArrayList<BaseFragment> items = new ArrayList<>();
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        /**
         * If bit 2 of mask is set, mine becomes false whatever was passed, so mask 2 with true
         * still starts with false. With mask 0 the given value is kept. The last argument is
         * ignored.
         */
        public static void startWithDefaults(Companion companion, Context context, boolean mine, int mask, Object unusedMarker) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if ((mask & 2) != 0) {
                mine = false;
            }
            companion.start(context, mine);
        }

        /**
         * The key must match the one onCreate reads. A missing extra there means false.
         */
        public final void start(Context context, boolean mine) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MyGiftActivity.class);
            intent.putExtra("extra_mine_flag", mine);
            context.startActivity(intent);
        }

    }

    public static void handleOpenClick(MyGiftActivity activity, View view) {
        openOnClick(activity, view);
    }

    public static void handleCloseClick(MyGiftActivity activity, View view) {
        closeOnClick(activity, view);
    }

    private void setupTabs() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        initTitleBar(((MyGiftViewModel) this.viewModel).isMine() ? ResourceUtils.getString(R.string.mygift_mine_title) : ResourceUtils.getString(R.string.mygift_title), 0, new ActivityClickListener(this, 0));
        // In mine mode the extra title-bar view is hidden. Otherwise it shows the mine title and
        // gets a click listener.
        if (((MyGiftViewModel) this.viewModel).isMine()) {
            View titleBar = getTitleBar();
            CountryNameView countryNameView = titleBar != null ? (CountryNameView) titleBar.findViewById(R.id.ajx) : null;
            if (countryNameView != null) {
                countryNameView.setVisibility(View.GONE);
            }
        } else {
            View titleBarView = getTitleBar();
            CountryNameView countryNameView2 = titleBarView != null ? (CountryNameView) titleBarView.findViewById(R.id.ajx) : null;
            if (countryNameView2 != null) {
                countryNameView2.setText(ResourceUtils.getString(R.string.mygift_mine_title));
                countryNameView2.setOnClickListener(new ActivityClickListener(this, 1));
            }
        }
        // Clearing first stops a repeated call from adding a second set of pages.
        ArrayList<BaseFragment> arrayList = this.items;
        arrayList.clear();
        MallFragment.MallFragmentFactory mallFragmentFactory = MallFragment.FACTORY;
        // Each page is a MallFragment of a given kind carrying the same mine flag. bindPager pairs
        // the pages with the getTabTitles labels by position.
        arrayList.add(mallFragmentFactory.newInstance(0, ((MyGiftViewModel) this.viewModel).isMine()));
        arrayList.add(mallFragmentFactory.newInstance(1, ((MyGiftViewModel) this.viewModel).isMine()));
        arrayList.add(mallFragmentFactory.newInstance(5, ((MyGiftViewModel) this.viewModel).isMine()));
        arrayList.add(mallFragmentFactory.newInstance(6, ((MyGiftViewModel) this.viewModel).isMine()));
        arrayList.add(mallFragmentFactory.newInstance(8, ((MyGiftViewModel) this.viewModel).isMine()));
        MyGiftBinding myGiftBinding = this.binding;
        // throwUninitializedPropertyAccessException throws, so the null assignment never runs and
        // a missing binding ends setupTabs here.
        if (myGiftBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            myGiftBinding = null;
        }
        myGiftBinding.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), arrayList, true));
        TabStrip tabStrip = myGiftBinding.tabLayout;
        tabStrip.setFixedTabs(true);
        tabStrip.bindPager(myGiftBinding.viewPager, ((MyGiftViewModel) this.viewModel).getTabTitles().toArray(new String[0]));
        myGiftBinding.viewPager.setCurrentItem(0);
    }

    private static final void closeOnClick(MyGiftActivity activity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Starts a mine-mode instance on top of this one without finishing it, so back returns here.
     */
    private static final void openOnClick(MyGiftActivity activity, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Companion.start(activity, true);
    }

    @Override
    public BaseViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return obtainViewModel();
    }

    /**
     * ViewModelProvider scoped to this activity hands back the same MyGiftViewModel across
     * configuration changes.
     */
    public MyGiftViewModel obtainViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ViewModelProvider(this).get(MyGiftViewModel.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The flag goes into the view model and binding is assigned before setupTabs, which reads
        // both.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.ct);
        ((MyGiftViewModel) this.viewModel).setMine(getIntent().getBooleanExtra("extra_mine_flag", false));
        MyGiftBinding bind = MyGiftBinding.bind(this.mView);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(mView)");
        this.binding = bind;
        setupTabs();
    }
}
