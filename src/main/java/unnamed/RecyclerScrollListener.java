/*
 * Forwards both RecyclerView scroll callbacks, state changes and position changes, to
 * ScrollHost.onListScrolled for the host given at construction. Each callback runs the superclass
 * method first and then notifies the host. During a single fling the host is therefore called many
 * times.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import camera.ScrollHost;

import app.common.ReadTracker;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollHost host;

    public RecyclerScrollListener(ScrollHost scrollHost) {
        this.host = scrollHost;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScrollStateChanged(recyclerView, i);
        ScrollHost.onListScrolled(this.host);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScrolled(recyclerView, i, i2);
        ScrollHost.onListScrolled(this.host);
    }
}
