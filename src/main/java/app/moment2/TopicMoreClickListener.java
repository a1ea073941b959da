package app.moment2;

import android.content.Intent;
import android.view.View;

import app.ui.TopicSelectActivity;

/**
 * "More" of the recommended topics header: the other version's copy opens a topic list screen that the
 * tree lacks, so the topic grid screen opens instead.
 */
public final class TopicMoreClickListener implements View.OnClickListener {
    public final MomentListFragment fragment;

    public TopicMoreClickListener(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), TopicSelectActivity.class));
    }
}
