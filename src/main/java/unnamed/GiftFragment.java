/*
 * List fragment that takes a TopicFeed view model shared with its activity and shows the topics
 * through an ItemBindingAdapter. createAdapter casts this.viewModel to TopicFeed, so the model
 * from createViewModel must already be in place when it runs. The adapter's LiveDataObserver is
 * subscribed to the topics with this fragment as lifecycle owner.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.common.ReadTracker;

import app.bottle2.TopicFeed;
import kotlin.jvm.internal.Intrinsics;

public final class GiftFragment extends ListFragmentBase {

    public static final int INITIAL_STATE = 0;

    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view model comes from ViewModels.get, so createAdapter can cast this.viewModel to
        // TopicFeed.
        return ViewModels.get(requireActivity(), TopicFeed.class);
    }

    @Override
    public final RecyclerAdapter<GiftItem, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemBindingAdapter itemBindingAdapter = new ItemBindingAdapter();
        // Item clicks go to FragmentClickListener3, built with this fragment and the code 1.
        itemBindingAdapter.setOnItemClickListener(new FragmentClickListener3(this, 1));
        TopicFeed topicFeed = (TopicFeed) this.viewModel;
        topicFeed.getTopics().observe(this, new LiveDataObserver(itemBindingAdapter));
        return itemBindingAdapter;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
    }
}
