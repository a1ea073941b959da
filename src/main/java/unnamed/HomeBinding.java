/*
 * Binds the home screen layout. bind looks up each required child of a ColorSwipeRefreshLayout
 * root by ID, binds the three nested header views through their own binding classes, and returns a
 * holder with final fields for every view. It throws as soon as any child is missing. inflate
 * creates the layout and then calls bind, so both entry points go through the same checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.badge.AvatarImageView;
import app.banner.MarginBanner;
import app.widget2.ColorSwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.ysl.talk.R;

public final class HomeBinding {
    public final AppBarLayout appBar;
    public final Banner banner;
    public final ColorSwipeRefreshLayout contentRoot;
    public final View divider;
    /**
     * Bindings of included layouts built from the children with IDs od, oe and of. headerOne uses
     * a different binding type than the other two.
     */
    public final TopHeaderBinding headerOne;
    public final HeaderBinding headerThree;
    public final HeaderBinding headerTwo;
    public final AvatarImageView searchBar;
    public final RecyclerView recyclerBottom;
    public final RecyclerView recyclerTop;
    public final ColorSwipeRefreshLayout rootView;
    public final MarginBanner tabs;

    /**
     * The arguments arrive in a different order from the field declarations. bind passes the root
     * for both the first and the eleventh argument, so rootView and contentRoot are the same
     * object.
     */
    private HomeBinding(ColorSwipeRefreshLayout colorSwipeRefreshLayout, AppBarLayout appBarLayout, Banner banner, TopHeaderBinding topHeaderBinding, HeaderBinding headerBinding, HeaderBinding headerBinding2, AvatarImageView avatarImageView, MarginBanner marginBanner, RecyclerView recyclerView, RecyclerView recyclerView2, ColorSwipeRefreshLayout colorSwipeRefreshLayout2, View view) {
        this.rootView = colorSwipeRefreshLayout;
        this.appBar = appBarLayout;
        this.banner = banner;
        this.headerOne = topHeaderBinding;
        this.headerTwo = headerBinding;
        this.headerThree = headerBinding2;
        this.searchBar = avatarImageView;
        this.tabs = marginBanner;
        this.recyclerTop = recyclerView;
        this.recyclerBottom = recyclerView2;
        this.contentRoot = colorSwipeRefreshLayout2;
        this.divider = view;
    }

    public static HomeBinding bind(View view) {
        // i always holds the ID being looked up. When a lookup returns null and control falls out
        // of the nested ifs, the throw at the end can name exactly that view.
        int i = R.id.dr;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, R.id.dr);
        if (appBarLayout != null) {
            i = R.id.e6;
            Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.e6);
            if (banner != null) {
                i = R.id.od;
                View headerOneView = ViewFinder.findChildViewById(view, R.id.od);
                if (headerOneView != null) {
                    TopHeaderBinding headerOne = TopHeaderBinding.bind(headerOneView);
                    i = R.id.oe;
                    View headerTwoView = ViewFinder.findChildViewById(view, R.id.oe);
                    if (headerTwoView != null) {
                        HeaderBinding headerTwo = HeaderBinding.bind(headerTwoView);
                        i = R.id.of;
                        View headerThreeView = ViewFinder.findChildViewById(view, R.id.of);
                        if (headerThreeView != null) {
                            HeaderBinding headerThree = HeaderBinding.bind(headerThreeView);
                            i = R.id.r3;
                            AvatarImageView avatarImageView = (AvatarImageView) ViewFinder.findChildViewById(view, R.id.r3);
                            if (avatarImageView != null) {
                                i = R.id.a6_;
                                MarginBanner marginBanner = (MarginBanner) ViewFinder.findChildViewById(view, R.id.a6_);
                                if (marginBanner != null) {
                                    i = R.id.a_z;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.a_z);
                                    if (recyclerView != null) {
                                        i = R.id.aa6;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(view, R.id.aa6);
                                        if (recyclerView2 != null) {
                                            // The root is cast, not looked up. A root that is not
                                            // a ColorSwipeRefreshLayout fails here with
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            ColorSwipeRefreshLayout colorSwipeRefreshLayout = (ColorSwipeRefreshLayout) view;
                                            i = R.id.aw4;
                                            View dividerView = ViewFinder.findChildViewById(view, R.id.aw4);
                                            if (dividerView != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null.
                                                return new HomeBinding(colorSwipeRefreshLayout, appBarLayout, banner, headerOne, headerTwo, headerThree, avatarImageView, marginBanner, recyclerView, recyclerView2, colorSwipeRefreshLayout, dividerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the AppBarLayout and Banner are found, but R.id.od is missing. Then i equals
        // R.id.od here, and the message carries that resource's name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ColorSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static HomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned View is the layout root itself, which bind casts.
        // With z true the root is then added to viewGroup, so viewGroup must be non-null in that
        // case.
        View inflate = layoutInflater.inflate(R.layout.fa, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
