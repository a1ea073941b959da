/*
 * Shows a page that hosts ItemListFragment. launch forwards to the companion's start, which wraps
 * an explicit Intent for this activity in JumpUtils.safeStartActivity. onCreate inflates
 * gift_list_page, sets up the toolbar and then fills the container.
 */
package app.gift2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.runtime.CallCounter;
import app.ui.BaseActivity;

import com.ysl.talk.R;

import unnamed.JumpUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemListFragment;

public final class GiftListActivity extends BaseActivity {

    public static final Companion companion = new Companion();

    @Override
    public void onCreate(Bundle bundle) {
        // Integer-divides the shared CallCounter.readCount by 13 and then bitwise-inverts it. For
        // example, 26 becomes ~2 = -3, then ~0 = -1, and from there it stays at -1.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.gift_list_page);
        setupToolbar(R.string.my_moments, true);
        // replace drops whatever fragment already sits in R.id.m5 before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.m5, ItemListFragment.newInstance()).commit();
    }

    public static final class Companion {

        public final void start(Context context) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            JumpUtils.safeStartActivity(context, new Intent(context, GiftListActivity.class));
        }

        private Companion() {
        }
    }

    public static final void launch(Context context) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        companion.start(context);
    }
}
