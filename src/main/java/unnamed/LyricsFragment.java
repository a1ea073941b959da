/*
 * Shows a room list for the song id in the fragment's arguments, and moves the list 180 dp down,
 * centred horizontally.
 */
package unnamed;

import app.channel.MomentAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.bottle2.TypeOnePageLoader;

/**
 * The song's second list page in MusicDetailActivity: rooms loaded by TypeOnePageLoader for the
 * song id in its arguments, laid out like BaseListFragment.
 */
public class LyricsFragment extends ListFragmentBase {

    @Override
    public final BaseViewModel createViewModel() {
        TypeOnePageLoader loader = ViewModels.get(this, TypeOnePageLoader.class);
        // If the arguments are absent, the exception is caught and the loader keeps its earlier
        // targetId.
        try {
            loader.targetId = getArguments().getInt("id", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loader;
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        return new MomentAdapter(this, 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast requires listContainer to sit inside a FrameLayout; any other parent's params
        // make it throw.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.listContainer.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The 180 dp top margin leaves room above the list, and it is applied only after the base
        // class has built the view.
        layoutParams.topMargin = Dimens.dp(180.0f);
        this.listContainer.setLayoutParams(layoutParams);
    }
}
