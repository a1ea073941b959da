/*
 * A popup with two actions, taking a photo with the camera or picking one from the album, plus a
 * third labelled view that has no click listener. The constructor inflates the layout, sets the
 * popup width, labels the views and routes both button taps to this class's onClick. The context
 * passed in must be an Activity, because it is cast and then handed to the image pickers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ActionPopup extends BasePopup implements View.OnClickListener {

    public final Activity activity;
    public final View contentView;
    public TextView firstButton;
    public TextView secondButton;

    public ActionPopup(Context ctx) {
        super(ctx);
        // The cast throws ClassCastException for any context that is not an Activity, such as an
        // application context.
        this.activity = (Activity)ctx;

        contentView = View.inflate(ctx, R.layout.el, null);
        this.setContentView(contentView);
        // The width is the screen width minus 96 dp converted by Dimens.dp2px. For example, if 96
        // dp converts to 288 px, a 1080 px screen gives a 792 px wide popup.
        this.setWidth(Dimens.screenWidth() - Dimens.dp2px(96.0F));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        firstButton = (TextView)contentView.findViewById(R.id.b09);
        String firstText = RcApplication.getStringRes(R.string.a96);
        firstButton.setText(firstText);
        firstButton.setOnClickListener(this);

        secondButton = (TextView)contentView.findViewById(R.id.b1u);
        String secondText = RcApplication.getStringRes(R.string.aet);
        secondButton.setText(secondText);
        secondButton.setOnClickListener(this);

        // The view returned by setTextAndFind then gets the akx string, which overwrites any text
        // set on it earlier; it is never given this click listener.
        TextView cancel = (TextView)ViewFinder.setTextAndFind(R.string.akv, (TextView)contentView.findViewById(R.id.b4w), contentView, R.id.b4x);
        String cancelText = RcApplication.getStringRes(R.string.akx);
        cancel.setText(cancelText);
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        // Views are matched by id, and any id other than the two buttons is ignored.
        if (id == R.id.b09) {
            ImagePicker.openCameraWithRatio(this.activity, 1, 1.0F, 100);
        } else if (id == R.id.b1u) {
            // The album picker gets the same 1.0 ratio and 100 value as the camera call, but in a
            // different argument order.
            ImagePicker.openAlbumWithRatio(1.0F, 100, activity);
        }
    }
}
