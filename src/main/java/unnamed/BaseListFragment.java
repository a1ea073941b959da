/*
 * List fragment that pairs a TypeZeroPageLoader view model with a MomentAdapter and, once its view
 * exists, centers the list container horizontally and pushes it down. The loader's targetId comes
 * from the fragment's "id" argument and defaults to 0.
 */
package unnamed;

import app.channel.MomentAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.bottle2.TypeZeroPageLoader;

public class BaseListFragment extends ListFragmentBase {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        TypeZeroPageLoader typeZeroPageLoader = ViewModels.get(this, TypeZeroPageLoader.class);
        try {
            // If getArguments returns null this call throws; the exception is printed and the
            // loader is still returned with targetId left as it was.
            int targetId = getArguments().getInt("id", 0);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            typeZeroPageLoader.targetId = targetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeZeroPageLoader;
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new MomentAdapter(this, 2);
    }

    @Override
    public final void onItemClicked(SongRoomInfo roomInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The base class handles the click first.
        super.onItemClicked(roomInfo);
        ReportManager.noop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        // The cast requires listContainer to sit in a FrameLayout; the container is centered
        // horizontally and given a top margin of 180 dp, converted to pixels by Dimens.dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.listContainer.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = Dimens.dp(180.0f);
        this.listContainer.setLayoutParams(layoutParams);
    }
}
