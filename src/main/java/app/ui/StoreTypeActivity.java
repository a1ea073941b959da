/*
 * Opens one store category. The int extra "store_type" picks a title string and a matching
 * fragment, the toolbar gets that title, and the fragment is added to container n4. A header image
 * is decoded and fitted to its view once the view has been measured. A missing or unknown type,
 * for which the extra defaults to -1, finishes the activity straight away.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.moment2.NobleGoodsFragment;
import app.moment2.TalkCategoryFragment;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ToolbarHelper;
import unnamed.GiftFragment;
import unnamed.ExhibitionFragment;
import unnamed.MallProductFragment;
import unnamed.MallProductFragment2;
import unnamed.MallProductFragment3;
import unnamed.MallProductFragment4;

public class StoreTypeActivity extends BaseActivity {

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dd);

        final ImageView header = findViewById(R.id.rv);
        // Posting delays ImageFitter until after layout, when the view's measured width is above
        // 0. Run earlier, it would set the bitmap without a scale matrix.
        header.post(new ImageFitter(BitmapFactory.decodeResource(getResources(), R.drawable.aiu), header));

        String title = "";
        Fragment fragment = null;
        switch (getIntent().getIntExtra("store_type", -1)) {
            case 1:
                title = RcApplication.getStringRes(R.string.ac6);
                fragment = new MallProductFragment();
                break;

            case 2:
                title = RcApplication.getStringRes(R.string.a88);
                fragment = new MallProductFragment2();
                break;

            case 3:
                title = RcApplication.getStringRes(R.string.a8_);
                fragment = new MallProductFragment3();
                break;

            case 4:
                title = RcApplication.getStringRes(R.string.a89);
                fragment = new MallProductFragment4();
                break;

            case 5:
                title = RcApplication.getStringRes(R.string.hf);
                fragment = new GiftFragment();
                break;

            case 6:
                title = RcApplication.getStringRes(R.string.tp);
                fragment = new TalkCategoryFragment();
                break;

            case 7:
                title = RcApplication.getStringRes(R.string.a6c);
                fragment = new NobleGoodsFragment();
                break;

            case 8:
                title = RcApplication.getStringRes(R.string.vc);
                fragment = new ExhibitionFragment();
                break;
        }

        // Any value outside 1 to 8, such as the default -1, leaves fragment null, and the return
        // stops the toolbar and transaction steps from running.
        if (fragment == null) {
            finish();
            return;
        }

        ToolbarHelper.setupToolbar(getToolbar(), this, title, clickListener);
        ToolbarHelper.applyStyle(getToolbar());

        fragment.setArguments(new Bundle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment added the first time, so
        // adding again would stack a second copy in n4.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.n4, fragment, null);
            // Allowing state loss lets the commit go through even if the activity state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }
}
