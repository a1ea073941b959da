/*
 * Dialog that asks the user to rate the app, with a rate button and a later button. The scene
 * field selects the texts and cancelability in onViewCreated, so it and extraText must be set
 * before the view is created. Pressing rate opens marketUrl, or a Play Store details URL built
 * from the package name, in a VIEW intent; pressing later dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class RateDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public TextView titleText;
    public TextView messageText;
    public TextView rateButton;
    public TextView laterButton;
    /**
     * 1 shows the cancelable variant with a later button; 2 shows the non-cancelable variant
     * without one. Any other value keeps the layout's own texts and visibility.
     */
    public int scene;
    /**
     * When empty at click time, this is filled with the Play Store URL for this package and reused
     * on later clicks.
     */
    public String marketUrl;
    public TextView extraTitleView;
    public TextView extraTextView;
    /**
     * When non-empty, it is shown under the extra title; otherwise both extra views are hidden.
     */
    public String extraText;


    public RateDialogFragment() {
        super();

    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the later and rate button ids are handled; other views do nothing.
        switch(view.getId()) {
            case R.id.a__ : {
                this.dismiss();
                break;
            }
            case R.id.a_b: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    if(StringUtils.isEmpty(this.marketUrl)) {
                        String marketUrl = "https://play.google.com/store/apps/details?id=" + this.getContext().getPackageName();
                        this.marketUrl = marketUrl;
                    }

                    intent.setData(Uri.parse(this.marketUrl));
                    JumpUtils.safeStartActivity(this.getContext(), intent);
                }
                catch(Exception e) {
                    String className = this.getClass().getName();
                    Log.e(className, "GoogleMarket Intent not found");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated without a parent, so the layout's root layout params are not applied from a
        // container.
        return View.inflate(this.getContext(), R.layout.q6, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        titleText = view.findViewById(R.id.b47);
        messageText = view.findViewById(R.id.b3z);
        rateButton = view.findViewById(R.id.a_b);
        rateButton.setText(RcApplication.getStringRes(R.string.a70));
        rateButton.setOnClickListener(this);

        laterButton = view.findViewById(R.id.a__);
        laterButton.setText(RcApplication.getStringRes(R.string.a4r));
        laterButton.setOnClickListener(this);

        extraTitleView = view.findViewById(R.id.b4r);
        extraTextView = view.findViewById(R.id.b4q);
        extraTitleView.setText(RcApplication.getStringRes(R.string.ak5));

        // The scene 2 branch also hides the later button and blocks cancel, so the dialog can only
        // be left through the rate action.
        if(this.scene == 1) {
            titleText.setText(RcApplication.getStringRes(R.string.ak3));
            messageText.setText(RcApplication.getStringRes(R.string.ak1));
            laterButton.setVisibility(View.VISIBLE);
            this.setCancelable(true);
        }
        else if(this.scene == 2){
            titleText.setText(RcApplication.getStringRes(R.string.ak4));
            messageText.setText(RcApplication.getStringRes(R.string.ak2));
            laterButton.setVisibility(View.GONE);
            this.setCancelable(false);
        }

        if(!TextUtils.isEmpty(this.extraText)) {
            extraTitleView.setVisibility(View.VISIBLE);
            extraTextView.setVisibility(View.VISIBLE);
            extraTextView.setText(this.extraText);
        }
        else {
            extraTitleView.setVisibility(View.GONE);
            extraTextView.setVisibility(View.GONE);
        }

    }

}
