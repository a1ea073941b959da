package unnamed;

import android.view.View;

/** The taps of MemberRankFragment's header: kind 0 its action, 1 its second action, 2 its action view. */
public final class MemberRankClickListener implements View.OnClickListener {
    private final MemberRankFragment fragment;
    private final int kind;

    public MemberRankClickListener(MemberRankFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            MemberRankFragment.onOpenClick(fragment, view);
        } else if (kind == 1) {
            MemberRankFragment.onInviteClick(fragment, view);
        } else {
            MemberRankFragment.onShareClick(fragment, view);
        }
    }
}
