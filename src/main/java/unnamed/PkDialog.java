/*
 * Builds a full-screen, bottom-anchored dialog for setting up a PK session in a radio room. The
 * user picks between a timed panel and a grouped PK panel, with a duration, a description and seat
 * users. The constructor registers lazy lookups that find each child view in the inflated layout
 * on first access. onViewCreated then labels those views, wires click and radio listeners, and
 * binds three avatar lists. It picks the starting panel from RadioRoomPresenter's seat list and
 * fills the user list from its non-null seats. selectPkMode switches between the two panels, so no
 * view lookup may run before onCreateView has returned the layout.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SafeLinearLayoutManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.radio.RadioRoomPresenter;

/**
 * The dialog's state is the view lookups, which are filled once and then cached, and three
 * adapters that live as long as the fragment object.
 */
public final class PkDialog extends BaseDialogFragment {

    /**
     * Each Lazy field runs its matching lambda on the first getValue() and caches the found view
     * after that. The first read must come after the fragment has a view, since the lambdas call
     * requireView().
     */
    @NotNull
    public final Lazy tvTitle$delegate;
    @NotNull
    public final Lazy ivClose$delegate;
    @NotNull
    public final Lazy ivPkTime$delegate;
    @NotNull
    public final Lazy tvPkTimeDesc$delegate;
    @NotNull
    public final Lazy ivPk$delegate;
    @NotNull
    public final Lazy tvPkDesc$delegate;
    @NotNull
    public final Lazy tvAction$delegate;
    @NotNull
    public final Lazy ctPkTime$delegate;
    @NotNull
    public final Lazy tvPkTime$delegate;
    @NotNull
    public final Lazy rgPkTime$delegate;
    @NotNull
    public final Lazy tvTime1$delegate;
    @NotNull
    public final Lazy tvTime30$delegate;
    @NotNull
    public final Lazy tvTime60$delegate;
    @NotNull
    public final Lazy tvDescTitle$delegate;
    @NotNull
    public final Lazy tvDescTip$delegate;
    @NotNull
    public final Lazy editDesc$delegate;
    @NotNull
    public final Lazy tvAddUserTitle$delegate;
    @NotNull
    public final Lazy tvAddUserTip$delegate;
    @NotNull
    public final Lazy rcUsers$delegate;
    @NotNull
    public final Lazy rcRedUsers$delegate;
    @NotNull
    public final Lazy rcBlueUsers$delegate;
    @NotNull
    public final Lazy ctPk$delegate;
    @NotNull
    public final Lazy tvPkGroup$delegate;
    @NotNull
    public final Lazy rgPkGroup$delegate;
    @NotNull
    public final Lazy tvGroupNo$delegate;
    @NotNull
    public final Lazy tvGroup2$delegate;
    @NotNull
    public final Lazy tvGroup4$delegate;
    @NotNull
    public final Lazy ivGroupImage$delegate;
    @NotNull
    public final Lazy tvGrTip$delegate;
    /**
     * Adapter for the red-side list, made once in the constructor and attached to rcRedUsers in
     * onViewCreated, together with its item click listener.
     */
    @NotNull
    public final AvatarFrameAdapter redUsersAdapter;
    /**
     * Adapter for the blue-side list; it is set up like the red one but gets a different drawable
     * and click listener.
     */
    @NotNull
    public final AvatarFrameAdapter blueUsersAdapter;
    /**
     * Adapter for the full seat-user list; onViewCreated gives it an empty-state TextView and the
     * non-null seats from the presenter.
     */
    @NotNull
    public final SeatUserAdapter userListAdapter;
    /**
     * Flag passed as the second constructor argument to both seat click listeners in
     * onViewCreated.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Only registers the lookups and builds the adapters here; no view is touched, because
     * requireView() would throw before onCreateView has run.
     */
    public PkDialog() {
        this.tvTitle$delegate = LazyKt.lazy(this::tvTitle_delegate_lambda_0);

        this.ivClose$delegate = LazyKt.lazy(this::ivClose_delegate_lambda_1);

        this.ivPkTime$delegate = LazyKt.lazy(this::ivPkTime_delegate_lambda_2);

        this.tvPkTimeDesc$delegate = LazyKt.lazy(this::tvPkTimeDesc_delegate_lambda_3);

        this.ivPk$delegate = LazyKt.lazy(this::ivPk_delegate_lambda_4);

        this.tvPkDesc$delegate = LazyKt.lazy(this::tvPkDesc_delegate_lambda_5);

        this.tvAction$delegate = LazyKt.lazy(this::tvAction_delegate_lambda_6);

        this.ctPkTime$delegate = LazyKt.lazy(this::ctPkTime_delegate_lambda_7);

        this.tvPkTime$delegate = LazyKt.lazy(this::tvPkTime_delegate_lambda_8);

        this.rgPkTime$delegate = LazyKt.lazy(this::rgPkTime_delegate_lambda_9);

        this.tvTime1$delegate = LazyKt.lazy(this::tvTime1_delegate_lambda_10);

        this.tvTime30$delegate = LazyKt.lazy(this::tvTime30_delegate_lambda_11);

        this.tvTime60$delegate = LazyKt.lazy(this::tvTime60_delegate_lambda_12);

        this.tvDescTitle$delegate = LazyKt.lazy(this::tvDescTitle_delegate_lambda_13);

        this.tvDescTip$delegate = LazyKt.lazy(this::tvDescTip_delegate_lambda_14);

        this.editDesc$delegate = LazyKt.lazy(this::editDesc_delegate_lambda_15);

        this.tvAddUserTitle$delegate = LazyKt.lazy(this::tvAddUserTitle_delegate_lambda_16);

        this.tvAddUserTip$delegate = LazyKt.lazy(this::tvAddUserTip_delegate_lambda_17);

        this.rcUsers$delegate = LazyKt.lazy(this::rcUsers_delegate_lambda_18);

        LazyKt.lazy(this::unusedIcon_delegate_lambda_19);

        LazyKt.lazy(this::unusedImage_delegate_lambda_20);

        this.rcRedUsers$delegate = LazyKt.lazy(this::rcRedUsers_delegate_lambda_21);

        this.rcBlueUsers$delegate = LazyKt.lazy(this::rcBlueUsers_delegate_lambda_22);

        this.ctPk$delegate = LazyKt.lazy(this::ctPk_delegate_lambda_23);

        this.tvPkGroup$delegate = LazyKt.lazy(this::tvPkGroup_delegate_lambda_24);

        this.rgPkGroup$delegate = LazyKt.lazy(this::rgPkGroup_delegate_lambda_25);

        this.tvGroupNo$delegate = LazyKt.lazy(this::tvGroupNo_delegate_lambda_26);

        this.tvGroup2$delegate = LazyKt.lazy(this::tvGroup2_delegate_lambda_27);

        this.tvGroup4$delegate = LazyKt.lazy(this::tvGroup4_delegate_lambda_28);

        this.ivGroupImage$delegate = LazyKt.lazy(this::ivGroupImage_delegate_lambda_29);

        this.tvGrTip$delegate = LazyKt.lazy(this::tvGrTip_delegate_lambda_30);

        // The two avatar adapters differ only in the drawable resource passed to
        // AvatarFrameAdapter.
        this.redUsersAdapter = new AvatarFrameAdapter(com.ysl.talk.R.drawable.tb);

        this.blueUsersAdapter = new AvatarFrameAdapter(com.ysl.talk.R.drawable.ta);

        this.userListAdapter = new SeatUserAdapter();
    }

    /**
     * Lookup run once by tvTitle$delegate; the lambdas below follow the same pattern, each with
     * its own view id.
     */
    private final Object tvTitle_delegate_lambda_0() {
        // Applies the shared counter step twice, once inside and once outside. For example,
        // readCount 100 becomes ~(100/13) = ~7 = -8, then ~(-8/13) = ~0 = -1, since Java integer
        // division truncates toward zero.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // requireView() throws IllegalStateException when the fragment has no view, so the first
        // getValue() on any delegate must wait until the view is created.
        return requireView().findViewById(com.ysl.talk.R.id.as8);
    }

    private final Object ivClose_delegate_lambda_1() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.ivClose);
    }

    private final Object ivPkTime_delegate_lambda_2() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.tu);
    }

    private final Object tvPkTimeDesc_delegate_lambda_3() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aq7);
    }

    private final Object ivPk_delegate_lambda_4() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.tt);
    }

    private final Object tvPkDesc_delegate_lambda_5() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aq4);
    }

    private final Object tvAction_delegate_lambda_6() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.tvAction);
    }

    private final Object ctPkTime_delegate_lambda_7() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.je);
    }

    private final Object tvPkTime_delegate_lambda_8() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aq6);
    }

    private final Object rgPkTime_delegate_lambda_9() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aaj);
    }

    private final Object tvTime1_delegate_lambda_10() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.as3);
    }

    private final Object tvTime30_delegate_lambda_11() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.as4);
    }

    private final Object tvTime60_delegate_lambda_12() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.as5);
    }

    private final Object tvDescTitle_delegate_lambda_13() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.anc);
    }

    private final Object tvDescTip_delegate_lambda_14() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.anb);
    }

    private final Object editDesc_delegate_lambda_15() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.l1);
    }

    private final Object tvAddUserTitle_delegate_lambda_16() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.am9);
    }

    private final Object tvAddUserTip_delegate_lambda_17() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.am8);
    }

    private final Object rcUsers_delegate_lambda_18() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.a_8);
    }

    private final Object unusedIcon_delegate_lambda_19() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.u6);
    }

    private final Object unusedImage_delegate_lambda_20() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.rx);
    }

    private final Object rcRedUsers_delegate_lambda_21() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.a_7);
    }

    private final Object rcBlueUsers_delegate_lambda_22() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.a_6);
    }

    private final Object ctPk_delegate_lambda_23() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.jd);
    }

    private final Object tvPkGroup_delegate_lambda_24() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aq5);
    }

    private final Object rgPkGroup_delegate_lambda_25() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aak);
    }

    private final Object tvGroupNo_delegate_lambda_26() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aoc);
    }

    private final Object tvGroup2_delegate_lambda_27() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aoa);
    }

    private final Object tvGroup4_delegate_lambda_28() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.aob);
    }

    private final Object ivGroupImage_delegate_lambda_29() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.su);
    }

    private final Object tvGrTip_delegate_lambda_30() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return requireView().findViewById(com.ysl.talk.R.id.ao_);
    }

    /**
     * Each typed getter applies the counter step once and reads the cached view, or looks it up on
     * first use. It then casts the view to the type the layout is expected to hold.
     */
    public final ImageView getIvPkTime() {
        // One step alone maps 100 to ~(100/13) = -8. On a first read the lambda's two steps also
        // run, so the final counter value depends on which lookups have already happened.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.ivPkTime$delegate.getValue();
        // Kotlin's runtime check throws NullPointerException when findViewById found nothing,
        // which happens if the id is missing from the inflated layout.
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivPKTime>(...)");
        return (ImageView) value;
    }

    public final ImageView getIvPk() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.ivPk$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivPK>(...)");
        return (ImageView) value;
    }

    public final TextView getTvPkDesc() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.tvPkDesc$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkDesc>(...)");
        return (TextView) value;
    }

    public final TextView getTvPkTimeDesc() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.tvPkTimeDesc$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvPkTimeDesc>(...)");
        return (TextView) value;
    }

    public final EditText getEditDesc() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.editDesc$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-editDesc>(...)");
        return (EditText) value;
    }

    /**
     * Alias for getRgPkGroup(); both return the same cached RadioGroup.
     */
    public final RadioGroup getModeGroup() { return getRgPkGroup(); }

    public final RadioGroup getRgPkGroup() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.rgPkGroup$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rgPkGroup>(...)");
        return (RadioGroup) value;
    }

    public final RecyclerView getRcRedUsers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.rcRedUsers$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rcRedUsers>(...)");
        return (RecyclerView) value;
    }

    public final RecyclerView getRcBlueUsers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.rcBlueUsers$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rcBlueUsers>(...)");
        return (RecyclerView) value;
    }

    /** RadioCheckListener's entry (index 0): the PK group picked, as ImageSwitchListener shows it. */
    public static void dispatchGroupChecked(PkDialog dialog, RadioGroup group, int checkedId) {
        // Builds a fresh ImageSwitchListener for every call rather than reusing the instance that
        // onViewCreated registers on the group.
        new ImageSwitchListener(dialog).onCheckedChanged(group, checkedId);
    }

    public final ImageView getIvGroupImage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value = this.ivGroupImage$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivGroupImage>(...)");
        return (ImageView) value;
    }

    /**
     * Starts from the base fragment's Dialog and only adjusts its window layout; if the window or
     * its attributes are null, the dialog is returned unchanged.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog onCreateDialog2 = super.onCreateDialog(bundle);
        Window window = onCreateDialog2.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // MATCH_PARENT in both directions together with BOTTOM gravity makes the window
                // cover the screen, anchored at its bottom edge.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;

                // Display cutouts exist as an API only from Android 9 (P), so CutoutHelper is
                // called only on those releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CutoutHelper.applyCutoutMode(attributes);
                }
            }
        }
        return onCreateDialog2;
    }

    /**
     * Inflates the dialog layout without attaching it to the container; the fragment framework
     * adds the returned root itself.
     */
    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Throws if the inflater is null, matching the @NotNull contract that Kotlin callers rely
        // on.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(com.ysl.talk.R.layout.li, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        // All view lookups in this method come after onCreateView has returned, so requireView()
        // in the lazy lambdas succeeds here.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Clicks on the root view and on the child jc each get their own listener, both built with
        // this dialog and the argument 3.
        view.setOnClickListener(new DismissListener(this, 3));
        view.findViewById(com.ysl.talk.R.id.jc).setOnClickListener(new ClickListener(this, 3));
        // Builds the empty-state view in code: a 13.33sp label, vertically centred, wrap-content
        // wide and match-parent tall. userListAdapter shows it when it has no items.
        TextView o2 = new TextView(view.getContext());
        o2.setText(RcApplication.getStringRes(com.ysl.talk.R.string.aio));
        o2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
        o2.setTextColor(RcApplication.getAppValue(com.ysl.talk.R.color.er));
        o2.setGravity(Gravity.CENTER_VERTICAL);
        o2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.userListAdapter.setEmptyView(o2);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first read of tvAction$delegate here triggers its lookup; the later read, before its
        // text is set, reuses the cached view.
        Object value = this.tvAction$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvAction>(...)");
        ((TextView) value).setOnClickListener(new DialogClickDispatcher(this, 1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value2 = this.ivClose$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-ivClose>(...)");
        ((ImageView) value2).setOnClickListener(new ClickDispatcher(this, 3));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value3 = this.tvAction$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "<get-tvAction>(...)");
        ((TextView) value3).setText(RcApplication.getStringRes(com.ysl.talk.R.string.ajm));
        // Only the hint is set, so the description field starts empty unless the layout itself
        // supplies text.
        getEditDesc().setHint(RcApplication.getStringRes(com.ysl.talk.R.string.z0));
        // Tapping either mode image goes through its own handler class; selectPkMode below applies
        // the same visual switch directly for the starting state.
        getIvPkTime().setOnClickListener(new ButtonClickHandler(this, 6));
        getIvPk().setOnClickListener(new FragmentClickListener(this, 4));
        getTvPkTimeDesc().setText(RcApplication.getStringRes(com.ysl.talk.R.string.u4));
        getTvPkDesc().setText(RcApplication.getStringRes(com.ysl.talk.R.string.u2));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value4 = this.tvPkGroup$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "<get-tvPkGroup>(...)");
        ((TextView) value4).setText(RcApplication.getStringRes(com.ysl.talk.R.string.u3));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value5 = this.tvTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value5, "<get-tvTitle>(...)");
        ((TextView) value5).setText(RcApplication.getStringRes(com.ysl.talk.R.string.aba));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value6 = this.tvGroupNo$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value6, "<get-tvGroupNo>(...)");
        ((RadioButton) value6).setText(RcApplication.getStringRes(com.ysl.talk.R.string.u1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value7 = this.tvGroup2$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value7, "<get-tvGroup2>(...)");
        ((RadioButton) value7).setText(RcApplication.getStringRes(com.ysl.talk.R.string.u5));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value8 = this.tvGroup4$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value8, "<get-tvGroup4>(...)");
        ((RadioButton) value8).setText(RcApplication.getStringRes(com.ysl.talk.R.string.u0));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value9 = this.tvGrTip$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value9, "<get-tvGrTip>(...)");
        ((TextView) value9).setText(RcApplication.getStringRes(com.ysl.talk.R.string.xl));
        // The listener is registered before the check() calls below, so the initial selection
        // already fires onCheckedChanged on ImageSwitchListener.
        getRgPkGroup().setOnCheckedChangeListener(new ImageSwitchListener(this));
        // The starting panel depends on the size of the presenter's seat list. Size 2 checks aob
        // and size 4 checks aoa, and both open the grouped PK panel. A null list or any other size
        // checks aoc and opens the timed panel.
        final List<SeatRank> list = RadioRoomPresenter.getInstance().getSeatList();
        if (list == null) {
            // A null list falls back to the same state as an unmatched size.
            getRgPkGroup().check(com.ysl.talk.R.id.aoc);
            selectPkMode(getIvPkTime());
        } else {
            if (list.size() == 2) {
                getRgPkGroup().check(com.ysl.talk.R.id.aob);
                selectPkMode(getIvPk());
            } else if (list.size() == 4) {
                getRgPkGroup().check(com.ysl.talk.R.id.aoa);
                selectPkMode(getIvPk());
            } else {
                // Any size other than 2 or 4, including 0, ends up here.
                getRgPkGroup().check(com.ysl.talk.R.id.aoc);
                selectPkMode(getIvPkTime());
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value10 = this.tvPkTime$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value10, "<get-tvPkTime>(...)");
        ((TextView) value10).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a98));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value11 = this.tvTime1$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value11, "<get-tvTime1>(...)");
        ((RadioButton) value11).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a99));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value12 = this.tvTime30$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value12, "<get-tvTime30>(...)");
        ((RadioButton) value12).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a9_));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value13 = this.tvTime60$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value13, "<get-tvTime60>(...)");
        ((RadioButton) value13).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a9a));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value14 = this.tvDescTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value14, "<get-tvDescTitle>(...)");
        ((TextView) value14).setText(RcApplication.getStringRes(com.ysl.talk.R.string.ac2));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value15 = this.tvDescTip$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value15, "<get-tvDescTip>(...)");
        ((TextView) value15).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a80));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value16 = this.tvAddUserTitle$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value16, "<get-tvAddUserTitle>(...)");
        ((TextView) value16).setText(RcApplication.getStringRes(com.ysl.talk.R.string.es));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value17 = this.tvAddUserTip$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value17, "<get-tvAddUserTip>(...)");
        ((TextView) value17).setText(RcApplication.getStringRes(com.ysl.talk.R.string.z1));
        // Both side lists use SafeLinearLayoutManager with false as the second argument, each
        // built from its own RecyclerView's context.
        getRcRedUsers().setLayoutManager(new SafeLinearLayoutManager(getRcRedUsers().getContext(), false));
        getRcRedUsers().setAdapter(this.redUsersAdapter);
        // Item clicks on the red and blue lists go to separate listener classes, both built with
        // this dialog and DEFAULT_FLAG.
        this.redUsersAdapter.setOnItemClickListener(new SeatClickListener(this, DEFAULT_FLAG));
        getRcBlueUsers().setLayoutManager(new SafeLinearLayoutManager(getRcBlueUsers().getContext(), false));
        getRcBlueUsers().setAdapter(this.blueUsersAdapter);
        this.blueUsersAdapter.setOnItemClickListener(new BlueSeatClickListener(this, DEFAULT_FLAG));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter is set before the layout manager; RecyclerView does not lay items out until
        // both are present.
        Object value18 = this.rcUsers$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value18, "<get-rcUsers>(...)");
        ((RecyclerView) value18).setAdapter(this.userListAdapter);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value19 = this.rcUsers$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value19, "<get-rcUsers>(...)");
        ((RecyclerView) value19).setLayoutManager(new SafeLinearLayoutManager(getRcBlueUsers().getContext(), false));
        // The seats come back as an array that may contain null entries, one slot per seat.
        final AccountState[] seats = RadioRoomPresenter.getInstance().getSeats();
        final ArrayList arrayList = new ArrayList();
        // Throws NullPointerException if the presenter returns a null array, so the loop never has
        // to deal with that case.
        Intrinsics.checkNotNullExpressionValue(seats, "seats");
        // Copies only non-null seats, in array order; a seat array with three null slots out of
        // eight yields five items. An all-null array leaves the list empty, so the adapter shows
        // its empty view.
        for (final AccountState accountState : seats) {
            if (accountState != null) {
                arrayList.add(accountState);
            }
        }
        // The list shown is a new ArrayList, so later changes to the presenter's array are not
        // reflected until this runs again.
        this.userListAdapter.setItems(arrayList);
    }

    /**
     * Switches between the two panels. Passing ivPkTime selects the timed panel, and any other
     * view, including null, selects the grouped PK panel. Both branches set every affected view,
     * so the result does not depend on the previous state.
     */
    public final void selectPkMode(ImageView imageView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Intrinsics.areEqual falls back to View.equals, which compares references, so only the
        // exact cached ivPkTime instance takes this branch.
        if (Intrinsics.areEqual(getIvPkTime(), imageView)) {
            getIvPkTime().setSelected(true);
            getIvPk().setSelected(false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object value = this.ctPkTime$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-ctPkTime>(...)");
            ((ConstraintLayout) value).setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object value2 = this.ctPk$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value2, "<get-ctPk>(...)");
            ((ConstraintLayout) value2).setVisibility(View.GONE);
            // Bold is toggled on the Paint, so it takes effect without changing the TextView's
            // typeface. The active label gets colour resource hs and the inactive one a fixed hex
            // colour.
            getTvPkTimeDesc().getPaint().setFakeBoldText(true);
            getTvPkTimeDesc().setTextColor(RcApplication.getAppValue(com.ysl.talk.R.color.hs));
            getTvPkDesc().getPaint().setFakeBoldText(false);
            // The hex colour is parsed on every call, and each branch uses its own fixed value for
            // the inactive label.
            getTvPkDesc().setTextColor(Color.parseColor("#DDB8F0"));
        } else {
            // Mirror of the branch above: the PK image and panel become active and the timed ones
            // inactive.
            getIvPkTime().setSelected(false);
            getIvPk().setSelected(true);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object value3 = this.ctPkTime$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value3, "<get-ctPkTime>(...)");
            ((ConstraintLayout) value3).setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object value4 = this.ctPk$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value4, "<get-ctPk>(...)");
            ((ConstraintLayout) value4).setVisibility(View.VISIBLE);
            getTvPkDesc().getPaint().setFakeBoldText(true);
            getTvPkTimeDesc().getPaint().setFakeBoldText(false);
            // Colours are set in a different order than in the first branch; each label still ends
            // with exactly one colour and one bold state.
            getTvPkTimeDesc().setTextColor(Color.parseColor("#A0D6F6"));
            getTvPkDesc().setTextColor(RcApplication.getAppValue(com.ysl.talk.R.color.hs));
        }
    }
}
