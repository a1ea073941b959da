/*
 * Shows a couple ranking screen with three parts: a header for one RankEntry taken from the view
 * model's myRank, three animated podium slots for ranks one to three taken from rankList, and a
 * RecyclerView driven by RankEntryAdapter. The rank type travels from newInstance through the
 * "param_type" argument into RankViewModel.type when createViewModel runs. The view binding is
 * built lazily on the first getBinding call. onCreateView returns the binding's root, and
 * onViewCreated wires the listeners and then starts observing both LiveData sources. Each podium
 * view and each header avatar stores its RankEntry as a tag under id pa. SVGA click keys read that
 * tag back through openProfile to open UserProfileActivity for one of the entry's two users, and
 * entries that carry hiddenInfo never navigate from either the list or the podium.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimPlayer;
import app.widget3.SvgaPlayerView;

import app.bottle.StringUtils;

import app.common.RcApplication;
import app.common.ReadTracker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.widget4.PlaceholderView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomFrameLayout;
import app.ui.widgets.CustomRelativeLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.RankResponse.RankEntry;

import app.visitor.UserProfileActivity;

import app.widget3.IconTextView;
import app.anim.RatioImageView;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;

/**
 * Supplies ListFragmentBase with what it asks for: a view model from createViewModel, an adapter
 * from createAdapter and a list id from listViewId. It also handles taps on child views inside
 * adapter rows through onItemChildClick.
 */
public final class CpRankFragment extends ListFragmentBase implements RecyclerAdapter.OnItemChildClickListener  {
    /**
     * Resolves a color resource against requireContext(). That call throws IllegalStateException
     * when the fragment is not attached, so it may only be used while a view exists, as it is in
     * onViewCreated.
     */
    public final int getColorCompat(int colorRes) { return androidx.core.content.ContextCompat.getColor(requireContext(), colorRes); }

    /**
     * Use this factory rather than the bare constructor. The rank type is kept only in the
     * arguments bundle, and createViewModel falls back to type 0 when no arguments were set.
     */
    public static final CpRankFragment newInstance(int i) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The key must match the "param_type" key read in createViewModel. If only one side is
        // renamed, no error is raised and the fragment quietly runs with type 0.
        Bundle bundle = BundleUtils.ofInt("param_type", i);
        CpRankFragment cpRankFragment = new CpRankFragment();
        // Arguments are attached while the instance is still fresh, because setArguments is not
        // allowed once a fragment has been added to a manager and its state saved.
        cpRankFragment.setArguments(bundle);
        return cpRankFragment;
    }

    /**
     * Receives taps on child views inside list rows, with i being the adapter position. The row's
     * RankEntry is fetched by that position, and the tapped view's id decides which of the entry's
     * two users is opened.
     */
    @Override
    public final void onItemChildClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RankEntry rankEntry = this.adapter.getItemOrNull(i);
        // A null entry, or one that carries hiddenInfo, stops here without any navigation. Hidden
        // couples therefore can't be opened from the list, matching the check in openProfile for
        // the podium.
        if (rankEntry == null || rankEntry.hiddenInfo != null) {
            return;
        }
        // A null view gives a null id. That id matches neither branch below, so the tap is ignored
        // instead of throwing.
        Integer numValueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // Child id rs opens userInfo0 and child id rr opens userInfo1; any other child id does
        // nothing. Example: a tap on rr in a row whose userInfo1.uid is 42 launches the profile
        // for uid 42.
        if (numValueOf != null && numValueOf.intValue() == com.ysl.talk.R.id.rs) {
            RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
            if (firstUser != null) {
                int defaultIndex = UserProfileActivity.STATE_DEFAULT;
                // UserProfileActivity.Launcher is given the activity and the uid directly, with no
                // intent built here. This path differs from openProfile, which builds its own
                // intent with a "key_uid" extra.
                UserProfileActivity.Launcher.launch(getActivity(), firstUser.uid);
                return;
            }
            // When userInfo0 is null the method returns at once. It does not fall through to the
            // rr check, even though that check could never match an rs tap anyway.
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == com.ysl.talk.R.id.rr) {
            RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
            // A null userInfo1 leaves the method without launching anything, so an rr tap on a
            // one-sided entry is silent.
            if (secondUser != null) {
                int defaultIndex = UserProfileActivity.STATE_DEFAULT;
                UserProfileActivity.Launcher.launch(getActivity(), secondUser.uid);
            }
        }
    }

    /**
     * Gets the RankViewModel through ViewModels.get scoped to this fragment and stamps it with the
     * rank type from the arguments before returning it to the base class.
     */
    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        RankViewModel viewModel = ViewModels.get(this, RankViewModel.class);
        BaseBundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent. A fragment made with the bare
        // constructor, which has no arguments, also gets 0 through the null check, so both cases
        // give the same type.
        int i = arguments != null ? arguments.getInt("param_type") : 0;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The type is written on every call. Whatever instance ViewModels.get hands back therefore
        // always carries the current argument value rather than an older one.
        viewModel.type = i;
        return viewModel;
    }

    /**
     * Returns the adapter created in the constructor instead of building a new one. This keeps the
     * base class and the setOnChildClickListener call in onViewCreated working on the same
     * instance.
     */
    @Override
    public final RecyclerAdapter<RankEntry, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.adapter;
    }

    /**
     * Opens the profile of one side of the RankEntry that is stored as tag pa on the given view.
     * An i of 0 picks userInfo0 and any other value picks userInfo1. Example: openProfile(1,
     * ivSecond) reads the rank-2 entry tagged on ivSecond and sends its userInfo1 uid.
     */
    public final void openProfile(int i, View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The Kotlin intrinsic throws at once if view is null, before any tag is read.
        Intrinsics.checkNotNullParameter(view, "view");
        Object tag = view.getTag(com.ysl.talk.R.id.pa);
        // A missing tag, or a tag of another type, gives null and the method does nothing. The
        // podium tags exist only after the rankList observer has seen an entry of that rank, so a
        // tap on an empty slot is harmless.
        RankEntry rankEntry = tag instanceof RankEntry ? (RankEntry) tag : null;
        if (rankEntry != null) {
            // Hidden entries never navigate. This is the same rule onItemChildClick applies to
            // list rows.
            if (rankEntry.hiddenInfo != null) {
                return;
            }
            Intent intent = new Intent(getActivity(), (Class<?>) UserProfileActivity.class);
            // uid starts at 0 and stays 0 when the chosen user is null, and the intent is still
            // sent. Example: i = 1 with a null userInfo1 starts the profile screen with key_uid 0.
            int uid = 0;
            if (i == 0) {
                RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
                if (firstUser != null) {
                    uid = firstUser.uid;
                }
            } else {
                RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
                if (secondUser != null) {
                    uid = secondUser.uid;
                }
            }
            intent.putExtra("key_uid", uid);
            // The start goes through JumpUtils.safeStartActivity with the current activity, rather
            // than through startActivity on the fragment.
            JumpUtils.safeStartActivity(getActivity(), intent);
        }
    }

    /**
     * Creates the adapter eagerly and the binding lazily. No views are inflated here, because
     * BindingFactory needs getLayoutInflater, and that works only once the fragment is attached to
     * a host.
     */
    public CpRankFragment() {
        Lazy lazyBinding;
        this.adapter = new RankEntryAdapter();
        // A zero-argument Kotlin lambda; super(0) sets its arity. Its invoke inflates layout qa,
        // looks up every required child in a fixed order, and either returns a CpRankBinding or
        // throws a NullPointerException that names the first missing id.
        final class BindingFactory extends Lambda implements Producer {
            public BindingFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                LayoutInflater layoutInflater = CpRankFragment.this.getLayoutInflater();
                // Inflated with a null parent and attachToRoot false. The fragment manager
                // attaches the view that onCreateView returns, so nothing here adds it to a
                // container.
                View viewInflate = layoutInflater.inflate(
                        com.ysl.talk.R.layout.qa, null, false);
                // missingId is set to each id just before that id is looked up. When a lookup
                // returns null, the throw at the bottom therefore names exactly that id. Example:
                // if ek, el and em resolve but mi does not, missingId holds mi and the message
                // carries mi's resource name.
                int missingId = com.ysl.talk.R.id.ek;
                Barrier barrier = (Barrier) ViewFinder.findChildViewById(
                        viewInflate, com.ysl.talk.R.id.ek);
                // The lookups form a chain. The first null stops it, and no view after that point
                // is searched, so the order of the checks decides which id gets reported.
                if (barrier != null) {
                    missingId = com.ysl.talk.R.id.el;
                    Barrier barrier2 = (Barrier) ViewFinder.findChildViewById(
                            viewInflate, com.ysl.talk.R.id.el);
                    if (barrier2 != null) {
                        missingId = com.ysl.talk.R.id.em;
                        Barrier barrier3 = (Barrier) ViewFinder.findChildViewById(
                                viewInflate, com.ysl.talk.R.id.em);
                        if (barrier3 != null) {
                            missingId = com.ysl.talk.R.id.mi;
                            CustomFrameLayout customFrameLayout = (CustomFrameLayout) ViewFinder.findChildViewById(
                                    viewInflate, com.ysl.talk.R.id.mi);
                            if (customFrameLayout != null) {
                                missingId = com.ysl.talk.R.id.ivFirst;
                                // ivFirst, ivSecond and ivThird are SvgaPlayerView instances.
                                // onViewCreated attaches click-key callbacks to them, and the
                                // rankList observer plays animations in them.
                                SvgaPlayerView icon = (SvgaPlayerView) ViewFinder.findChildViewById(
                                        viewInflate, com.ysl.talk.R.id.ivFirst);
                                if (icon != null) {
                                    missingId = com.ysl.talk.R.id.sk;
                                    ImageView dFirst = (ImageView) ViewFinder.findChildViewById(
                                            viewInflate, com.ysl.talk.R.id.sk);
                                    if (dFirst != null) {
                                        missingId = com.ysl.talk.R.id.ivSecond;
                                        SvgaPlayerView icon2 = (SvgaPlayerView) ViewFinder.findChildViewById(
                                                viewInflate, com.ysl.talk.R.id.ivSecond);
                                        if (icon2 != null) {
                                            missingId = com.ysl.talk.R.id.ul;
                                            ImageView dSecond = (ImageView) ViewFinder.findChildViewById(
                                                    viewInflate, com.ysl.talk.R.id.ul);
                                            if (dSecond != null) {
                                                missingId = com.ysl.talk.R.id.ivThird;
                                                SvgaPlayerView icon3 = (SvgaPlayerView) ViewFinder.findChildViewById(
                                                        viewInflate, com.ysl.talk.R.id.ivThird);
                                                if (icon3 != null) {
                                                    missingId = com.ysl.talk.R.id.us;
                                                    ImageView dThird = (ImageView) ViewFinder.findChildViewById(
                                                            viewInflate, com.ysl.talk.R.id.us);
                                                    if (dThird != null) {
                                                        missingId = com.ysl.talk.R.id.a05;
                                                        // a05 is the root of the embedded header block. Its
                                                        // ten children are searched under headerRoot, not
                                                        // under viewInflate, so ids such as rr and rs are
                                                        // scoped to the header here.
                                                        View headerRoot = ViewFinder.findChildViewById(
                                                                viewInflate, com.ysl.talk.R.id.a05);
                                                        if (headerRoot != null) {
                                                            // The header keeps its own missingHeaderId, so a
                                                            // failure inside it reports the header child's name
                                                            // through headerRoot's resources in the throw that
                                                            // follows the header block.
                                                            int missingHeaderId = com.ysl.talk.R.id.rr;
                                                            CircleImageView ivProfile2 = (CircleImageView) ViewFinder.findChildViewById(
                                                                    headerRoot, com.ysl.talk.R.id.rr);
                                                            if (ivProfile2 != null) {
                                                                missingHeaderId = com.ysl.talk.R.id.rs;
                                                                CircleImageView ivProfile1 = (CircleImageView) ViewFinder.findChildViewById(
                                                                        headerRoot, com.ysl.talk.R.id.rs);
                                                                if (ivProfile1 != null) {
                                                                    missingHeaderId = com.ysl.talk.R.id.ub;
                                                                    ImageView ivRing2 = (ImageView) ViewFinder.findChildViewById(
                                                                            headerRoot, com.ysl.talk.R.id.ub);
                                                                    if (ivRing2 != null) {
                                                                        missingHeaderId = com.ysl.talk.R.id.ud;
                                                                        RatioImageView ivRing1 = (RatioImageView) ViewFinder.findChildViewById(
                                                                                headerRoot, com.ysl.talk.R.id.ud);
                                                                        if (ivRing1 != null) {
                                                                            missingHeaderId = com.ysl.talk.R.id.ah2;
                                                                            ShimmerFrameLayout container = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                    headerRoot, com.ysl.talk.R.id.ah2);
                                                                            if (container != null) {
                                                                                missingHeaderId = com.ysl.talk.R.id.ah3;
                                                                                ShimmerFrameLayout container2 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                        headerRoot, com.ysl.talk.R.id.ah3);
                                                                                if (container2 != null) {
                                                                                    missingHeaderId = com.ysl.talk.R.id.aoj;
                                                                                    IconTextView tvNoble2 = (IconTextView) ViewFinder.findChildViewById(
                                                                                            headerRoot, com.ysl.talk.R.id.aoj);
                                                                                    if (tvNoble2 != null) {
                                                                                        missingHeaderId = com.ysl.talk.R.id.apm;
                                                                                        TextView tvWealthCount1 = (TextView) ViewFinder.findChildViewById(
                                                                                                headerRoot, com.ysl.talk.R.id.apm);
                                                                                        if (tvWealthCount1 != null) {
                                                                                            missingHeaderId = com.ysl.talk.R.id.apn;
                                                                                            TextView tvWealthCount2 = (TextView) ViewFinder.findChildViewById(
                                                                                                    headerRoot, com.ysl.talk.R.id.apn);
                                                                                            if (tvWealthCount2 != null) {
                                                                                                missingHeaderId = com.ysl.talk.R.id.aql;
                                                                                                TextView tvNoble1 = (TextView) ViewFinder.findChildViewById(
                                                                                                        headerRoot, com.ysl.talk.R.id.aql);
                                                                                                if (tvNoble1 != null) {
                                                                                                    // The header binding is built only after all ten
                                                                                                    // header children resolve. headerRoot is cast to
                                                                                                    // CustomRelativeLayout here, so a root of a
                                                                                                    // different type fails with ClassCastException
                                                                                                    // rather than with the missing-view message.
                                                                                                    RankHeaderBinding rankHeaderBinding = new RankHeaderBinding(
                                                                                                            (CustomRelativeLayout) headerRoot, ivProfile2, ivProfile1, ivRing2, ivRing1, container, container2, tvNoble2, tvWealthCount1, tvWealthCount2, tvNoble1);
                                                                                                    // Lookups go back to the outer layout from here.
                                                                                                    // missingId last held a05 and now moves on through
                                                                                                    // the remaining outer ids, from a1b to b8r.
                                                                                                    missingId = com.ysl.talk.R.id.a1b;
                                                                                                    Group groupFirst = (Group) ViewFinder.findChildViewById(
                                                                                                            viewInflate, com.ysl.talk.R.id.a1b);
                                                                                                    if (groupFirst != null) {
                                                                                                        missingId = com.ysl.talk.R.id.a3q;
                                                                                                        CustomConstraintLayout constraintRoot = (CustomConstraintLayout) ViewFinder.findChildViewById(
                                                                                                                viewInflate, com.ysl.talk.R.id.a3q);
                                                                                                        if (constraintRoot != null) {
                                                                                                            missingId = com.ysl.talk.R.id.a1w;
                                                                                                            Group groupSecond = (Group) ViewFinder.findChildViewById(
                                                                                                                    viewInflate, com.ysl.talk.R.id.a1w);
                                                                                                            if (groupSecond != null) {
                                                                                                                missingId = com.ysl.talk.R.id.a22;
                                                                                                                Group groupThird = (Group) ViewFinder.findChildViewById(
                                                                                                                        viewInflate, com.ysl.talk.R.id.a22);
                                                                                                                if (groupThird != null) {
                                                                                                                    missingId = com.ysl.talk.R.id.a7q;
                                                                                                                    PlaceholderView emptyView = (PlaceholderView) ViewFinder.findChildViewById(
                                                                                                                            viewInflate, com.ysl.talk.R.id.a7q);
                                                                                                                    if (emptyView != null) {
                                                                                                                        missingId = com.ysl.talk.R.id.aa5;
                                                                                                                        // aa5 is the same id that listViewId returns, so the
                                                                                                                        // base class and the binding refer to one
                                                                                                                        // RecyclerView.
                                                                                                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(
                                                                                                                                viewInflate, com.ysl.talk.R.id.aa5);
                                                                                                                        if (recyclerView != null) {
                                                                                                                            missingId = com.ysl.talk.R.id.shimmerFirst1;
                                                                                                                            // The six shimmer containers come in pairs, one for
                                                                                                                            // each side of a podium slot. The rankList observer
                                                                                                                            // styles them by noble level through
                                                                                                                            // StyleHelper.applyLevelStyle.
                                                                                                                            ShimmerFrameLayout shimmerFirst1 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                    viewInflate, com.ysl.talk.R.id.shimmerFirst1);
                                                                                                                            if (shimmerFirst1 != null) {
                                                                                                                                missingId = com.ysl.talk.R.id.shimmerFirst2;
                                                                                                                                ShimmerFrameLayout shimmerFirst2 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                        viewInflate, com.ysl.talk.R.id.shimmerFirst2);
                                                                                                                                if (shimmerFirst2 != null) {
                                                                                                                                    missingId = com.ysl.talk.R.id.shimmerSecond1;
                                                                                                                                    ShimmerFrameLayout shimmerSecond1 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                            viewInflate, com.ysl.talk.R.id.shimmerSecond1);
                                                                                                                                    if (shimmerSecond1 != null) {
                                                                                                                                        missingId = com.ysl.talk.R.id.shimmerSecond2;
                                                                                                                                        ShimmerFrameLayout shimmerSecond2 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                                viewInflate, com.ysl.talk.R.id.shimmerSecond2);
                                                                                                                                        if (shimmerSecond2 != null) {
                                                                                                                                            missingId = com.ysl.talk.R.id.shimmerThird1;
                                                                                                                                            ShimmerFrameLayout shimmerThird1 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                                    viewInflate, com.ysl.talk.R.id.shimmerThird1);
                                                                                                                                            if (shimmerThird1 != null) {
                                                                                                                                                missingId = com.ysl.talk.R.id.shimmerThird2;
                                                                                                                                                ShimmerFrameLayout shimmerThird2 = (ShimmerFrameLayout) ViewFinder.findChildViewById(
                                                                                                                                                        viewInflate, com.ysl.talk.R.id.shimmerThird2);
                                                                                                                                                if (shimmerThird2 != null) {
                                                                                                                                                    missingId = com.ysl.talk.R.id.aj9;
                                                                                                                                                    RatioImageView svgaFirst = (RatioImageView) ViewFinder.findChildViewById(
                                                                                                                                                            viewInflate, com.ysl.talk.R.id.aj9);
                                                                                                                                                    if (svgaFirst != null) {
                                                                                                                                                        missingId = com.ysl.talk.R.id.aji;
                                                                                                                                                        RatioImageView svgaSecond = (RatioImageView) ViewFinder.findChildViewById(
                                                                                                                                                                viewInflate, com.ysl.talk.R.id.aji);
                                                                                                                                                        if (svgaSecond != null) {
                                                                                                                                                            missingId = com.ysl.talk.R.id.ajl;
                                                                                                                                                            RatioImageView svgaThird = (RatioImageView) ViewFinder.findChildViewById(
                                                                                                                                                                    viewInflate, com.ysl.talk.R.id.ajl);
                                                                                                                                                            if (svgaThird != null) {
                                                                                                                                                                missingId = com.ysl.talk.R.id.amg;
                                                                                                                                                                TextView tvNobleFrist1 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                        viewInflate, com.ysl.talk.R.id.amg);
                                                                                                                                                                if (tvNobleFrist1 != null) {
                                                                                                                                                                    missingId = com.ysl.talk.R.id.tvFirstHot;
                                                                                                                                                                    IconTextView tvWealthFirst1 = (IconTextView) ViewFinder.findChildViewById(
                                                                                                                                                                            viewInflate, com.ysl.talk.R.id.tvFirstHot);
                                                                                                                                                                    if (tvWealthFirst1 != null) {
                                                                                                                                                                        missingId = com.ysl.talk.R.id.ano;
                                                                                                                                                                        TextView tvNobleFrist2 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                viewInflate, com.ysl.talk.R.id.ano);
                                                                                                                                                                        if (tvNobleFrist2 != null) {
                                                                                                                                                                            missingId = com.ysl.talk.R.id.anp;
                                                                                                                                                                            TextView tvNobleSecond1 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                    viewInflate, com.ysl.talk.R.id.anp);
                                                                                                                                                                            if (tvNobleSecond1 != null) {
                                                                                                                                                                                missingId = com.ysl.talk.R.id.aps;
                                                                                                                                                                                TextView tvNobleThird1 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                        viewInflate, com.ysl.talk.R.id.aps);
                                                                                                                                                                                if (tvNobleThird1 != null) {
                                                                                                                                                                                    missingId = com.ysl.talk.R.id.aqk;
                                                                                                                                                                                    TextView tvNobleSecond2 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                            viewInflate, com.ysl.talk.R.id.aqk);
                                                                                                                                                                                    if (tvNobleSecond2 != null) {
                                                                                                                                                                                        missingId = com.ysl.talk.R.id.tvSecondHot;
                                                                                                                                                                                        IconTextView tvWealthSecond1 = (IconTextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                viewInflate, com.ysl.talk.R.id.tvSecondHot);
                                                                                                                                                                                        if (tvWealthSecond1 != null) {
                                                                                                                                                                                            missingId = com.ysl.talk.R.id.ar8;
                                                                                                                                                                                            TextView tvWealthSecond2 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                    viewInflate, com.ysl.talk.R.id.ar8);
                                                                                                                                                                                            if (tvWealthSecond2 != null) {
                                                                                                                                                                                                missingId = com.ysl.talk.R.id.ar9;
                                                                                                                                                                                                TextView tvWealthFirst2 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                        viewInflate, com.ysl.talk.R.id.ar9);
                                                                                                                                                                                                if (tvWealthFirst2 != null) {
                                                                                                                                                                                                    missingId = com.ysl.talk.R.id.tvThirdHot;
                                                                                                                                                                                                    IconTextView tvWealthThird1 = (IconTextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                            viewInflate, com.ysl.talk.R.id.tvThirdHot);
                                                                                                                                                                                                    if (tvWealthThird1 != null) {
                                                                                                                                                                                                        missingId = com.ysl.talk.R.id.arz;
                                                                                                                                                                                                        TextView tvWealthThird2 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                                viewInflate, com.ysl.talk.R.id.arz);
                                                                                                                                                                                                        if (tvWealthThird2 != null) {
                                                                                                                                                                                                            missingId = com.ysl.talk.R.id.as0;
                                                                                                                                                                                                            TextView tvWealthThird3 = (TextView) ViewFinder.findChildViewById(
                                                                                                                                                                                                                    viewInflate, com.ysl.talk.R.id.as0);
                                                                                                                                                                                                            if (tvWealthThird3 != null) {
                                                                                                                                                                                                                missingId = com.ysl.talk.R.id.b8r;
                                                                                                                                                                                                                View headerTopSpace = ViewFinder.findChildViewById(
                                                                                                                                                                                                                        viewInflate, com.ysl.talk.R.id.b8r);
                                                                                                                                                                                                                if (headerTopSpace != null) {
                                                                                                                                                                                                                    // The root is cast to CustomFrameLayout. The long
                                                                                                                                                                                                                    // argument list must match the parameter order of
                                                                                                                                                                                                                    // CpRankBinding's constructor, or binding fields
                                                                                                                                                                                                                    // would point at the wrong views with no error
                                                                                                                                                                                                                    // raised.
                                                                                                                                                                                                                    return new CpRankBinding(
                                                                                                                                                                                                                            (CustomFrameLayout) viewInflate, customFrameLayout, icon, dFirst, icon2, dSecond, icon3, dThird, rankHeaderBinding, groupFirst, groupSecond, groupThird, shimmerFirst1, shimmerFirst2, shimmerSecond1, shimmerSecond2, shimmerThird1, shimmerThird2, svgaFirst, svgaSecond, svgaThird, tvNobleFrist1, tvWealthFirst1, tvNobleFrist2, tvNobleSecond1, tvNobleThird1, tvNobleSecond2, tvWealthSecond1, tvWealthSecond2, tvWealthFirst2, tvWealthThird1, tvWealthThird2, tvWealthThird3, headerTopSpace);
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
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // The header bound fine; the missing view is in the outer layout.
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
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
                                                            // Reached when headerRoot exists but one of its ten
                                                            // children does not. missingHeaderId names that
                                                            // child.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(headerRoot.getResources().getResourceName(missingHeaderId)));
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
                }
                // Reached when one of the first eleven outer lookups fails, from ek through a05.
                // missingId holds the id that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
            }
        }
        // LazyKt.lazy without a mode is synchronized. The factory runs at most once per fragment
        // instance, and every later getBinding returns that same binding. If the factory throws,
        // no value is stored and the next access tries again.
        lazyBinding = LazyKt.lazy(new BindingFactory());
        this.binding = lazyBinding;
    }

    /**
     * Always 0. The click-key callbacks and Helpers read it into locals, and no view or navigation
     * result depends on it.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Final and created in the constructor, so it belongs to the fragment instance rather than to
     * any single view.
     */
    public final RankEntryAdapter adapter;
    /**
     * Holds the Lazy wrapper, not the binding itself, so inflation waits until getBinding is first
     * called.
     */
    public final Lazy binding;

    /**
     * The first call runs BindingFactory and inflates the whole layout. It must not happen before
     * the fragment is attached. Every later call returns the cached CpRankBinding.
     */
    public final CpRankBinding getBinding() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (CpRankBinding) this.binding.getValue();
    }

    /**
     * Must stay equal to the RecyclerView id aa5, which BindingFactory requires. If the two
     * differ, the base class would be pointed at a view other than the bound list.
     */
    @Override
    public final int listViewId() {
        return com.ysl.talk.R.id.aa5;
    }

    /**
     * Returns the root of the lazily built binding. The given inflater is only checked for null,
     * and the parent container is not used at all.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Because the Lazy caches a single binding, a second onCreateView on the same fragment
        // instance returns the same root view rather than a fresh one.
        return getBinding().root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class runs first. The recyclerView used next is an inherited field that this
        // class never assigns.
        super.onViewCreated(view, savedInstanceState);
        // With fixed size the RecyclerView does not re-measure itself when adapter contents
        // change. A cache size of 0 keeps no off-screen rows, so a row scrolled back into view is
        // bound again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(0);
        // Routes taps on children of adapter rows to onItemChildClick.
        this.adapter.setOnChildClickListener(this);
        getBinding().topContainer.setBackgroundColor(getColorCompat(com.ysl.talk.R.color.hs));
        getBinding().tvEmpty.setText(RcApplication.getStringRes(com.ysl.talk.R.string.a6k));
        // Each podium SVGA view gets its own callback object. onStart and onComplete change no
        // view state; onError calls AnimCallback.Helpers.endTrack; onKey turns a tapped click key
        // into a profile launch.
        getBinding().ivFirst.setCallback(new AnimCallback(){

            @Override
            public final void onStart() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onComplete() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onError() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                AnimCallback.Helpers.endTrack();
            }

            // The player passes the tapped click key. "key1" maps to side 0 and "key2" to side 1
            // of the entry tagged on ivFirst, and any other key does nothing. The keys must match
            // those that the rankList observer passes to setClickKeys.
            @Override
            public final void onKey(String str) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultIndex = CpRankFragment.DEFAULT_INDEX;
                // Helpers.beginTrack and endTrack only rewrite ReadTracker.readCount. Wrapping the
                // key1 branch with them has no effect on which profile opens.
                CpRankFragment.Helpers.beginTrack();
                if (Intrinsics.areEqual("key1", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivFirst = fragment.getBinding().ivFirst;
                    Intrinsics.checkNotNullExpressionValue(ivFirst, "viewBinder.ivFirst");
                    // openProfile returns quietly when no rank-1 entry has been tagged yet, or
                    // when the tagged entry is hidden.
                    fragment.openProfile(0, ivFirst);
                }
                CpRankFragment.Helpers.endTrack();
                if (Intrinsics.areEqual("key2", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivFirst = fragment.getBinding().ivFirst;
                    Intrinsics.checkNotNullExpressionValue(ivFirst, "viewBinder.ivFirst");
                    fragment.openProfile(1, ivFirst);
                }
            }
        });
        // Same click-key handling as for ivFirst, but the entry is read from ivSecond, which the
        // rankList observer tags with the rank-2 entry.
        getBinding().ivSecond.setCallback(new AnimCallback(){

            @Override
            public final void onStart() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onComplete() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onError() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                AnimCallback.Helpers.endTrack();
            }

            // "key1" opens userInfo0 and "key2" opens userInfo1 of the rank-2 entry tagged on
            // ivSecond.
            @Override
            public final void onKey(String str) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultIndex = CpRankFragment.DEFAULT_INDEX;
                CpRankFragment.Helpers.beginTrack();
                if (Intrinsics.areEqual("key1", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivSecond = fragment.getBinding().ivSecond;
                    Intrinsics.checkNotNullExpressionValue(ivSecond, "viewBinder.ivSecond");
                    fragment.openProfile(0, ivSecond);
                }
                CpRankFragment.Helpers.endTrack();
                if (Intrinsics.areEqual("key2", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivSecond = fragment.getBinding().ivSecond;
                    Intrinsics.checkNotNullExpressionValue(ivSecond, "viewBinder.ivSecond");
                    fragment.openProfile(1, ivSecond);
                }
            }
        });
        // Same click-key handling again, this time for ivThird and the rank-3 entry.
        getBinding().ivThird.setCallback(new AnimCallback(){

            @Override
            public final void onStart() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onComplete() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            }

            @Override
            public final void onError() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                AnimCallback.Helpers.endTrack();
            }

            // "key1" opens userInfo0 and "key2" opens userInfo1 of the rank-3 entry tagged on
            // ivThird.
            @Override
            public final void onKey(String str) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultIndex = CpRankFragment.DEFAULT_INDEX;
                CpRankFragment.Helpers.beginTrack();
                if (Intrinsics.areEqual("key1", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivThird = fragment.getBinding().ivThird;
                    Intrinsics.checkNotNullExpressionValue(ivThird, "viewBinder.ivThird");
                    fragment.openProfile(0, ivThird);
                }
                CpRankFragment.Helpers.endTrack();
                if (Intrinsics.areEqual("key2", str)) {
                    CpRankFragment fragment = CpRankFragment.this;
                    SvgaPlayerView ivThird = fragment.getBinding().ivThird;
                    Intrinsics.checkNotNullExpressionValue(ivThird, "viewBinder.ivThird");
                    fragment.openProfile(1, ivThird);
                }
            }
        });
        // Both header avatars start with listeners built with this fragment. Once userInfo0 is
        // present, the myRank observer replaces the first avatar's listener with a
        // FirstItemClickListener.
        getBinding().header.ivFirstAvatar.setOnClickListener(new ButtonClickHandler(this, 12));
        getBinding().header.ivSecondAvatar.setOnClickListener(new FragmentClickListener(this, 10));
        // Texts come from string resources through RcApplication.getStringRes. Each action view
        // gets its own click listener, and only the first one is given this fragment.
        getBinding().tvActionFirst.setText(RcApplication.getStringRes(com.ysl.talk.R.string.a9x));
        getBinding().tvActionFirst.setOnClickListener(new CpRankRuleClickListener(this));
        getBinding().tvActionSecond.setText(RcApplication.getStringRes(com.ysl.talk.R.string.aa6));
        getBinding().tvActionSecond.setOnClickListener(new ClickListener3(0));
        // The cast assumes that the inherited viewModel field holds the RankViewModel that
        // createViewModel returned.
        RankViewModel rankViewModel = (RankViewModel) viewModel;
        rankViewModel.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // No update reaches a dead binding, and a new observer is added each time onViewCreated
        // runs.
        rankViewModel.myRank.observe(getViewLifecycleOwner(), new ResultCallback3(){

            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RankEntry rankEntry = (RankEntry) obj;
                ReadTracker.readCount = ~(count / 13);
                int visible = 0;
                // A null value, or a cpId of 0 or less, hides the header and shows tvEmpty.
                // Example: an entry with cpId 0 is treated exactly like no entry at all.
                if (rankEntry == null || rankEntry.cpId <= 0) {
                    CpRankFragment.this.getBinding().header.root.setVisibility(View.GONE);
                    CpRankFragment.this.getBinding().tvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                CpRankFragment.this.getBinding().header.root.setVisibility(View.VISIBLE);
                CpRankFragment.this.getBinding().tvEmpty.setVisibility(View.GONE);
                // Both header avatars are tagged with the entry under pa, the same tag key that
                // openProfile reads.
                CpRankFragment.this.getBinding().header.ivFirstAvatar.setTag(com.ysl.talk.R.id.pa, rankEntry);
                CpRankFragment.this.getBinding().header.ivSecondAvatar.setTag(com.ysl.talk.R.id.pa, rankEntry);
                RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
                if (firstUser != null) {
                    // ImageLoader loads the avatar URL into the header avatar view. A null
                    // userInfo0 leaves the previous avatar, name and style in place.
                    ImageLoader.getInstance().loadInto(firstUser.avatar, CpRankFragment.this.getBinding().header.ivFirstAvatar);
                    CpRankFragment.this.getBinding().header.tvFirstName.setText(firstUser.nick);
                    // The shimmer container is styled by the user's noble level through
                    // StyleHelper.applyLevelStyle.
                    StyleHelper.applyLevelStyle(firstUser.nobleLevel, CpRankFragment.this.getBinding().header.shimmerFirst);
                    // This replaces the ButtonClickHandler set in onViewCreated. From now on, taps
                    // on the first avatar go through FirstItemClickListener for as long as this
                    // view lives.
                    CpRankFragment.this.getBinding().header.ivFirstAvatar.setOnClickListener(new FirstItemClickListener());
                }
                RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
                // The second side gets the same avatar, name and level styling. Its click listener
                // is not replaced, so it keeps the one from onViewCreated.
                if (secondUser != null) {
                    ImageLoader.getInstance().loadInto(secondUser.avatar, CpRankFragment.this.getBinding().header.ivSecondAvatar);
                    CpRankFragment.this.getBinding().header.tvSecondName.setText(secondUser.nick);
                    StyleHelper.applyLevelStyle(secondUser.nobleLevel, CpRankFragment.this.getBinding().header.shimmerSecond);
                }
                RankEntry.RingInfo ringInfo = rankEntry.ringInfo;
                // The early return already ensures cpId > 0, so only ringInfo decides which branch
                // runs. The badge is shown when isFlash is 1 and otherwise set to 8, which is
                // View.GONE. Example: with isFlash 0 the badge is hidden, but the ring image still
                // loads.
                if (ringInfo != null && rankEntry.cpId > 0) {
                    CpRankFragment.this.getBinding().header.ringBadge.setVisibility(rankEntry.ringInfo.isFlash != 1 ? 8 : visible);
                    ImageLoader.getInstance().loadInto(rankEntry.ringInfo.urlFront, CpRankFragment.this.getBinding().header.ivRing);
                } else {
                    // Without ringInfo the badge is hidden, and ivRing is not loaded.
                    CpRankFragment.this.getBinding().header.ringBadge.setVisibility(View.GONE);
                }
                // Score and rank are turned into text by StringUtils.formatCountK and
                // StringUtils.formatRank before display.
                CpRankFragment.this.getBinding().header.tvScore.setText(StringUtils.formatCountK(rankEntry.score));
                CpRankFragment.this.getBinding().header.tvRank.setText(StringUtils.formatRank(rankEntry.rank));
            }
        });
        RankViewModel rankViewModel2 = (RankViewModel) viewModel;
        rankViewModel2.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Fills the three podium slots from the list. Entries other than ranks 1 to 3 are not
        // handled by this observer.
        rankViewModel2.rankList.observe(getViewLifecycleOwner(), new ResultCallback3(){

            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                List list = (List) obj;
                ReadTracker.readCount = ~(count / 13);
                // A null list or an empty list changes nothing. Slots made visible by an earlier
                // list stay visible with their old content.
                if (list != null) {
                    CpRankFragment cpRankFragment = CpRankFragment.this;
                    cpRankFragment.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (!list.isEmpty()) {
                        // Ranks are matched one entry at a time. If two entries share a rank, the
                        // later one overwrites the tag and the texts and plays the animation
                        // again. A rank that never appears leaves its group with the visibility it
                        // had before.
                        for (RankEntry rankEntry : (List<? extends RankEntry>) list) {
                            if (rankEntry.rank == 1) {
                                cpRankFragment.getBinding().groupFirst.setVisibility(View.VISIBLE);
                                // Each slot builds a fresh PlayDynamicInfo. Its images map is
                                // handed over before it is filled, and its click keys "key1" and
                                // "key2" are the keys that onKey listens for.
                                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo(null, null, null, 15);
                                HashMap map = new HashMap();
                                playDynamicInfo.setImages(map);
                                ArrayList keys = new ArrayList();
                                keys.add("key1");
                                keys.add("key2");
                                playDynamicInfo.setClickKeys(keys);
                                // Tags ivFirst with the entry so that onKey and openProfile can
                                // find it later.
                                cpRankFragment.getBinding().ivFirst.setTag(com.ysl.talk.R.id.pa, rankEntry);
                                RankEntry.HiddenInfo hiddenInfo = rankEntry.hiddenInfo;
                                // For a hidden entry, both sides show the hidden avatar and the
                                // hidden nick, the score is masked as five asterisks, and both
                                // shimmers are reset to level 0.
                                if (hiddenInfo != null) {
                                    String avatar = hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(avatar, "info.hidden_info.avatar");
                                    map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                    String secondAvatar = rankEntry.hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(secondAvatar, "info.hidden_info.avatar");
                                    map.put("key2", new AnimPlayer.ImageInfo(100, 100, secondAvatar));
                                    cpRankFragment.getBinding().tvFirstName1.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvFirstName2.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvFirstHot.setText("*****");
                                    StyleHelper.applyLevelStyle(0, cpRankFragment.getBinding().shimmerFirst1);
                                    StyleHelper.applyLevelStyle(0, cpRankFragment.getBinding().shimmerFirst2);
                                } else {
                                    // For a visible entry, each side is filled only when that user
                                    // is present. A missing side leaves its key out of the images
                                    // map and keeps the old name text.
                                    RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
                                    if (firstUser != null) {
                                        String avatar = firstUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvFirstName1.setText(firstUser.nick);
                                        StyleHelper.applyLevelStyle(firstUser.nobleLevel, cpRankFragment.getBinding().shimmerFirst1);
                                    }
                                    RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
                                    if (secondUser != null) {
                                        String avatar = secondUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key2", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvFirstName2.setText(secondUser.nick);
                                        StyleHelper.applyLevelStyle(secondUser.nobleLevel, cpRankFragment.getBinding().shimmerFirst2);
                                    }
                                    // Score text is formatted by StringUtils.formatCountK.
                                    // Example: hidden entries show "*****" instead, whatever their
                                    // score is.
                                    cpRankFragment.getBinding().tvFirstHot.setText(StringUtils.formatCountK(rankEntry.score));
                                }
                                // Plays the rank-1 SVGA asset with the prepared avatars and click
                                // keys. The same slot gets a new playback each time a rank-1 entry
                                // arrives.
                                cpRankFragment.getBinding().ivFirst.play("svga/rank/hel_cp_rank_1.svga", app.svga.ImageLoader.ResType.SVGA, playDynamicInfo);
                                RankEntry.RingInfo ringInfo = rankEntry.ringInfo;
                                // With no ringInfo the rank-1 ring badge is hidden and ivFirstRing
                                // is not loaded.
                                if (ringInfo == null) {
                                    cpRankFragment.getBinding().ringBadgeFirst.setVisibility(View.GONE);
                                } else {
                                    // The badge is set visible only when isFlash is 1. For any
                                    // other value its visibility is left as it was, while the ring
                                    // image is still loaded into ivFirstRing.
                                    if (ringInfo.isFlash == 1) {
                                        cpRankFragment.getBinding().ringBadgeFirst.setVisibility(rankEntry.ringInfo.isFlash == 1 ? View.VISIBLE : View.GONE);
                                    }
                                    ImageLoader.getInstance().loadInto(rankEntry.ringInfo.urlFront, cpRankFragment.getBinding().ivFirstRing);
                                }
                            } else if (rankEntry.rank == 2) {
                                // Rank 2 follows the same steps as rank 1. The tag on ivSecond is
                                // what the ivSecond callback reads when a click key is tapped.
                                cpRankFragment.getBinding().ivSecond.setTag(com.ysl.talk.R.id.pa, rankEntry);
                                cpRankFragment.getBinding().groupSecond.setVisibility(View.VISIBLE);
                                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo(null, null, null, 15);
                                HashMap map = new HashMap();
                                playDynamicInfo.setImages(map);
                                ArrayList keys = new ArrayList();
                                keys.add("key1");
                                keys.add("key2");
                                playDynamicInfo.setClickKeys(keys);
                                RankEntry.HiddenInfo hiddenInfo = rankEntry.hiddenInfo;
                                // In the hidden case for rank 2, the shimmers are not reset to
                                // level 0, so shimmerSecond1 and shimmerSecond2 keep whatever
                                // style was applied last.
                                if (hiddenInfo != null) {
                                    String avatar = hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(avatar, "info.hidden_info.avatar");
                                    map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                    String secondAvatar = rankEntry.hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(secondAvatar, "info.hidden_info.avatar");
                                    map.put("key2", new AnimPlayer.ImageInfo(100, 100, secondAvatar));
                                    cpRankFragment.getBinding().tvSecondName1.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvSecondName2.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvSecondHot.setText("*****");
                                } else {
                                    RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
                                    if (firstUser != null) {
                                        String avatar = firstUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvSecondName1.setText(firstUser.nick);
                                        StyleHelper.applyLevelStyle(firstUser.nobleLevel, cpRankFragment.getBinding().shimmerSecond1);
                                    }
                                    RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
                                    if (secondUser != null) {
                                        String avatar = secondUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key2", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvSecondName2.setText(secondUser.nick);
                                        StyleHelper.applyLevelStyle(secondUser.nobleLevel, cpRankFragment.getBinding().shimmerSecond2);
                                    }
                                    cpRankFragment.getBinding().tvSecondHot.setText(StringUtils.formatCountK(rankEntry.score));
                                }
                                // Plays the rank-2 asset. Its click keys are the ones that the
                                // ivSecond callback maps to sides 0 and 1.
                                cpRankFragment.getBinding().ivSecond.play("svga/rank/hel_cp_rank_2.svga", app.svga.ImageLoader.ResType.SVGA, playDynamicInfo);
                                RankEntry.RingInfo ringInfo = rankEntry.ringInfo;
                                // Ring handling for rank 2 mirrors rank 1, this time with
                                // ringBadgeSecond and ivSecondRing.
                                if (ringInfo == null) {
                                    cpRankFragment.getBinding().ringBadgeSecond.setVisibility(View.GONE);
                                } else {
                                    if (ringInfo.isFlash == 1) {
                                        cpRankFragment.getBinding().ringBadgeSecond.setVisibility(rankEntry.ringInfo.isFlash == 1 ? View.VISIBLE : View.GONE);
                                    }
                                    ImageLoader.getInstance().loadInto(rankEntry.ringInfo.urlFront, cpRankFragment.getBinding().ivSecondRing);
                                }
                            } else if (rankEntry.rank == 3) {
                                // Rank 3 follows the same steps as rank 2, including leaving the
                                // shimmers untouched in the hidden case.
                                cpRankFragment.getBinding().ivThird.setTag(com.ysl.talk.R.id.pa, rankEntry);
                                cpRankFragment.getBinding().groupThird.setVisibility(View.VISIBLE);
                                AnimPlayer.PlayDynamicInfo playDynamicInfo = new AnimPlayer.PlayDynamicInfo(null, null, null, 15);
                                HashMap map = new HashMap();
                                playDynamicInfo.setImages(map);
                                ArrayList keys = new ArrayList();
                                keys.add("key1");
                                keys.add("key2");
                                playDynamicInfo.setClickKeys(keys);
                                RankEntry.HiddenInfo hiddenInfo = rankEntry.hiddenInfo;
                                if (hiddenInfo != null) {
                                    String avatar = hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(avatar, "info.hidden_info.avatar");
                                    map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                    String secondAvatar = rankEntry.hiddenInfo.getAvatar();
                                    Intrinsics.checkNotNullExpressionValue(secondAvatar, "info.hidden_info.avatar");
                                    map.put("key2", new AnimPlayer.ImageInfo(100, 100, secondAvatar));
                                    cpRankFragment.getBinding().tvThirdName1.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvThirdName2.setText(rankEntry.hiddenInfo.getNick());
                                    cpRankFragment.getBinding().tvThirdHot.setText("*****");
                                } else {
                                    RankEntry.UserInfo2 firstUser = rankEntry.userInfo0;
                                    if (firstUser != null) {
                                        String avatar = firstUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key1", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvThirdName1.setText(firstUser.nick);
                                        StyleHelper.applyLevelStyle(firstUser.nobleLevel, cpRankFragment.getBinding().shimmerThird1);
                                    }
                                    RankEntry.UserInfo2 secondUser = rankEntry.userInfo1;
                                    if (secondUser != null) {
                                        String avatar = secondUser.avatar;
                                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                                        map.put("key2", new AnimPlayer.ImageInfo(100, 100, avatar));
                                        cpRankFragment.getBinding().tvThirdName2.setText(secondUser.nick);
                                        StyleHelper.applyLevelStyle(secondUser.nobleLevel, cpRankFragment.getBinding().shimmerThird2);
                                    }
                                    cpRankFragment.getBinding().tvThirdHot.setText(StringUtils.formatCountK(rankEntry.score));
                                }
                                // Plays the rank-3 asset. Its click keys are the ones that the
                                // ivThird callback maps to sides 0 and 1.
                                cpRankFragment.getBinding().ivThird.play("svga/rank/hel_cp_rank_3.svga", app.svga.ImageLoader.ResType.SVGA, playDynamicInfo);
                                RankEntry.RingInfo ringInfo = rankEntry.ringInfo;
                                // Ring handling for rank 3 mirrors the other two slots, this time
                                // with ringBadgeThird and ivThirdRing.
                                if (ringInfo == null) {
                                    cpRankFragment.getBinding().ringBadgeThird.setVisibility(View.GONE);
                                } else {
                                    if (ringInfo.isFlash == 1) {
                                        cpRankFragment.getBinding().ringBadgeThird.setVisibility(rankEntry.ringInfo.isFlash == 1 ? View.VISIBLE : View.GONE);
                                    }
                                    ImageLoader.getInstance().loadInto(rankEntry.ringInfo.urlFront, cpRankFragment.getBinding().ivThirdRing);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Both methods only rewrite ReadTracker.readCount and read DEFAULT_INDEX into a local. They
     * touch no view and no fragment state, so moving or removing the calls in the onKey callbacks
     * changes no navigation.
     */
    public static final class Helpers {
        public static void beginTrack() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int defaultIndex = CpRankFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        public static void endTrack() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int defaultIndex = CpRankFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }
}
