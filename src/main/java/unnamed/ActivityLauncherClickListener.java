/*
 * Opens the music detail screen when a recommended item is tapped, starting MusicDetailActivity
 * with the tapped item's id as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.gift.rank.MusicDetailActivity;

public final class ActivityLauncherClickListener implements View.OnClickListener {

    public final RecommendAdapter.ItemViewHolder parentBinding;
    public final MusicItem item;

    public ActivityLauncherClickListener(RecommendAdapter.ItemViewHolder parentBinding, MusicItem item) {
        this.parentBinding = parentBinding;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        RecommendAdapter.ItemViewHolder holder = parentBinding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The Context is taken from the holder's view at click time, so this listener keeps no
        // Context of its own.
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, MusicDetailActivity.class);
        // The id travels under the "extra_id" key, so whatever reads it must use the same key.
        intent.putExtra("extra_id", item.getId());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        context.startActivity(intent);
    }
}
