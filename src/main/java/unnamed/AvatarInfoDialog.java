/*
 * Shows a modal card about one user: avatar, nickname, a one-based position number and whether the
 * user is on the mic or waiting. The caller must set info before the view is created. Each view is
 * found lazily through requireView, so the lookups only work once onCreateView has returned the
 * inflated layout. onViewCreated sets up the buttons and then fills the fields from info. The
 * cancel button only closes the dialog. The submit button closes it and then calls info.onConfirm.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarInfoDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This must be set before the view is created; if it is still null in onViewCreated, the
     * dialog closes itself at once.
     */
    public AccountState info;
    /**
     * Each Lazy runs its lookup once, on first getValue, and then returns the cached view. The
     * lookup calls requireView, so it must not be read before onCreateView has returned.
     */
    public final Lazy avatarView;
    public final Lazy numberView;
    public final Lazy nameView;
    public final Lazy descView;
    public final Lazy cancelView;
    public final Lazy submitView;

    public AvatarInfoDialog() {
        final class AvatarViewLookup extends Lambda implements Producer {
            AvatarViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // The id is looked up in the dialog's own inflated layout, not in the host
                // activity.
                return (CircleImageView) AvatarInfoDialog.this.requireView().findViewById(R.id.rj);
            }
        }
        this.avatarView = LazyKt.lazy(new AvatarViewLookup());
        final class ContainerLookup extends Lambda implements Producer {
            ContainerLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (LinearLayout) AvatarInfoDialog.this.requireView().findViewById(R.id.a2_);
            }
        }
        LazyKt.lazy(new ContainerLookup());
        final class NumberViewLookup extends Lambda implements Producer {
            NumberViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) AvatarInfoDialog.this.requireView().findViewById(R.id.apx);
            }
        }
        this.numberView = LazyKt.lazy(new NumberViewLookup());
        final class NameViewLookup extends Lambda implements Producer {
            NameViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) AvatarInfoDialog.this.requireView().findViewById(R.id.apl);
            }
        }
        this.nameView = LazyKt.lazy(new NameViewLookup());
        final class DescViewLookup extends Lambda implements Producer {
            DescViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) AvatarInfoDialog.this.requireView().findViewById(R.id.an8);
            }
        }
        this.descView = LazyKt.lazy(new DescViewLookup());
        final class CancelViewLookup extends Lambda implements Producer {
            CancelViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) AvatarInfoDialog.this.requireView().findViewById(R.id.amq);
            }
        }
        this.cancelView = LazyKt.lazy(new CancelViewLookup());
        final class SubmitViewLookup extends Lambda implements Producer {
            SubmitViewLookup() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) AvatarInfoDialog.this.requireView().findViewById(R.id.arx);
            }
        }
        this.submitView = LazyKt.lazy(new SubmitViewLookup());
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The window is sized here, on the Dialog built by the base class, before the dialog is
        // shown.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // The width is fixed at 268.8 dp, turned into pixels for the current screen. The
            // height follows the content, so the card grows with the description text.
            window.getAttributes().width = Dimens.dpToPx(268.8F);
            // The window is null-checked first, since Dialog.getWindow can return null, and then
            // only width and height are changed.
            window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.lj, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cancel and submit buttons get their text and click listener before the null check on
        // info. This way they are set up even on the path that closes the dialog at once.
        Object value = this.cancelView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvCancel>(...)");
        ((TextView) value).setText(RcApplication.getStringRes(R.string.i0));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value2 = this.cancelView.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-tvCancel>(...)");
        ((TextView) value2).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value3 = this.submitView.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "<get-tvSubmit>(...)");
        ((TextView) value3).setText(RcApplication.getStringRes(R.string.kl));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value4 = this.submitView.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "<get-tvSubmit>(...)");
        ((TextView) value4).setOnClickListener(this);
        if (this.info == null) {
            // The AllowingStateLoss variant lets the dialog close even if the host has already
            // saved its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
            return;
        }
        ImageLoader instance = ImageLoader.getInstance();
        AccountState accountState = this.info;
        String str = null;
        AccountState.RoomSummary profile;
        // The avatar URL is null when info or its summary is missing, and null is still passed on
        // to the image loader.
        String obj = (accountState == null || (profile = accountState.getSummary()) == null) ? null : profile.getAvatar();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value5 = this.avatarView.getValue();
        Intrinsics.checkNotNullExpressionValue(value5, "<get-ivAvatar>(...)");
        instance.loadInto(obj, (CircleImageView) value5);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value6 = this.nameView.getValue();
        Intrinsics.checkNotNullExpressionValue(value6, "<get-tvName>(...)");
        TextView textView = (TextView) value6;
        AccountState accountState2 = this.info;
        if (accountState2 != null) {
            // str stays null if info is null, so the name field is cleared rather than keeping old
            // text.
            str = accountState2.getNick();
        }
        textView.setText(str);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value7 = this.numberView.getValue();
        Intrinsics.checkNotNullExpressionValue(value7, "<get-tvNumber>(...)");
        TextView textView2 = (TextView) value7;
        AccountState accountState3 = this.info;
        int i = 0;
        AccountState.RoomSummary profile2;
        // A missing info or summary counts as position 0.
        int number = (accountState3 == null || (profile2 = accountState3.getSummary()) == null) ? 0 : profile2.getPosition();
        // The stored position is zero-based and shown plus one. For example, position 0 shows "1",
        // and position 4 shows "5".
        textView2.setText(String.valueOf(number + 1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object value8 = this.descView.getValue();
        Intrinsics.checkNotNullExpressionValue(value8, "<get-tvDesc>(...)");
        TextView textView3 = (TextView) value8;
        AccountState accountState4 = this.info;
        if (accountState4 != null) {
            AccountState.RoomSummary profile3 = accountState4.getSummary();
            // Only status 1 says the user is on the mic; any other status, or no profile, says waiting.
            if (profile3 != null && profile3.getStatus() == 1) {
                i = 1;
            }
        }
        int i2;
        // i is used as a flag: 1 means on the mic, 0 means waiting.
        if (i != 0) {
            i2 = R.string.avatar_info_on_mic;
        } else {
            i2 = R.string.avatar_info_waiting;
        }
        textView3.setText(RcApplication.getStringRes(i2));
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null view gives a null id, which matches neither button, so the click does nothing.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.amq) {
            if (valueOf != null && valueOf.intValue() == R.id.arx) {
                // Submit closes the dialog first and only then calls onConfirm on info. If info is
                // null, it only closes.
                dismissAllowingStateLoss();
                AccountState accountState = this.info;
                if (accountState != null) {
                    accountState.onConfirm();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            }
        } else {
            // Cancel only closes the dialog and never touches info.
            dismissAllowingStateLoss();
        }
    }
}
