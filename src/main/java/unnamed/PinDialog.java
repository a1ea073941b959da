package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

/**
 * The password dialog of a locked room; callback is the room's DialogManager that shows it. The
 * typed password becomes the presenter's and the room is joined again with it.
 */
public class PinDialog extends BaseDialogFragment {
    public DialogCallback callback;

    public interface DialogCallback {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_password, container, false);
        boolean failed = getArguments() != null && getArguments().getBoolean("param_fail");
        ((TextView) view.findViewById(R.id.room_password_message)).setText(failed ? R.string.rooma_password_wrong : R.string.rooma_password_ask);
        EditText input = view.findViewById(R.id.room_password_input);
        view.findViewById(R.id.room_password_submit).setOnClickListener(v -> {
            String password = input.getText().toString();
            if (TextUtils.isEmpty(password)) {
                return;
            }
            dismiss();
            RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
            presenter.password = password;
            presenter.rejoinRoom();
        });
        return view;
    }
}
