package unnamed;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * The room's collect guide: a tip beside the collect button; a tap on it closes it.
 */
public class RoomPopupDialog extends BasePopupDialog {
    public RoomPopupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tip = new TextView(context);
        tip.setText(R.string.hel_collection_tip);
        tip.setTextColor(0xFFFFFFFF);
        int pad = Dimens.spacing;
        tip.setPadding(pad, pad, pad, pad);
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
    }
}
