/*
 * On click, opens the topic screen for the topic shown in a TopicDetailActivity, passing the topic
 * info and a source value of 3 as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.gift.rank.TopicActivity;
import app.ui.TopicDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TopicInfoClickListener implements View.OnClickListener {
    public final TopicDetailActivity fragment;

    public TopicInfoClickListener(TopicDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TopicDetailActivity fragment = this.fragment;
        // Without loaded topic info, the click does nothing.
        if (fragment.topicInfo != null) {
            fragment.getActivity();
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TopicInfo topicInfo = fragment.topicInfo;
            ReadTracker.readCount = ~(tracked / 13);
            Intrinsics.checkNotNullParameter(topicInfo, "topicInfo");
            // The activity held in the field named fragment serves as the Context for the intent.
            // TopicActivity receives the extras under param_topic_info and param_from.
            fragment.startActivity(new Intent(
                    fragment,
                    TopicActivity.class
            ).putExtra("param_topic_info", topicInfo).putExtra("param_from", 3));
            ReportManager.noop();
        }

    }
}
