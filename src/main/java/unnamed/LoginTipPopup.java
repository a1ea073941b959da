/*
 * Builds a small white popup entirely in code: a message and one button stacked in a vertical
 * layout. The two-argument form fills in the text of error 200001 and the platform's OK label. The
 * button hands its click to verifyListener, when one is set, and then closes the popup. A caller
 * sets verifyListener before the user taps the button.
 */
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
 * The popup of the login screens for the login refusal with reason 200001: it names the reason, and its button runs verifyListener when one is set, then closes.
 */
public class LoginTipPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Left null, the button only closes the popup; set, it runs first with the clicked button as
     * its view.
     */
    public View.OnClickListener verifyListener;

    public LoginTipPopup(Activity activity) {
        // The error text is formatted from the application's resources with 200001 as its
        // argument, while the button label comes from the activity.
        this(activity, RcApplication.getInstance().getString(R.string.toast_error_code, 200001),
                activity.getString(android.R.string.ok));
    }

    /**
     * Subclasses pass their own message and button label; both strings are used as given, so null
     * shows an empty text.
     */
    protected LoginTipPopup(Activity activity, String text, String buttonText) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        // The same converted 20 dp padding is used on all four sides of the content.
        int padding = Dimens.dpToPx(20.0F);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.BLACK);
        content.addView(message);
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(this);
        content.addView(button);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touches and focus enabled, the popup can close without the button, and then
        // verifyListener is not called.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        if (verifyListener != null) {
            verifyListener.onClick(view);
        }
        // Dismissal follows the listener, so the listener still runs while the popup is showing.
        dismiss();
    }
}
