/*
 * A full-screen dialog fragment that shows a card holding an image and a few labelled views.
 * onCreateDialog sizes the window to the screen's pixel dimensions, and onActivityCreated then
 * switches it to MATCH_PARENT with a transparent background. onViewCreated finds and labels the
 * views, hides most of them, loads the image and builds a TipDialog. The image comes from
 * userInfo's URL, or from the current radio room's cover when that URL is empty. userInfo must be
 * set before onViewCreated runs for any image to load.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.anim.RatioImageView;

import app.radio.RadioRoomPresenter;


public class PromoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public CardView cardView;
    /**
     * When this is null, the image view is given no source.
     */
    public MallProduct userInfo;
    public RatioImageView avatarView;

    public TextView titleView;
    public TextView subtitleView;
    public TextView primaryButton;
    public TextView secondaryButton;
    public TextView tertiaryButton;
    public TextView quaternaryButton;
    public TextView footerButton;
    public TextView closeLabel;
    public LinearLayout buttonRow;

    /**
     * Built in onViewCreated with a centred message and a single button whose listener is a
     * CancelClickListener.
     */
    public TipDialog dialogHelper;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the inflated card is drawn over the
        // dimmed screen. This runs after super, once the dialog window exists.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // MATCH_PARENT replaces the pixel size set in onCreateDialog, so the window still fills
        // the screen if its size changes.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Several views route their clicks here, but only the vz image dismisses the dialog; the
        // other ids have no effect.
        if(view.getId() == R.id.vz) {
            this.dismiss();
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // These pixel sizes are set in place on the window's attributes and are later replaced by
        // MATCH_PARENT in onActivityCreated.
        attributes.width = Dimens.screenWidth();
        attributes.height = Dimens.screenHeight();
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        return inflater.inflate(R.layout.gp, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.cardView = (CardView)view.findViewById(R.id.gc);
        // The card is 142.67 dp narrower than the screen. For example, if that converts to 428 px,
        // a 1080 px screen gives a 652 px wide card.
        this.cardView.getLayoutParams().width = Dimens.screenWidth() - Dimens.dp2px(142.67F);
        // The height is 1.75 times the width, truncated by the int cast. For example, 652 × 1.75 =
        // 1141 px.
        this.cardView.getLayoutParams().height = (int)((float)this.cardView.getLayoutParams().width * 1.75F);
        this.titleView = (TextView)view.findViewById(R.id.b3u);
        this.subtitleView = (TextView)view.findViewById(R.id.b3t);
        this.avatarView = (RatioImageView)view.findViewById(R.id.ak1);
        this.primaryButton = (TextView)view.findViewById(R.id.ax2);
        // primaryButton gets a listener even though it is hidden below.
        this.primaryButton.setOnClickListener(this);
        // Each call sets a text on the previous view and finds the next one
        this.secondaryButton = (TextView)ViewFinder.setTextAndFind(R.string.ta, this.primaryButton, view, R.id.au0);
        this.secondaryButton.setOnClickListener(this);
        this.tertiaryButton = (TextView)ViewFinder.setTextAndFind(R.string.hj, this.secondaryButton, view, R.id.b57);
        this.tertiaryButton.setOnClickListener(this);
        this.quaternaryButton = (TextView)ViewFinder.setTextAndFind(R.string.ali, this.tertiaryButton, view, R.id.azi);
        this.buttonRow = (LinearLayout)ViewFinder.setTextAndFind(R.string.a6s, this.quaternaryButton, view, R.id.a3r);
        // footerButton is found directly by id rather than through setTextAndFind.
        this.footerButton = (TextView)view.findViewById(R.id.b0v);
        this.footerButton.setOnClickListener(this);
        this.closeLabel = (TextView)ViewFinder.setTextAndFind(R.string.abi, this.footerButton, view, R.id.b58);
        this.closeLabel.setOnClickListener(this);
        ((ImageView)ViewFinder.setTextAndFind(R.string.ali, this.closeLabel, view, R.id.vz)).setOnClickListener(this);
        // Seven views are hidden here. The card, image, footerButton, closeLabel and vz image are
        // not hidden.
        this.titleView.setVisibility(View.GONE);
        this.subtitleView.setVisibility(View.GONE);
        this.primaryButton.setVisibility(View.GONE);
        this.tertiaryButton.setVisibility(View.GONE);
        this.quaternaryButton.setVisibility(View.GONE);
        this.buttonRow.setVisibility(View.GONE);
        this.secondaryButton.setVisibility(View.GONE);
        if(this.userInfo != null) {
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // radio room's cover URL.
            if(TextUtils.isEmpty(this.userInfo.getImageUrl())) {
                this.avatarView.setSource(RadioRoomPresenter.getInstance().room.getCoverUrl());
            } else {
                this.avatarView.setSource(this.userInfo.getImageUrl());
            }
        }

        // TipDialog takes the fragment's activity, which is attached by the time onViewCreated
        // runs.
        this.dialogHelper = new TipDialog(this.getActivity());
        this.dialogHelper.setGravity(Gravity.CENTER);
        String message = RcApplication.getStringRes(R.string.aht);
        this.dialogHelper.setMessage(message);
        String buttonText = RcApplication.getStringRes(R.string.am6);
        // Adds the am6 string as the dialog's only button, with a fresh CancelClickListener.
        this.dialogHelper.addButton(buttonText, new CancelClickListener());
    }
}
