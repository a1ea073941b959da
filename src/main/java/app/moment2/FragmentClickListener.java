package app.moment2;

import android.content.Intent;
import android.view.View;

import app.ui.SingleFragmentActivity;

/**
 * GoodNumDialog callback that keeps a reference to the PrettyUidFragment that opened the dialog;
 * on the moment list's recommended topics header it is the "more" click, which opens the topic list
 * (SingleFragmentActivity, under the header's title).
 */
public final class FragmentClickListener implements GoodNumDialog.Callback, View.OnClickListener {

    public final PrettyUidFragment fragment;
    public final MomentListFragment momentList;

    public FragmentClickListener(PrettyUidFragment fragment) {
        this.fragment = fragment;
        this.momentList = null;
    }

    public FragmentClickListener(MomentListFragment momentList) {
        this.fragment = null;
        this.momentList = momentList;
    }

    @Override
    public void onClick(View view) {
        momentList.startActivity(new Intent(momentList.getActivity(), SingleFragmentActivity.class));
    }
}
