package app.ui;

import android.os.Bundle;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.ContainerFragment;
import unnamed.TitleBarHelper;

public class ContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz);

        // Adds a new ContainerFragment to the container on a fresh start; a restored fragment is
        // kept as it is.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lo, new unnamed.ContainerFragment()).commit();
        }
        unnamed.TitleBarHelper.setLeftButtonText(getToolbar(), this, AppRuntime.getStringById(R.string.container_title), titleBarStyle);
    }
}
