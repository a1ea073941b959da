package room;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.RcApplication;

import com.ysl.talk.R;

import unnamed.BaseDialogFragment;
import unnamed.DialogManager;
import unnamed.DismissAction;
import unnamed.MapUtil;
import unnamed.SetRoomModeAction;
import unnamed.TipDialog;

/**
 * The room's mode sheet, opened from the room menu: the room's modes (little game types) under the names the room's
 * info page gives them, the current one selected. Choosing another asks first, as the program's confirmations of each
 * mode do: mode 3 (and leaving it) through DialogManager.showAlertDialog, mode 8 and the plain room through
 * SetRoomModeAction; both send room.updateRoomInfo with the new little game type.
 */
public class ModeFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /** Each mode: its little game type and its name. */
    static final int[][] MODES = {{0, R.string.a_v}, {3, R.string.zr}, {8, R.string.uf}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(RcApplication.getAppValue(R.color.dh));
        for (int[] mode : MODES) {
            TextView row = new TextView(inflater.getContext());
            row.setText(RcApplication.getStringRes(mode[1]));
            row.setGravity(Gravity.CENTER);
            row.setMinHeight((int) (48 * inflater.getContext().getResources().getDisplayMetrics().density));
            row.setSelected(mode[0] == MapUtil.currentSetting());
            row.setOnClickListener(v -> choose(mode[0], mode[1]));
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return list;
    }

    /** Asks to switch the room to the mode, unless it is in it already, and closes the sheet. */
    void choose(int mode, int name) {
        int current = MapUtil.currentSetting();
        if (mode != current) {
            if (mode == 3 || current == 3 && mode == 0) {
                DialogManager.getInstance().showAlertDialog(mode == 3);
            } else {
                TipDialog dialog = new TipDialog(requireActivity());
                dialog.setGravity(Gravity.CENTER);
                dialog.setMessage(getString(R.string.mode_switch_confirm, RcApplication.getStringRes(name)));
                dialog.setNegativeButton(RcApplication.getStringRes(R.string.room_mode_switch), new SetRoomModeAction(mode == 8));
                dialog.setPositiveButton(RcApplication.getStringRes(R.string.i0), DismissAction.INSTANCE);
                dialog.show();
            }
        }
        dismissAllowingStateLoss();
    }
}
