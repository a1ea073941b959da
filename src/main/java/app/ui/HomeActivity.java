/*
 * Shows the home screen: inflates layout bz, replaces whatever is in container lo with a new
 * HomeFragment, sets the title bar's left button text to an empty string and hides the back
 * button.
 */
package app.ui;

import android.os.Bundle;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.HomeFragment;
import unnamed.TitleBarHelper;

public class HomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz);
        getSupportFragmentManager().beginTransaction().replace(R.id.lo, new HomeFragment()).commit();
        TitleBarHelper.setLeftButtonText(getTitleBar(), this, "", titleBarStyle);
        TitleBarHelper.hideBackButton(this);
    }
}
