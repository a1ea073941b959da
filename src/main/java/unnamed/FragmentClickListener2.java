/*
 * Click listener shared by two MineFragment entries and chosen by the mode given at construction.
 * Mode 0 opens a web view on UrlConfig.myLevelUrl, and any other mode opens RecordListActivity
 * with query type 1; both then report the entrance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;

import app.ui.RecordListActivity;
import app.ui.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MineFragment fragment;

    public FragmentClickListener2(MineFragment mineFragment, int mode) {
        this.mode = mode;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MineFragment mineFragment = this.fragment;
        switch (mode) {
            case 0:
                int levelFlag = MineFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(mineFragment, "");
                // Mode 0 builds its intent from the fragment's context and passes the URL under
                // base_webview_url.
                JumpUtils.safeStartActivity(mineFragment.getContext(), new Intent(mineFragment.getContext(), WebViewActivity.class).putExtra("base_webview_url", UrlConfig.myLevelUrl));
                // The report runs after the start call, whatever JumpUtils.safeStartActivity did.
                MineFragment.reportMineEntrance("");
                return;
            default:
                int recordFlag = MineFragment.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(mineFragment, "");
                // This branch uses the fragment's activity, not its context, for both the intent
                // and the start call.
                Intent intent = new Intent(mineFragment.getActivity(), RecordListActivity.class);
                intent.putExtra("extra_query_type", 1);
                JumpUtils.safeStartActivity(mineFragment.getActivity(), intent);
                MineFragment.reportMineEntrance("");
                return;
        }
    }
}
