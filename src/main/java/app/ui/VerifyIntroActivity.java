/*
 * Screen that only inflates its layout when created, with no click handling or data loading of its
 * own.
 */
package app.ui;

import android.os.Bundle;

import com.ysl.talk.R;

import app.common.ReadTracker;

public class VerifyIntroActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_);
    }
}
