/*
 * TipDialog with style R.style.a3f whose content is the R.layout.dz layout, with its text view
 * showing string R.string.k7. The content view gets a DismissClickListener4 as its click listener
 * and posts a DismissRunnable2 to run 5000 ms later; both are given this dialog.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.common.RcApplication;

public final class ToastDialog extends TipDialog {
    public final View contentView;

    public ToastDialog(FragmentActivity activity) {
        super(activity, R.style.a3f);

        this.contentView = View.inflate(activity, R.layout.dz, null);

        this.setContentView(contentView);

        ((TextView) contentView.findViewById(R.id.auq)).setText(RcApplication.getStringRes(R.string.k7));

        contentView.setOnClickListener(new DismissClickListener4(this));

        contentView.postDelayed(new DismissRunnable2(this), 5000L);
    }
}
