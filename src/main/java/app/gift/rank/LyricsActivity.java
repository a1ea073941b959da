/*
 * Shows the detail fragment for the song id passed in the "extra_id" extra, using 0 when the extra
 * is missing, inside container n4, then sets up the toolbar title, icon and status bar.
 */
package app.gift.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;

import unnamed.BundleUtils;
import unnamed.TextUtils2;
import unnamed.LyricsDetailFragment;
import unnamed.ToolbarHelper;

public class LyricsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c5);

        int id = getIntent().getIntExtra("extra_id", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = TextUtils2.fragmentTransaction(fragmentManager, fragmentManager);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle arguments = BundleUtils.ofInt("id", id);
        Fragment fragment = new LyricsDetailFragment();
        fragment.setArguments(arguments);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one; adding again would stack a second copy in n4.
        if (savedInstanceState == null) {
            transaction.add(R.id.n4, fragment, null);
            // This commit variant does not throw if the activity's state has already been saved;
            // any change that is lost then is not kept.
            transaction.commitAllowingStateLoss();
        }

        // Toolbar resource
        ToolbarHelper.setup(getToolbar(), this, RcApplication.getStringRes(R.string.a0b), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBar(this, 0);

    }

}
