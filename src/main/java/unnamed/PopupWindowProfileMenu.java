/*
 * A dialog fragment that builds its rows in code inside a vertical LinearLayout: an optional
 * nickname row, then report, block and cancel rows. Report and block first dismiss the dialog,
 * then pass ACTION_REPORT or ACTION_BLOCK to actionListener. Every dismissal, cancel included,
 * reaches dismissListener through onDismiss. setParam must be called before the view is created,
 * since onCreateView reads param only once.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ysl.talk.R;

import app.common.RcApplication;

public final class PopupWindowProfileMenu extends DialogFragment {
    public static final int ACTION_REPORT = 0;
    public static final int ACTION_BLOCK = 1;

    public interface ActionListener {
        void onAction(int action);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static final class Param {
        public final int uid;
        public final int type;
        public final String nick;

        public Param(int uid, int type, String nick) {
            this.uid = uid;
            this.type = type;
            this.nick = nick;
        }
    }

    /**
     * May stay null: the nickname row is then left out and the block row is shown.
     */
    public Param param;
    public ActionListener actionListener;
    public DismissListener dismissListener;

    public static PopupWindowProfileMenu newInstance() {
        return new PopupWindowProfileMenu();
    }

    public final void setParam(Param param) {
        this.param = param;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.ui_dialog_background);
        // The nickname row is a plain header and gets no click listener.
        if (param != null && param.nick != null) {
            row(root, param.nick);
        }
        row(root, getString(R.string.message_menu_report)).setOnClickListener(v -> choose(ACTION_REPORT));
        // The block row is hidden only when param holds the logged-in user's own uid; for example,
        // param.uid 42 with a current uid of 42 leaves just report and cancel.
        if (param == null || param.uid != RcApplication.getInstance().getUid()) {
            row(root, getString(R.string.message_menu_block)).setOnClickListener(v -> choose(ACTION_BLOCK));
        }
        row(root, getString(R.string.dialog_cancel)).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private TextView row(LinearLayout root, CharSequence text) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.ui_dialog_text));
        view.setMinHeight(Dimens.dp(48));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void choose(int action) {
        // The dialog is dismissed before the listener runs, so the listener can open another
        // screen without this menu in the way.
        dismissAllowingStateLoss();
        if (actionListener != null) {
            actionListener.onAction(action);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissListener fires after the base dismissal, whichever row or outside touch caused
        // it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
