/*
 * Shows a dialog that greets the current user with their avatar and nickname. onCreateView
 * inflates the layout, and each child view is looked up only when first needed: every Lazy field
 * calls requireView().findViewById once and keeps the result. onViewCreated then sets the close
 * and action click listeners, paints the tip container with a rounded top-to-bottom gradient, sets
 * the texts, and binds the user taken from the user cache. requireView() throws while the fragment
 * has no view, so no Lazy field may be read for the first time before onCreateView has returned.
 * onCreateDialog only sets the window width to wrap its content.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.im.UserInfo2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class BirthdayTipDialog extends BaseDialogFragment {
    public static final int STABILITY = 0;
    /**
     * Each Lazy wraps one child view of the inflated layout. Its first getValue() runs the
     * matching initializer in the constructor, and later reads return that same view object
     * without searching again.
     */
    public final Lazy ctlBirthdayTip;
    public final Lazy ctlRoot;
    public final Lazy ivAvatar;
    public final Lazy ivClose;
    public final Lazy rvRes;
    public final Lazy tvAction;
    public final Lazy tvBirthdayDesc;
    public final Lazy tvExtra;
    public final Lazy tvName;
    public final Lazy tvSubtitle;
    public final Lazy vsExtra;

    /**
     * Only creates the Lazy wrappers and looks up no views. The fragment has no view at
     * construction time, so a lookup here would make requireView() throw.
     */
    public BirthdayTipDialog() {
        final class CtlBirthdayTipInit extends Lambda implements Function0 {
            public CtlBirthdayTipInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // findViewById returns null if the id is not in the inflated layout, and casting
                // null does not fail. A wrong id would therefore show up later as a
                // NullPointerException where the value is used, not here.
                return (ConstraintLayout) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.jg);
            }
        }
        ctlBirthdayTip = LazyKt.lazy(new CtlBirthdayTipInit());
        final class IvCloseInit extends Lambda implements Function0 {
            public IvCloseInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.ivClose);
            }
        }
        ivClose = LazyKt.lazy(new IvCloseInit());
        final class IvAvatarInit extends Lambda implements Function0 {
            public IvAvatarInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (CircleImageView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.rj);
            }
        }
        ivAvatar = LazyKt.lazy(new IvAvatarInit());
        final class TvNameInit extends Lambda implements Function0 {
            public TvNameInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.apl);
            }
        }
        tvName = LazyKt.lazy(new TvNameInit());
        final class TvBirthdayDescInit extends Lambda implements Function0 {
            public TvBirthdayDescInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.ami);
            }
        }
        tvBirthdayDesc = LazyKt.lazy(new TvBirthdayDescInit());
        final class TvActionInit extends Lambda implements Function0 {
            public TvActionInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.tvAction);
            }
        }
        tvAction = LazyKt.lazy(new TvActionInit());
        final class VsExtraInit extends Lambda implements Function0 {
            public VsExtraInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Returns the ViewStub itself, not the content it would inflate; calling inflate
                // on it is left to the caller.
                return (ViewStub) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.b_4);
            }
        }
        vsExtra = LazyKt.lazy(new VsExtraInit());
        final class CtlRootInit extends Lambda implements Function0 {
            public CtlRootInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (ConstraintLayout) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.jf);
            }
        }
        ctlRoot = LazyKt.lazy(new CtlRootInit());
        final class TvSubtitleInit extends Lambda implements Function0 {
            public TvSubtitleInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.aqw);
            }
        }
        tvSubtitle = LazyKt.lazy(new TvSubtitleInit());
        final class RvResInit extends Lambda implements Function0 {
            public RvResInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // Looked up the same way as the other views, but this lookup is reached only
                // through getRvRes, never inside this class.
                return (RecyclerView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.aes);
            }
        }
        rvRes = LazyKt.lazy(new RvResInit());
        final class TvExtraInit extends Lambda implements Function0 {
            public TvExtraInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return (TextView) BirthdayTipDialog.this.requireView().findViewById(com.ysl.talk.R.id.am5);
            }
        }
        tvExtra = LazyKt.lazy(new TvExtraInit());
    }

    /**
     * Exposes the list view to callers. As with every lazy lookup here, the first call throws if
     * it happens before the dialog's view exists.
     */
    public final RecyclerView getRvRes() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (RecyclerView) rvRes.getValue();
    }

    /**
     * Puts the user's avatar and nickname into their views. A null user is ignored, so whatever
     * the views showed before stays as it was.
     */
    public final void bindUser(UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (userInfo != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String avatar = userInfo.avatar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The avatar field is passed to the image loader as it is, and the loader fills the
            // circular avatar view with it.
            imageLoader.loadInto(avatar, (CircleImageView) ivAvatar.getValue());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TextView) tvName.getValue()).setText(userInfo.nick);
        }
    }

    /**
     * Starts from the base class's dialog and sets the width field of its window's layout
     * attributes to WRAP_CONTENT. If the window or its attributes are null, the dialog is returned
     * without that change.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        return dialog;
    }

    /**
     * Inflates with attachToRoot set to false, so the fragment attaches the view itself. The
     * returned view is the one that every lazy lookup later searches through requireView().
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(com.ysl.talk.R.layout.g8, container, false);
    }

    /**
     * The view exists at this point, so this is the earliest place where the Lazy fields can be
     * read safely.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((View) ivClose.getValue()).setOnClickListener(new ButtonClickHandler(this, 14));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Reading this Lazy here is its first use, which triggers the findViewById lookup for the
        // container that receives the gradient.
        ConstraintLayout constraintLayout = (ConstraintLayout) ctlBirthdayTip.getValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first color is the gradient's start and the second its end. With TOP_BOTTOM
        // orientation the first color sits at the top edge.
        int[] colors = {RcApplication.getAppValue(2131099810), RcApplication.getAppValue(com.ysl.talk.R.color.dp)};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        float cornerRadius = Dimens.cornerRadius;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(orientation);
        drawable.setColors(colors);
        // Type 0 is GradientDrawable.LINEAR_GRADIENT, so the colors blend in a straight line along
        // the chosen orientation.
        drawable.setGradientType(0);
        drawable.setCornerRadius(cornerRadius);
        // A stroke width of zero draws no border, so only the rounded gradient fill is visible.
        drawable.setStroke(0, 0);
        constraintLayout.setBackground(drawable);
        // Asks the user cache for the signed-in uid and passes a UserLoadCallback bound to this
        // dialog. The value returned is bound at once, and bindUser accepts null.
        bindUser(UserCache.getInstance().getUserInfo(RcApplication.getInstance().getUid(), new UserLoadCallback(this), null));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvBirthdayDesc.getValue()).setText(RcApplication.getStringRes(com.ysl.talk.R.string.a61));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The same Lazy is read twice below. The second getValue() returns the cached TextView, so
        // the text and the click listener go to one view.
        Lazy lazyValue = tvAction;
        ((TextView) lazyValue.getValue()).setText(RcApplication.getStringRes(com.ysl.talk.R.string.aad));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) lazyValue.getValue()).setOnClickListener(new ClickHandler4(this, 9));
    }
}
