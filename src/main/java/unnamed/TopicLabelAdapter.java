/*
 * Shows topics as white 13sp text labels built in code, each prefixed with "#" and opening the
 * topic's detail page by its id when tapped. setData replaces the whole list and redraws every
 * row; setNewData is another name for the same call.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.TopicDetailActivity;

public final class TopicLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<SongRoomInfo.TopicInfo> topics = new ArrayList<>();

    public final void setData(List<SongRoomInfo.TopicInfo> data) {
        // Clearing first means the adapter ends up holding only the new data, never the old data
        // with the new appended.
        topics.clear();
        // A null list leaves the adapter empty instead of failing.
        if (data != null) {
            topics.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void setNewData(List<SongRoomInfo.TopicInfo> data) { setData(data); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(Dimens.dp(8), Dimens.dp(2), Dimens.dp(8), Dimens.dp(2));
        view.setTextColor(Color.WHITE);
        view.setTextSize(13);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongRoomInfo.TopicInfo topic = topics.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText("#" + topic.getName());
        // The lambda captures this position's topic, so a recycled view gets a new listener for
        // the topic it now shows.
        view.setOnClickListener(v -> TopicDetailActivity.start(v.getContext(), topic.getId()));
    }

    @Override
    public final int getItemCount() {
        return topics.size();
    }
}
