/*
 * Supplies tab titles for a pager-backed TabLayout: position 0 gets one string resource, and every
 * other position gets a second one.
 */
package app.ktv;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import app.common.RcApplication;

public class TabTitleSetter implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
// set tab title
        tab.setText(RcApplication.getStringRes(position == 0? R.string.aiv: R.string.lo));
    }
}
