/*
 * Dialog whose content is a bare frame with a fixed id, into which onViewCreated adds a
 * GiftFragment as a child fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.ysl.talk.R;

/** Picks the moment's topic: shows the topic list (GiftFragment), whose taps set the screen's TopicFeed topic. */
public class TopicDialog extends DialogFragment {
    public static int marker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.topic_dialog_list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh creation: after a restore the child fragment manager brings the fragment
        // back itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.topic_dialog_list, new GiftFragment()).commit();
        }
    }
}
