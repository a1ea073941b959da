package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * The popup of the login screens for a phone number that has no account (reason 410): its button runs verifyListener (registration) and closes.
 */
public final class NetworkErrorPopup extends PopupWindow implements View.OnClickListener {
    public View.OnClickListener verifyListener;

    public NetworkErrorPopup(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        int padding = Dimens.dpToPx(20.0F);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(RcApplication.getStringRes(R.string.hel_your_phone_not_register));
        message.setTextColor(Color.BLACK);
        content.addView(message);
        Button button = new Button(activity);
        button.setText(RcApplication.getStringRes(R.string.hel_now_register));
        button.setOnClickListener(this);
        content.addView(button);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        if (verifyListener != null) {
            verifyListener.onClick(view);
        }
        dismiss();
    }
}
