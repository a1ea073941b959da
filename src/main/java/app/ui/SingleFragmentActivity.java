package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.ContentFragment;
import unnamed.ToolbarHelper;

/**
 * 显示单个Fragment
 */
public class SingleFragmentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c5);

        ToolbarHelper.setupToolbar(getToolbar(), this, R.string.qn, clickListener);

        //加载Fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Adds a new ContentFragment on first create only; when the activity is recreated
        // from savedInstanceState the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.n4, new ContentFragment(), null).commit();
        }
    }
}
