/*
 * Builds a full-screen, bottom-anchored dialog fragment for setting up a PK among the users on mic
 * slots, in either a timed mode with two team lists or a group mode with a chosen group size. The
 * constructor only registers lazy view lookups and three adapters; no view is resolved until a
 * getter runs after the layout exists. onViewCreated sets texts, wires listeners, restores the
 * mode from the manual group stored in AppContext2, and loads the user list from the mic slots.
 * The selected flag of the time image holds the chosen mode: updateSelection writes it and
 * onActionClick reads it to validate teams and start the PK through PkStarter, sometimes after a
 * confirmation. Listener classes outside this class reach the private handlers through public
 * static handle methods.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.widget4.SafeLinearLayoutManager;

/**
 * Keeps no separate mode or team field: the mode lives in the selected flag of the time image,
 * team members in redAdapter and blueAdapter, and the loaded users in userAdapter, so any new
 * logic should read state from those same places.
 */
public final class PkSetupDialog extends BaseFragment2 {

    /**
     * Single shared factory reached through getInstance; the marker argument only selects the
     * public constructor, which delegates to the private one.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Each Lazy field wraps one view lookup built in the constructor. Kotlin's lazy runs the
     * lookup once, under its default synchronized mode, and then returns the cached view. The
     * first getter call must therefore come after the view exists.
     */
    public final Lazy tvTitleDelegate;

    public final Lazy ivCloseDelegate;

    public final Lazy ivPkTimeDelegate;

    public final Lazy tvPkTimeDescDelegate;

    public final Lazy ivPkDelegate;

    public final Lazy tvPkDescDelegate;

    public final Lazy tvActionDelegate;

    public final Lazy ctPkTimeDelegate;

    public final Lazy tvPkTimeDelegate;

    public final Lazy rgGroupDelegate;

    public final Lazy tvTime1Delegate;

    public final Lazy tvTime30Delegate;

    public final Lazy tvTime60Delegate;

    public final Lazy tvDescTitleDelegate;

    public final Lazy tvDescTipDelegate;

    public final Lazy editDescDelegate;

    public final Lazy tvAddUserTitleDelegate;

    public final Lazy tvAddUserTipDelegate;

    public final Lazy rcUsersDelegate;

    public final Lazy rcRedUsersDelegate;

    public final Lazy rcBlueUsersDelegate;

    public final Lazy ctPkDelegate;

    public final Lazy tvPkGroupDelegate;

    public final Lazy rgPkGroupDelegate;

    public final Lazy tvGroupNoDelegate;

    public final Lazy tvGroup2Delegate;

    public final Lazy tvGroup4Delegate;

    public final Lazy ivGroupImageDelegate;

    public final Lazy tvGrTipDelegate;

    /**
     * Both team adapters are PkTeamAdapter instances that differ only in the drawable resource
     * passed at construction. They are attached to their lists in onViewCreated.
     */
    public final PkTeamAdapter redAdapter;

    public final PkTeamAdapter blueAdapter;

    /**
     * Receives the users copied from mic slots in onViewCreated. The team item-click handlers call
     * h and h0 on it with users taken from a team adapter or from its own E.
     */
    public final PkUserAdapter userAdapter;

    /**
     * Only creates lookups and adapters; no view is searched for here, because requireView needs
     * the view that onCreateView returns later in the lifecycle.
     */
    public PkSetupDialog() {
        // Every entry point bumps the shared read counter.
        final class TvTitleLookup extends Lambda implements Function0 {
            /**
             * Arity 0 tells Kotlin's Lambda base that this function takes no arguments, which is
             * what Function0 and LazyKt.lazy expect.
             */
            public TvTitleLookup() {
                super(0);
            }

            /**
             * Does the actual search in the inflated layout. A wrong widget type for the id fails
             * the cast with ClassCastException, and an id absent from the layout yields null,
             * which the matching getter rejects.
             */
            public final TextView2 lookup() {
                // Replaces the shared static value with the bitwise complement of its integer
                // quotient by 13. For example, 26 becomes ~2, which is -3, and 0 becomes ~0, which
                // is -1. The same statement opens most methods in this class.
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.ako);
            }

            @Override
            public Object invoke() {
                // Lazy calls invoke, which applies the counter formula and then calls lookup,
                // which applies it again. So the first read of a view applies it three times,
                // counting the getter's own call, and every later read applies it once.
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvTitle, whose text onViewCreated sets once from a string resource.
        tvTitleDelegate = LazyKt.lazy(new TvTitleLookup());
        final class IvCloseLookup extends Lambda implements Function0 {
            public IvCloseLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.ps);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getIvClose; onViewCreated gives it a PkDialogClickListener built with index 3.
        ivCloseDelegate = LazyKt.lazy(new IvCloseLookup());
        final class IvPkTimeLookup extends Lambda implements Function0 {
            public IvPkTimeLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.ra);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getIvPkTime. Its selected flag is the mode switch: true leads onActionClick into
        // the team-validation and timed-start branch, and false into the group branch.
        ivPkTimeDelegate = LazyKt.lazy(new IvPkTimeLookup());
        final class TvPkTimeDescLookup extends Lambda implements Function0 {
            public TvPkTimeDescLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.ajb);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvPkTimeDesc, which updateSelection bolds or unbolds and recolors in step with
        // the PK description.
        tvPkTimeDescDelegate = LazyKt.lazy(new TvPkTimeDescLookup());
        final class IvPkLookup extends Lambda implements Function0 {
            public IvPkLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.r_);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getIvPk; updateSelection always gives its selected flag the opposite value to the
        // time image's.
        ivPkDelegate = LazyKt.lazy(new IvPkLookup());
        final class TvPkDescLookup extends Lambda implements Function0 {
            public TvPkDescLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.aj9);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvPkDesc, which is styled opposite to the time description in both branches of
        // updateSelection.
        tvPkDescDelegate = LazyKt.lazy(new TvPkDescLookup());
        final class TvActionLookup extends Lambda implements Function0 {
            public TvActionLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.ag_);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvAction, which gets a listener with index 2 and its label in onViewCreated.
        tvActionDelegate = LazyKt.lazy(new TvActionLookup());
        final class CtPkTimeLookup extends Lambda implements Function0 {
            public CtPkTimeLookup() {
                super(0);
            }

            public final ConstraintLayout lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (ConstraintLayout) PkSetupDialog.this.requireView().findViewById(R.id.im);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getCtPkTime, the container that updateSelection shows only while the time image is
        // selected.
        ctPkTimeDelegate = LazyKt.lazy(new CtPkTimeLookup());
        final class TvPkTimeLookup extends Lambda implements Function0 {
            public TvPkTimeLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.aja);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvPkTime, which is given one fixed string resource in onViewCreated.
        tvPkTimeDelegate = LazyKt.lazy(new TvPkTimeLookup());
        final class RgGroupLookup extends Lambda implements Function0 {
            public RgGroupLookup() {
                super(0);
            }

            public final RadioGroup lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioGroup) PkSetupDialog.this.requireView().findViewById(R.id.a88);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getRgGroup. onActionClick maps its checked id akl to 1800, akm to 3600, and
        // anything else, including -1 when nothing is checked, to 600.
        rgGroupDelegate = LazyKt.lazy(new RgGroupLookup());
        final class TvTime1Lookup extends Lambda implements Function0 {
            public TvTime1Lookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.akk);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvTime1, a button in that group whose id is not named in the mapping, so it
        // takes the 600 default.
        tvTime1Delegate = LazyKt.lazy(new TvTime1Lookup());
        final class TvTime30Lookup extends Lambda implements Function0 {
            public TvTime30Lookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.akl);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvTime30, the button with id akl that yields 1800.
        tvTime30Delegate = LazyKt.lazy(new TvTime30Lookup());
        final class TvTime60Lookup extends Lambda implements Function0 {
            public TvTime60Lookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.akm);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvTime60, the button with id akm that yields 3600.
        tvTime60Delegate = LazyKt.lazy(new TvTime60Lookup());
        final class TvDescTitleLookup extends Lambda implements Function0 {
            public TvDescTitleLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.aha);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvDescTitle, which has only its text set here.
        tvDescTitleDelegate = LazyKt.lazy(new TvDescTitleLookup());
        final class TvDescTipLookup extends Lambda implements Function0 {
            public TvDescTipLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.ah_);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvDescTip, which has only its text set here.
        tvDescTipDelegate = LazyKt.lazy(new TvDescTipLookup());
        final class EditDescLookup extends Lambda implements Function0 {
            public EditDescLookup() {
                super(0);
            }

            public final EditText lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (EditText) PkSetupDialog.this.requireView().findViewById(R.id.k2);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getEditDesc. Its text becomes the description argument of startTimedPk, and
        // onEditAreaClick passes it to SoftInputUtils.hide.
        editDescDelegate = LazyKt.lazy(new EditDescLookup());
        final class TvAddUserTitleLookup extends Lambda implements Function0 {
            public TvAddUserTitleLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.age);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvAddUserTitle, which has only its text set here.
        tvAddUserTitleDelegate = LazyKt.lazy(new TvAddUserTitleLookup());
        final class TvAddUserTipLookup extends Lambda implements Function0 {
            public TvAddUserTipLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.agd);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvAddUserTip, which has only its text set here.
        tvAddUserTipDelegate = LazyKt.lazy(new TvAddUserTipLookup());
        final class RcUsersLookup extends Lambda implements Function0 {
            public RcUsersLookup() {
                super(0);
            }

            public final RecyclerView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RecyclerView) PkSetupDialog.this.requireView().findViewById(R.id.a6i);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getRcUsers, which shows userAdapter in a SafeLinearLayoutManager.
        rcUsersDelegate = LazyKt.lazy(new RcUsersLookup());
        final class IvTeamIconLookup extends Lambda implements Function0 {
            public IvTeamIconLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.rj);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        LazyKt.lazy(new IvTeamIconLookup());
        final class IvTeamBadgeLookup extends Lambda implements Function0 {
            public IvTeamBadgeLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.pm);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        LazyKt.lazy(new IvTeamBadgeLookup());
        final class RcRedUsersLookup extends Lambda implements Function0 {
            public RcRedUsersLookup() {
                super(0);
            }

            public final RecyclerView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RecyclerView) PkSetupDialog.this.requireView().findViewById(R.id.a6h);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getRcRedUsers, which hosts redAdapter and its item-click listener with index 0.
        rcRedUsersDelegate = LazyKt.lazy(new RcRedUsersLookup());
        final class RcBlueUsersLookup extends Lambda implements Function0 {
            public RcBlueUsersLookup() {
                super(0);
            }

            public final RecyclerView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RecyclerView) PkSetupDialog.this.requireView().findViewById(R.id.a6g);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getRcBlueUsers, which hosts blueAdapter and its item-click listener with index 1.
        rcBlueUsersDelegate = LazyKt.lazy(new RcBlueUsersLookup());
        final class CtPkLookup extends Lambda implements Function0 {
            public CtPkLookup() {
                super(0);
            }

            public final ConstraintLayout lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (ConstraintLayout) PkSetupDialog.this.requireView().findViewById(R.id.il);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getCtPk, the container that updateSelection shows only while the time image is not
        // selected.
        ctPkDelegate = LazyKt.lazy(new CtPkLookup());
        final class TvPkGroupLookup extends Lambda implements Function0 {
            public TvPkGroupLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.aj_);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvPkGroup, which has only its text set here.
        tvPkGroupDelegate = LazyKt.lazy(new TvPkGroupLookup());
        final class RgPkGroupLookup extends Lambda implements Function0 {
            public RgPkGroupLookup() {
                super(0);
            }

            public final RadioGroup lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioGroup) PkSetupDialog.this.requireView().findViewById(R.id.a89);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getRgPkGroup, whose buttons have ids ahw, ahx and ahy. Its checked id chooses both
        // the group image in onPkGroupChecked and the size passed to startGroupPk.
        rgPkGroupDelegate = LazyKt.lazy(new RgPkGroupLookup());
        final class TvGroupNoLookup extends Lambda implements Function0 {
            public TvGroupNoLookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.ahy);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvGroupNo, the button with id ahy. It is checked when there is no manual group
        // or its size is neither 2 nor 4, and it maps to startGroupPk(0).
        tvGroupNoDelegate = LazyKt.lazy(new TvGroupNoLookup());
        final class TvGroup2Lookup extends Lambda implements Function0 {
            public TvGroup2Lookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.ahw);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvGroup2, bound to id ahw, which onActionClick and onGroupPkConfirm map to
        // startGroupPk(4) and onPkGroupChecked maps to drawable wj.
        tvGroup2Delegate = LazyKt.lazy(new TvGroup2Lookup());
        final class TvGroup4Lookup extends Lambda implements Function0 {
            public TvGroup4Lookup() {
                super(0);
            }

            public final RadioButton lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (RadioButton) PkSetupDialog.this.requireView().findViewById(R.id.ahx);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvGroup4, bound to id ahx, which maps to startGroupPk(2) and to drawable wl.
        tvGroup4Delegate = LazyKt.lazy(new TvGroup4Lookup());
        final class IvGroupImageLookup extends Lambda implements Function0 {
            public IvGroupImageLookup() {
                super(0);
            }

            public final AvatarImageView lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (AvatarImageView) PkSetupDialog.this.requireView().findViewById(R.id.qd);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getIvGroupImage, whose image resource onPkGroupChecked replaces on each change of
        // group.
        ivGroupImageDelegate = LazyKt.lazy(new IvGroupImageLookup());
        final class TvGrTipLookup extends Lambda implements Function0 {
            public TvGrTipLookup() {
                super(0);
            }

            public final TextView2 lookup() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return (TextView2) PkSetupDialog.this.requireView().findViewById(R.id.ahv);
            }

            @Override
            public Object invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return lookup();
            }
        }
        // Backs getTvGrTip, which has only its text set here.
        tvGrTipDelegate = LazyKt.lazy(new TvGrTipLookup());
        // Red and blue use different drawable resources and otherwise run through twin code paths
        // below, so a change to one path usually belongs in both.
        redAdapter = new PkTeamAdapter(R.drawable.wf);
        blueAdapter = new PkTeamAdapter(R.drawable.we);
        userAdapter = new PkUserAdapter();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Attaches an empty Bundle as the arguments, so the new fragment carries no input state.
         * setArguments has to run before the fragment is added to a manager, which is why it
         * happens here.
         */
        public final PkSetupDialog create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Bundle arg = new Bundle();
            PkSetupDialog fragment = new PkSetupDialog();
            fragment.setArguments(arg);
            return fragment;
        }
    }

    /**
     * Resolves the view on the first call and returns the cached one afterwards.
     * checkNotNullExpressionValue throws, with the given label, if findViewById found nothing. The
     * getters below follow the same pattern.
     */
    public final TextView2 getTvTitle() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvTitleDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTitle>(...)");
        return (TextView2) value;
    }

    public final AvatarImageView getIvClose() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivCloseDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivClose>(...)");
        return (AvatarImageView) value;
    }

    /**
     * Read by updateSelection, onPkTimeModeClick and onActionClick; updateSelection compares its
     * argument against this same cached instance.
     */
    public final AvatarImageView getIvPkTime() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivPkTimeDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivPKTime>(...)");
        return (AvatarImageView) value;
    }

    public final TextView2 getTvPkTimeDesc() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvPkTimeDescDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkTimeDesc>(...)");
        return (TextView2) value;
    }

    public final AvatarImageView getIvPk() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivPkDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivPK>(...)");
        return (AvatarImageView) value;
    }

    public final TextView2 getTvPkDesc() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvPkDescDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkDesc>(...)");
        return (TextView2) value;
    }

    public final TextView2 getTvAction() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvActionDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvAction>(...)");
        return (TextView2) value;
    }

    public final ConstraintLayout getCtPkTime() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ctPkTimeDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ctPkTime>(...)");
        return (ConstraintLayout) value;
    }

    public final TextView2 getTvPkTime() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvPkTimeDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkTime>(...)");
        return (TextView2) value;
    }

    public final RadioGroup getRgGroup() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.rgGroupDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rgGroup>(...)");
        return (RadioGroup) value;
    }

    public final RadioButton getTvTime1() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvTime1Delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTime1>(...)");
        return (RadioButton) value;
    }

    public final RadioButton getTvTime30() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvTime30Delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTime30>(...)");
        return (RadioButton) value;
    }

    public final RadioButton getTvTime60() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvTime60Delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvTime60>(...)");
        return (RadioButton) value;
    }

    public final TextView2 getTvDescTitle() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvDescTitleDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvDescTitle>(...)");
        return (TextView2) value;
    }

    public final TextView2 getTvDescTip() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvDescTipDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvDescTip>(...)");
        return (TextView2) value;
    }

    /**
     * This delegate is already resolved by setHint in onViewCreated, so later reads from confirm
     * callbacks return the cached EditText without calling requireView again.
     */
    public final EditText getEditDesc() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.editDescDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-editDesc>(...)");
        return (EditText) value;
    }

    public final TextView2 getTvAddUserTitle() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvAddUserTitleDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvAddUserTitle>(...)");
        return (TextView2) value;
    }

    public final TextView2 getTvAddUserTip() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvAddUserTipDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvAddUserTip>(...)");
        return (TextView2) value;
    }

    public final RecyclerView getRcUsers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.rcUsersDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rcUsers>(...)");
        return (RecyclerView) value;
    }

    public final RecyclerView getRcRedUsers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.rcRedUsersDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rcRedUsers>(...)");
        return (RecyclerView) value;
    }

    public final RecyclerView getRcBlueUsers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.rcBlueUsersDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rcBlueUsers>(...)");
        return (RecyclerView) value;
    }

    public final ConstraintLayout getCtPk() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ctPkDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ctPk>(...)");
        return (ConstraintLayout) value;
    }

    public final TextView2 getTvPkGroup() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvPkGroupDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkGroup>(...)");
        return (TextView2) value;
    }

    public final RadioGroup getRgPkGroup() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.rgPkGroupDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rgPkGroup>(...)");
        return (RadioGroup) value;
    }

    public final RadioButton getTvGroupNo() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvGroupNoDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvGroupNo>(...)");
        return (RadioButton) value;
    }

    public final RadioButton getTvGroup2() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvGroup2Delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvGroup2>(...)");
        return (RadioButton) value;
    }

    public final RadioButton getTvGroup4() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvGroup4Delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvGroup4>(...)");
        return (RadioButton) value;
    }

    public final AvatarImageView getIvGroupImage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.ivGroupImageDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivGroupImage>(...)");
        return (AvatarImageView) value;
    }

    public final TextView2 getTvGrTip() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object value = this.tvGrTipDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvGrTip>(...)");
        return (TextView2) value;
    }

    /**
     * Runs only the counter formula; the item-click handlers call it after moving a user.
     */
    public final void onRefreshed() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    /**
     * Static entry point that returns a fresh instance from the companion's create on each call.
     */
    public static final PkSetupDialog getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return companion.create();
    }

    /**
     * dismissAllowingStateLoss does not fail when the host has already saved its state, at the
     * cost of not recording the dismissal in that saved state.
     */
    private static final void onOutsideClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismissAllowingStateLoss();
    }

    private static final void onCloseClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Switches to PK mode by handing the PK image to updateSelection.
     */
    private static final void onPkModeClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.updateSelection(dialog.getIvPk());
    }

    /**
     * Hides the soft keyboard for the description field when the edit area is tapped.
     */
    private static final void onEditAreaClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        SoftInputUtils.hide(dialog.getEditDesc());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // A null window or null attributes leave the platform defaults in place and the dialog is
        // still returned.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT for both sizes and 80 is Gravity.BOTTOM, so the window fills
                // the screen and is anchored to the bottom edge.
                attributes.width = -1;
                attributes.height = -1;
                attributes.gravity = 80;
                // DisplayCutoutHelper is reached only on API 28 and above, the level where display
                // cutout layout attributes exist.
                if (Build.VERSION.SDK_INT >= 28) {
                    DisplayCutoutHelper.apply(attributes);
                }
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.ja, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every wired view gets a PkDialogClickListener built from this dialog and its own index;
        // this method uses indices 0 to 5.
        view.setOnClickListener(new PkDialogClickListener(this, 0));
        view.findViewById(R.id.ik).setOnClickListener(new PkDialogClickListener(this, 1));
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Builds a text view in code at 13.33 in unit 2 (sp), with gravity 16 (CENTER_VERTICAL)
        // and wrap-width, full-height params. It goes to the user adapter through m0 before that
        // adapter is attached to its list.
        TextView2 addTxt = new TextView2(context);
        addTxt.setText(AppRuntime.getStringById(R.string.a9o));
        addTxt.setTextSize(2, 13.33f);
        addTxt.setTextColor(AppRuntime.getColorById(R.color.f9));
        addTxt.setGravity(16);
        addTxt.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        PkUserAdapter adapter = this.userAdapter;
        adapter.m0(addTxt);
        getTvAction().setOnClickListener(new PkDialogClickListener(this, 2));
        getIvClose().setOnClickListener(new PkDialogClickListener(this, 3));
        getTvAction().setText(AppRuntime.getStringById(R.string.a_f));
        getEditDesc().setHint(AppRuntime.getStringById(R.string.ti));
        getIvPkTime().setOnClickListener(new PkDialogClickListener(this, 4));
        getIvPk().setOnClickListener(new PkDialogClickListener(this, 5));
        getTvPkTimeDesc().setText(AppRuntime.getStringById(R.string.pg));
        getTvPkDesc().setText(AppRuntime.getStringById(R.string.pe));
        getTvPkGroup().setText(AppRuntime.getStringById(R.string.pf));
        getTvTitle().setText(AppRuntime.getStringById(R.string.a2w));
        getTvGroupNo().setText(AppRuntime.getStringById(R.string.pd));
        getTvGroup2().setText(AppRuntime.getStringById(R.string.ph));
        getTvGroup4().setText(AppRuntime.getStringById(R.string.pc));
        getTvGrTip().setText(AppRuntime.getStringById(R.string.sh));
        // The listener is installed before the initial check below, so checking a button there
        // also sets the group image.
        getRgPkGroup().setOnCheckedChangeListener(new PkGroupCheckedListener(this, 0));
        // Restores the mode from the stored manual group. Null, or any size other than 2 and 4,
        // checks ahy and selects the time mode. Size 2 checks ahx and size 4 checks ahw, both with
        // PK mode. For example, a list of 4 users checks ahw, which onActionClick later turns into
        // startGroupPk(4).
        List<UserInfo2> manualGroup = AppContext2.getInstance().getManualGroup();
        if (manualGroup == null) {
            getRgPkGroup().check(R.id.ahy);
            updateSelection(getIvPkTime());
        } else if (manualGroup.size() == 2) {
            getRgPkGroup().check(R.id.ahx);
            updateSelection(getIvPk());
        } else if (manualGroup.size() == 4) {
            getRgPkGroup().check(R.id.ahw);
            updateSelection(getIvPk());
        } else {
            getRgPkGroup().check(R.id.ahy);
            updateSelection(getIvPkTime());
        }
        getTvPkTime().setText(AppRuntime.getStringById(R.string.a0t));
        getTvTime1().setText(AppRuntime.getStringById(R.string.a0u));
        getTvTime30().setText(AppRuntime.getStringById(R.string.a0v));
        getTvTime60().setText(AppRuntime.getStringById(R.string.a0w));
        getTvDescTitle().setText(AppRuntime.getStringById(R.string.a3p));
        getTvDescTip().setText(AppRuntime.getStringById(R.string.zw));
        getTvAddUserTitle().setText(AppRuntime.getStringById(R.string.en));
        getTvAddUserTip().setText(AppRuntime.getStringById(R.string.tj));
        // Each team list gets a SafeLinearLayoutManager built with false as its second argument,
        // then its adapter. u0 registers a PkTeamItemClickListener with index 0 for red and index
        // 1 for blue.
        RecyclerView rcRedUsers = getRcRedUsers();
        Context context2 = getRcRedUsers().getContext();
        rcRedUsers.setLayoutManager(new SafeLinearLayoutManager(context2, false));
        RecyclerView redList = getRcRedUsers();
        u30 redAdapter = this.redAdapter;
        redList.setAdapter(redAdapter);
        redAdapter.u0(new PkTeamItemClickListener(this, 0));
        RecyclerView rcBlueUsers = getRcBlueUsers();
        Context context3 = getRcBlueUsers().getContext();
        rcBlueUsers.setLayoutManager(new SafeLinearLayoutManager(context3, false));
        RecyclerView blueList = getRcBlueUsers();
        u30 blueAdapter = this.blueAdapter;
        blueList.setAdapter(blueAdapter);
        blueAdapter.u0(new PkTeamItemClickListener(this, 1));
        // Here the adapter is set before the layout manager, unlike for the team lists;
        // RecyclerView accepts either order and lays out once both are present.
        getRcUsers().setAdapter(adapter);
        RecyclerView rcUsers = getRcUsers();
        Context context4 = getRcBlueUsers().getContext();
        rcUsers.setLayoutManager(new SafeLinearLayoutManager(context4, false));
        // Copies users out of the mic slots in slot order, skipping null slots and slots without a
        // user. For example, slots [A, null, empty, B] give [A, B]. The result goes to the user
        // adapter through j0.
        List<MicSlot> list = AppContext2.getInstance().getMicSlots();
        List userList = new ArrayList<>();
        for (MicSlot micSlot : list) {
            if (micSlot != null) {
                CacheUser user = micSlot.getUser();
                if (user != null) {
                    userList.add(user);
                }
            }
        }
        adapter.j0(userList);
    }

    /**
     * Picks the group image from the checked id: ahw gives wj, ahx gives wl, and ahy or -1 (a
     * cleared group) gives wk.
     */
    private static final void onPkGroupChecked(PkSetupDialog dialog, RadioGroup group, int checkedId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        switch (checkedId) {
            case R.id.ahw:
                dialog.getIvGroupImage().setImageResource(R.drawable.wj);
                break;
            case R.id.ahx:
                dialog.getIvGroupImage().setImageResource(R.drawable.wl);
                break;
            default:
                dialog.getIvGroupImage().setImageResource(R.drawable.wk);
                break;
        }
    }

    /**
     * Switches to timed mode by handing the time image to updateSelection.
     */
    private static final void onPkTimeModeClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.updateSelection(dialog.getIvPkTime());
    }

    /**
     * Any argument other than the cached time image, not only the PK image, selects PK mode.
     */
    public final void updateSelection(View cheView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(cheView, "cheView");
        // areEqual is a null-safe equals; views keep identity equality, so this checks that the
        // argument is that very time image instance.
        if (Intrinsics.areEqual(getIvPkTime(), cheView)) {
            getIvPkTime().setSelected(true);
            getIvPk().setSelected(false);
            // 0 is VISIBLE and 8 is GONE, so only one of the two setup containers is shown and
            // takes space.
            getCtPkTime().setVisibility(0);
            getCtPk().setVisibility(8);
            // The selected description is fake-bold and takes color R.color.ie; the other is
            // unbolded and gets a fixed hex color parsed at each call.
            getTvPkTimeDesc().getPaint().setFakeBoldText(true);
            getTvPkTimeDesc().setTextColor(AppRuntime.getColorById(R.color.ie));
            getTvPkDesc().getPaint().setFakeBoldText(false);
            getTvPkDesc().setTextColor(Color.parseColor("#DDB8F0"));
            return;
        }
        // Mirror of the branch above with the roles swapped; keep the two in step when the styling
        // changes.
        getIvPkTime().setSelected(false);
        getIvPk().setSelected(true);
        getCtPkTime().setVisibility(8);
        getCtPk().setVisibility(0);
        getTvPkDesc().getPaint().setFakeBoldText(true);
        getTvPkTimeDesc().getPaint().setFakeBoldText(false);
        getTvPkTimeDesc().setTextColor(Color.parseColor("#A0D6F6"));
        getTvPkDesc().setTextColor(AppRuntime.getColorById(R.color.ie));
    }

    private static final void onRedItemClick(PkSetupDialog dialog, u30 adapter, View view, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The tapped slot's content is E's result for the position, cast to CacheUser; a null
        // result selects the second branch below.
        CacheUser user = (CacheUser) dialog.redAdapter.E(position);
        PkTeamAdapter redAdapter = dialog.redAdapter;
        PkUserAdapter userAdapter = dialog.userAdapter;
        // For a non-null user, g0 gets the position and h gets that user, and the second branch is
        // skipped.
        if (user != null) {
            redAdapter.g0(position);
            userAdapter.h(user);
        } else {
            user = null;
        }
        // Reached only when the position held nothing. The user adapter's E is asked with B0's
        // result, and a non-null user is passed to h0 and then to the red adapter's A0, followed
        // by onRefreshed. A null result leaves both adapters untouched.
        if (user == null) {
            CacheUser it = (CacheUser) userAdapter.E(userAdapter.B0());
            if (it != null) {
                userAdapter.h0(it);
                Intrinsics.checkNotNullExpressionValue(it, "this");
                redAdapter.A0(it);
                dialog.onRefreshed();
            }
        }
    }

    /**
     * Same steps as onRedItemClick with blueAdapter in place of redAdapter; a change to one
     * handler needs the same change in the other.
     */
    private static final void onBlueItemClick(PkSetupDialog dialog, u30 adapter, View view, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        CacheUser user = (CacheUser) dialog.blueAdapter.E(position);
        PkTeamAdapter blueAdapter = dialog.blueAdapter;
        PkUserAdapter userAdapter = dialog.userAdapter;
        if (user != null) {
            blueAdapter.g0(position);
            userAdapter.h(user);
        } else {
            user = null;
        }
        if (user == null) {
            CacheUser it = (CacheUser) userAdapter.E(userAdapter.B0());
            if (it != null) {
                userAdapter.h0(it);
                Intrinsics.checkNotNullExpressionValue(it, "this");
                blueAdapter.A0(it);
                dialog.onRefreshed();
            }
        }
    }

    /**
     * Validates and starts the PK chosen in the dialog, then dismisses it. Only a failed team-size
     * check returns early and keeps the dialog open.
     */
    private static final void onActionClick(PkSetupDialog dialog, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        EngineCallbacks engine = AppContext2.getInstance().getEngine();
        // The mode is read back from the selected flag that updateSelection set.
        if (dialog.getIvPkTime().isSelected()) {
            u30 redAdapter = dialog.redAdapter;
            // Each team adapter must report H() of at least 2. Otherwise the toast shows and the
            // method returns before dismissal, so the user can fix the teams. For example, 2 red
            // and 1 blue fails on the blue check.
            if (redAdapter.H() < 2) {
                ToastUtils.show(dialog.requireContext(), R.string.th);
                return;
            }
            u30 blueAdapter = dialog.blueAdapter;
            if (blueAdapter.H() < 2) {
                ToastUtils.show(dialog.requireContext(), R.string.th);
                return;
            }
            // Each team's w() list is copied into a new ArrayList, so the lists passed on are
            // separate from the ones returned by the adapters.
            ArrayList red = new ArrayList<>();
            List redData = redAdapter.w();
            Intrinsics.checkNotNullExpressionValue(redData, "redAdapter.data");
            red.addAll(redData);
            // ArrayList.remove(Object) removes only the first null, so [A, null, B, null] becomes
            // [A, B, null].
            red.remove(null);
            ArrayList blue = new ArrayList<>();
            List blueData = blueAdapter.w();
            Intrinsics.checkNotNullExpressionValue(blueData, "blueAdapter.data");
            blue.addAll(blueData);
            blue.remove(null);
            // An IntRef instead of a local int lets the confirm listener share the value. 600 is
            // both the initial value and the switch default.
            Ref.IntRef times = new Ref.IntRef();
            times.element = 600;
            switch (dialog.getRgGroup().getCheckedRadioButtonId()) {
                case R.id.akl:
                    times.element = 1800;
                    break;
                case R.id.akm:
                    times.element = 3600;
                    break;
                default:
                    times.element = 600;
                    break;
            }
            // When the engine reports mode 0 and state 1, the start waits for a confirmation; any
            // other pair starts at once.
            if (engine.getMode() == 0 && engine.getState() == 1) {
                // The listener carries the time value, both copied lists and this dialog;
                // onTimedPkConfirm reads the description text only when it runs.
                DialogManager.getInstance().showConfirm(AppRuntime.getStringById(R.string.ts), new PkTimedStartListener(times, red, blue, dialog), new DialogActionListener(8));
            } else {
                // The description is taken as the EditText's current text, which may be empty.
                PkStarter.startTimedPk(times.element, red, blue, dialog.getEditDesc().getText().toString());
            }
        } else if (engine.getMode() == 0 && engine.getState() == 1) {
            DialogManager.getInstance().showConfirm(AppRuntime.getStringById(R.string.ts), new ConfirmActionListener(dialog, 2), new DialogActionListener(9));
        } else {
            // Maps ahw to 4, ahx to 2, and anything else, ahy or -1, to 0. onGroupPkConfirm
            // repeats this mapping, so keep the two in step.
            switch (dialog.getRgPkGroup().getCheckedRadioButtonId()) {
                case R.id.ahw:
                    PkStarter.startGroupPk(4);
                    break;
                case R.id.ahx:
                    PkStarter.startGroupPk(2);
                    break;
                default:
                    PkStarter.startGroupPk(0);
                    break;
            }
        }
        // Runs on every path that gets this far, including right after a confirmation is shown, so
        // the setup dialog is already gone while the user decides.
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Starts the timed PK with the captured value and lists. The description comes from the
     * EditText cached in onViewCreated, so no new view lookup happens after dismissal.
     */
    private static final void onTimedPkConfirm(Ref.IntRef times, List reds, List blues, PkSetupDialog dialog, BaseDialog confirmDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(times, "$times");
        Intrinsics.checkNotNullParameter(reds, "$reds");
        Intrinsics.checkNotNullParameter(blues, "$blues");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        PkStarter.startTimedPk(times.element, reds, blues, dialog.getEditDesc().getText().toString());
    }

    /**
     * Runs only the counter formula; cancelling starts nothing.
     */
    private static final void onTimedPkCancel(BaseDialog confirmDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    /**
     * Reads the group radio at confirm time through its cached view, so it uses the choice made
     * before dismissal.
     */
    private static final void onGroupPkConfirm(PkSetupDialog dialog, BaseDialog confirmDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        switch (dialog.getRgPkGroup().getCheckedRadioButtonId()) {
            case R.id.ahw:
                PkStarter.startGroupPk(4);
                break;
            case R.id.ahx:
                PkStarter.startGroupPk(2);
                break;
            default:
                PkStarter.startGroupPk(0);
                break;
        }
    }

    /**
     * Runs only the counter formula; cancelling starts nothing.
     */
    private static final void onGroupPkCancel(BaseDialog confirmDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    /**
     * Public static bridges let listener classes outside this class reach the private handlers.
     * Each forwards its arguments unchanged and leaves the counter formula to the target.
     */
    public static void handleEditAreaClick(PkSetupDialog dialog, View view) {
        onEditAreaClick(dialog, view);
    }

    /**
     * Forwards the captured time value and both team lists to the timed-start handler exactly as
     * PkTimedStartListener received them.
     */
    public static void handleTimedPkConfirm(Ref.IntRef times, List reds, List blues, PkSetupDialog dialog, BaseDialog confirmDialog, int which) {
        onTimedPkConfirm(times, reds, blues, dialog, confirmDialog, which);
    }

    public static void handleCloseClick(PkSetupDialog dialog, View view) {
        onCloseClick(dialog, view);
    }

    public static void handleGroupPkConfirm(PkSetupDialog dialog, BaseDialog confirmDialog, int which) {
        onGroupPkConfirm(dialog, confirmDialog, which);
    }

    public static void handlePkModeClick(PkSetupDialog dialog, View view) {
        onPkModeClick(dialog, view);
    }

    /**
     * Bridge for the action button; reaching it is the only way a PK is started from this dialog's
     * main button.
     */
    public static void handleActionClick(PkSetupDialog dialog, View view) {
        onActionClick(dialog, view);
    }

    public static void handleOutsideClick(PkSetupDialog dialog, View view) {
        onOutsideClick(dialog, view);
    }

    public static void handlePkGroupChecked(PkSetupDialog dialog, RadioGroup group, int checkedId) {
        onPkGroupChecked(dialog, group, checkedId);
    }

    /**
     * Bridge used by the red team list's item-click listener, created with index 0.
     */
    public static void handleRedItemClick(PkSetupDialog dialog, u30 adapter, View view, int position) {
        onRedItemClick(dialog, adapter, view, position);
    }

    public static void handleGroupPkCancel(BaseDialog confirmDialog, int which) {
        onGroupPkCancel(confirmDialog, which);
    }

    public static void handlePkTimeModeClick(PkSetupDialog dialog, View view) {
        onPkTimeModeClick(dialog, view);
    }

    public static void handleTimedPkCancel(BaseDialog confirmDialog, int which) {
        onTimedPkCancel(confirmDialog, which);
    }

    /**
     * Bridge used by the blue team list's item-click listener, created with index 1.
     */
    public static void handleBlueItemClick(PkSetupDialog dialog, u30 adapter, View view, int position) {
        onBlueItemClick(dialog, adapter, view, position);
    }
}
