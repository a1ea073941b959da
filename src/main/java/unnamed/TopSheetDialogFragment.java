package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class TopSheetDialogFragment extends BaseDialogFragment {
    public static final int ZERO = 0;

    public boolean isFullScreen() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (!(params == null)) {
                // Gravity 80 is Gravity.BOTTOM, so the sheet sits at the bottom of the screen
                // despite the class name.
                params.gravity = Gravity.BOTTOM;
                // The height is fixed at 496 dp converted to pixels. The width is left as the
                // window sets it.
                params.height = Dimens.dp(496.0f);
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // The changed attributes are written back so they take effect on the window.
                    window2.setAttributes(params);
                }
            }
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.eq, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            // A new GiftFragment with an empty argument Bundle is created for each view and goes
            // to the child manager under tag "topic".
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle childBundle = new Bundle();
            GiftFragment giftFragment = new GiftFragment();
            giftFragment.setArguments(childBundle);
            transaction.replace(R.id.ail, giftFragment, "topic");
            transaction.commit();
        }
        TextView tv_tips = (TextView) view.findViewById(R.id.as8);
        if (tv_tips != null) {
            tv_tips.setText(RcApplication.getStringRes(R.string.jo));
        }
    }
}
