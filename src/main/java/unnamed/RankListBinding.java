/*
 * Holds the views of one ranking-period layout so that a screen looks them up only once. bind
 * wraps a root view, the private constructor finds every child by id in one pass, and all fields
 * then stay fixed for the life of the binding. The podium fields come in triples numbered 1 to 3
 * for the three top places. recyclerView holds the remaining rows, and emptyView is shown when
 * there are no rows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.widget3.SvgaPlayerView;
import app.widget3.UserBadgeView;

/**
 * Views of one ranking period (R.layout.fe): the podium of the first three and the list below.
 */
public final class RankListBinding {
    /**
     * root is the view passed to bind; every other field is looked up under it.
     */
    public final View root;
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final View emptyView;
    /**
     * The podium triples line up by number: svgaTop2, vTop2Bg, ivTop2Portrait and the other fields
     * ending in 2 all belong to second place.
     */
    public final SvgaPlayerView svgaTop1, svgaTop2, svgaTop3;
    public final View vTop1Bg, vTop2Bg, vTop3Bg;
    public final AvatarImageView ivTop1Portrait, ivTop2Portrait, ivTop3Portrait;
    public final TextView btvTop1Name, btvTop2Name, btvTop3Name;
    public final UserBadgeView upvTop1, upvTop2, upvTop3;
    public final TextView btvTop1Value, btvTop2Value, btvTop3Value;
    public final AvatarImageView ivTop1Icon, ivTop2Icon, ivTop3Icon;
    public final ShimmerFrameLayout shimmerTop1, shimmerTop2, shimmerTop3;

    /**
     * View.findViewById returns null for an id that is not under root, so a layout that lacks one
     * of these ids leaves that field null instead of failing here.
     */
    private RankListBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        emptyView = root.findViewById(R.id.emptyView);
        svgaTop1 = root.findViewById(R.id.svgaTop1);
        svgaTop2 = root.findViewById(R.id.svgaTop2);
        svgaTop3 = root.findViewById(R.id.svgaTop3);
        vTop1Bg = root.findViewById(R.id.vTop1Bg);
        vTop2Bg = root.findViewById(R.id.vTop2Bg);
        vTop3Bg = root.findViewById(R.id.vTop3Bg);
        ivTop1Portrait = root.findViewById(R.id.ivTop1Portrait);
        ivTop2Portrait = root.findViewById(R.id.ivTop2Portrait);
        ivTop3Portrait = root.findViewById(R.id.ivTop3Portrait);
        btvTop1Name = root.findViewById(R.id.btvTop1Name);
        btvTop2Name = root.findViewById(R.id.btvTop2Name);
        btvTop3Name = root.findViewById(R.id.btvTop3Name);
        upvTop1 = root.findViewById(R.id.upvTop1);
        upvTop2 = root.findViewById(R.id.upvTop2);
        upvTop3 = root.findViewById(R.id.upvTop3);
        btvTop1Value = root.findViewById(R.id.btvTop1Value);
        btvTop2Value = root.findViewById(R.id.btvTop2Value);
        btvTop3Value = root.findViewById(R.id.btvTop3Value);
        ivTop1Icon = root.findViewById(R.id.ivTop1Icon);
        ivTop2Icon = root.findViewById(R.id.ivTop2Icon);
        ivTop3Icon = root.findViewById(R.id.ivTop3Icon);
        shimmerTop1 = root.findViewById(R.id.shimmerTop1);
        shimmerTop2 = root.findViewById(R.id.shimmerTop2);
        shimmerTop3 = root.findViewById(R.id.shimmerTop3);
    }

    /**
     * This is the only way to build a binding; pass the inflated root of the period layout, not
     * one of its children.
     */
    public static RankListBinding bind(View view) {
        return new RankListBinding(view);
    }
}
