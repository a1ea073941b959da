/*
 * Binds the member_rank layout: inflate creates the root LinearLayout, and the private constructor
 * looks up every view by id once, so callers reach views through final fields instead of repeated
 * findViewById calls. The three slot layouts contain the same member_rank_avatar, member_rank_name
 * and member_rank_score ids, so those children are looked up inside each slot rather than from the
 * root, where one id would yield only one slot's view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.badge.TextView2;
import app.widget2.SelectableTabLayout;
import cp.CpInfoView;

/**
 * The views of unnamed/MemberRankFragment.java (layout member_rank): the user's first three supporters (each a
 * member_rank_slot), their count, two actions, the couple and the tab strip over the pages.
 */
public final class MemberRankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelText, supporterCount, actionText, secondActionText;
    public final View actionView;
    public final ConstraintLayout rankLayout1, rankLayout2, rankLayout3;
    public final AvatarImageView avatar1, avatar2, avatar3;
    public final TextView2 name1, name2, name3, score1, score2, score3;
    public final CpInfoView cpView;
    public final LinearLayout contentLayout;
    public final SelectableTabLayout tabLayout;
    public final ViewPager2 viewPager;

    private MemberRankBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // No lookup is checked for null; an id absent from member_rank leaves its field null here
        // rather than failing.
        labelText = rootView.findViewById(R.id.member_rank_label);
        supporterCount = rootView.findViewById(R.id.member_rank_count);
        actionView = rootView.findViewById(R.id.member_rank_more);
        rankLayout1 = rootView.findViewById(R.id.member_rank_slot1);
        rankLayout2 = rootView.findViewById(R.id.member_rank_slot2);
        rankLayout3 = rootView.findViewById(R.id.member_rank_slot3);
        // These lookups need the slot fields assigned above; if a slot id were missing, its field
        // would be null and this call would throw NullPointerException.
        avatar1 = rankLayout1.findViewById(R.id.member_rank_avatar);
        avatar2 = rankLayout2.findViewById(R.id.member_rank_avatar);
        avatar3 = rankLayout3.findViewById(R.id.member_rank_avatar);
        name1 = rankLayout1.findViewById(R.id.member_rank_name);
        name2 = rankLayout2.findViewById(R.id.member_rank_name);
        name3 = rankLayout3.findViewById(R.id.member_rank_name);
        score1 = rankLayout1.findViewById(R.id.member_rank_score);
        score2 = rankLayout2.findViewById(R.id.member_rank_score);
        score3 = rankLayout3.findViewById(R.id.member_rank_score);
        actionText = rootView.findViewById(R.id.member_rank_action);
        secondActionText = rootView.findViewById(R.id.member_rank_second_action);
        cpView = rootView.findViewById(R.id.member_rank_cp);
        contentLayout = rootView.findViewById(R.id.member_rank_content);
        tabLayout = rootView.findViewById(R.id.member_rank_tabs);
        viewPager = rootView.findViewById(R.id.member_rank_pager);
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent rather than the inflated root, so
     * the cast and every lookup would then act on parent; pass false to get the layout's own root.
     */
    public static MemberRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MemberRankBinding((LinearLayout) inflater.inflate(R.layout.member_rank, parent, attachToParent));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
