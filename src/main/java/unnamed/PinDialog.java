package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.radio.RadioRoomPresenter;
import app.widget4.PinEditText;
import pinresult.PinResultListener;

import com.ysl.talk.R;

/**
 * The password dialog of a locked room; callback is the room's DialogManager that shows it. The
 * password typed in full into its PinEditText becomes the presenter's and the room is joined again
 * with it.
 */
public class PinDialog extends BaseDialogFragment implements PinEditText.OnPinCompleteListener {
    public DialogCallback callback;
    public PinEditText pinEditText;
    public OnInputListener inputListener;

    public interface DialogCallback {}

    public interface OnInputListener {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_password, container, false);
        boolean failed = getArguments() != null && getArguments().getBoolean("param_fail");
        ((TextView) view.findViewById(R.id.room_password_message)).setText(failed ? R.string.rooma_password_wrong : R.string.rooma_password_ask);
        pinEditText = view.findViewById(R.id.room_password_input);
        pinEditText.listener = this;
        inputListener = new PinInputHandler(new PinResultListener(password -> {
            RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
            presenter.password = password;
            presenter.rejoinRoom();
        }));
        return view;
    }
}
