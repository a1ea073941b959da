/*
 * Hosts a PromptFragment in container n4 of layout c5, sets up the toolbar with an empty title,
 * and hides view p9 when the layout contains it.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.PromptFragment;
import unnamed.ToolbarHelper;

public class HomeFragmentActivity extends BaseActivity {
    public HomeFragmentActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.c5);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one it already holds and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            transaction.add(R.id.n4, new PromptFragment(), null);
            transaction.commitAllowingStateLoss();
        }
        ToolbarHelper.setup(this.getToolbar(), this, "", this.clickListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = this.findViewById(R.id.p9);
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }
}
