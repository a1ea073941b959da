/*
 * Holds the views of the ranking screen, each found beforehand and handed to the constructor.
 * Every field is final, so a binding is built once per view and is never repointed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;

import carousel.BannerView;

/**
 * Views of the ranking screen (R.layout.ga), found by RankingFragment.onCreateView.
 */
public final class RankingBinding {
    /**
     * root and refreshLayout are separate arguments of the same type, and the constructor does not
     * check whether they are the same view.
     */
    public final SwipeRefreshLayout root;
    public final BannerView bannerView;
    /**
     * header, firstItem and secondItem are bindings of nested layouts rather than single views.
     */
    public final RankingTopBinding header;
    public final RankingItemBinding firstItem;
    public final RankingItemBinding secondItem;
    public final ImageView topImage;
    public final Banner banner;
    public final RecyclerView countryList;
    public final RecyclerView recommendList;
    public final SwipeRefreshLayout refreshLayout;
    public final View moreButton;

    /**
     * Each view is stored exactly as given, with no null checks, so callers must find every view
     * before constructing the binding.
     */
    public RankingBinding(SwipeRefreshLayout root, BannerView bannerView, RankingTopBinding header, RankingItemBinding firstItem,
                          RankingItemBinding secondItem, ImageView topImage, Banner banner, RecyclerView countryList,
                          RecyclerView recommendList, SwipeRefreshLayout refreshLayout, View moreButton) {
        this.root = root;
        this.bannerView = bannerView;
        this.header = header;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.topImage = topImage;
        this.banner = banner;
        this.countryList = countryList;
        this.recommendList = recommendList;
        this.refreshLayout = refreshLayout;
        this.moreButton = moreButton;
    }
}
