/*
 * Full-screen dialog previewing one mall theme held in themeInfo, which must be set before the
 * view is created or the preview stays unfilled. onViewCreated binds the views, fills title, price
 * and image, then calls updateButtons, which picks the visible actions from the product's id, buy
 * type, action type, trial counts and status. onClick routes each action: buying through the
 * quantity dialog (then ThemeBuyCallback and ThemeBuyResultCallback) or straight through
 * BalanceDialog, using the theme through a mall.useTheme request, picking an album image, opening
 * the detail page, or closing. roomId and ownerId go out with the use request, so the caller sets
 * them beforehand.
 */
package app.room.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.anim.RatioImageView;

import app.ui.BaseActivity;

import app.bottle.StringUtils;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.radio.RadioRoomPresenter;

import app.svga.ImageLoader;

import app.ui.WebViewActivity;

import com.ysl.talk.R;

import java.util.HashMap;

import unnamed.BalanceDialog;
import unnamed.BaseDialogFragment;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.MallProduct;
import unnamed.ImagePicker;
import unnamed.QuantityDialogFragment;
import unnamed.BuyThemeAction;
import unnamed.CancelClickListener;
import unnamed.TipDialog;
import unnamed.UrlConfig;
import unnamed.UseThemeCallback;
import unnamed.ViewFinder;

public class ThemePreviewDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final int ZERO = 0;
    public TextView tvTitle;
    public TextView tvPrice;
    public RatioImageView themeImage;
    public TextView btnDetail;
    public View container;
    public CardView cardPreview;
    public TextView btnBuy;
    public TextView btnBuyMore;
    public TextView btnPurchase;
    public TextView btnTry;
    public TextView btnTrial;
    public LinearLayout layoutPriceInfo;
    public View emptyPlaceholder;
    public TextView btnShare;
    public TextView btnSend;

    public MallProduct themeInfo;
    public int roomId;
    public int ownerId;
    public TipDialog alertDialog;
    public QuantityDialogFragment currentDialog;
    public DialogInterface.OnDismissListener onDismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View root = inflater.inflate(R.layout.gp, container, false);
        // A tap on the root that no child consumes closes the dialog, which acts as
        // tap-outside-to-dismiss.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dismiss();
            }
        });
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Stretches the dialog window to the full screen so the root layout can cover it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.container = view.findViewById(R.id.a0x);
        this.cardPreview = (CardView) view.findViewById(R.id.gc);

        ViewGroup.LayoutParams lp = this.cardPreview.getLayoutParams();
        // Card width is the screen width minus 142.67dp, and its height is 7/4 of that width. For
        // example, on a 1080px-wide screen where dpToPx gives 428, the card is 652px wide and
        // 1141px tall after int truncation.
        lp.width = Dimens.getScreenWidth() - Dimens.dpToPx(142.67F);
        lp.height = (int) (lp.width * 7F / 4);

        this.tvTitle = (TextView) view.findViewById(R.id.b3u);
        this.tvPrice = (TextView) view.findViewById(R.id.b3t);
        this.themeImage = (RatioImageView) view.findViewById(R.id.ak1);
        this.btnDetail = (TextView) view.findViewById(R.id.ax2);
        this.btnDetail.setOnClickListener(this);
        this.btnBuy = (TextView) ViewFinder.findButton(R.string.ta, this.btnDetail, view, R.id.au0);
        this.btnBuy.setOnClickListener(this);
        this.btnPurchase = (TextView) ViewFinder.findButton(R.string.hj, this.btnBuy, view, R.id.b57);
        this.btnPurchase.setOnClickListener(this);
        this.btnTrial = (TextView) ViewFinder.findButton(R.string.ali, this.btnPurchase, view, R.id.azi);
        this.layoutPriceInfo = (LinearLayout) ViewFinder.findButton(R.string.a6s, this.btnTrial, view, R.id.a3r);

        this.btnBuyMore = (TextView) view.findViewById(R.id.b0v);
        this.btnBuyMore.setOnClickListener(this);

        this.btnTry = (TextView) ViewFinder.findButton(R.string.abi, this.btnBuyMore, view, R.id.b58);
        this.btnTry.setOnClickListener(this);

        // The close button is not kept in a field; its clicks reach onClick, which dismisses the
        // dialog.
        ViewFinder.findButton(R.string.ali, this.btnTry, view, R.id.vz).setOnClickListener(this);
        this.emptyPlaceholder = view.findViewById(R.id.a19);
        this.btnShare = (TextView) view.findViewById(R.id.ash);
        this.btnShare.setOnClickListener(this);
        this.btnSend = (TextView) ViewFinder.findButton(R.string.aki, this.btnShare, view, R.id.aqj);
        this.btnSend.setOnClickListener(this);
        this.btnSend.setText(RcApplication.getStringRes(R.string.kl));

        if(themeInfo != null) {
            tvTitle.setText(themeInfo.getTitle());
            tvPrice.setText(themeInfo.getPriceText());

            // With id 0 and no image url, the room icon is shown. With id 0 and an image url, that
            // url is played as a PNG and the price line is replaced by a fixed string. Any other
            // id shows the cover image.
            if(themeInfo.getId() == 0) {
                if(StringUtils.isEmpty(themeInfo.getImageUrl())) {
                    themeImage.setSource(RadioRoomPresenter.getInstance().getRoomIcon());
                } else {
                    themeImage.play(themeInfo.getImageUrl(), ImageLoader.ResType.PNG, null);
                    tvPrice.setText(RcApplication.getStringRes(R.string.zg));
                }
            } else {
                themeImage.setSource(themeInfo.getCoverImageUrl());
            }
            updateButtons();
        }

        // The tip dialog is rebuilt on each view creation: centred, with one message and one
        // button wired to CancelClickListener.
        alertDialog = new TipDialog(getActivity());
        alertDialog.setGravity(Gravity.CENTER);
        alertDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        alertDialog.addButton(RcApplication.getStringRes(R.string.am6), new CancelClickListener());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDismiss(dialog);
    }

    /**
     * Requires a non-null themeInfo and the views bound in onViewCreated. It first hides the
     * purchase, trial, price-info and buy views and shows the container, then turns back on the
     * action that the product state calls for; emptyPlaceholder is only ever switched on here.
     */
    public void updateButtons() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean hasUrl = !TextUtils.isEmpty(themeInfo.getDetailUrl());
        btnDetail.setVisibility((hasUrl ? View.VISIBLE : View.GONE));
        container.setVisibility(View.VISIBLE);
        btnPurchase.setVisibility(View.GONE);
        btnTrial.setVisibility(View.GONE);
        layoutPriceInfo.setVisibility(View.GONE);
        btnBuy.setVisibility(View.GONE);

        // For id 0, a missing image url offers the purchase button, while a present one shows the
        // empty placeholder instead.
        if(themeInfo.getId() == 0) {
            if(StringUtils.isEmpty(themeInfo.getImageUrl())) {
                btnPurchase.setVisibility(View.VISIBLE);
            } else {
                emptyPlaceholder.setVisibility(View.VISIBLE);
            }
        }
        else {
            // For buy type 1, any trial count or limit offers the purchase button, and the price
            // line shows the count (string zh) or else the limit (string zi). Without trials,
            // status 0, 1 or 2 each give the buy button a different label, and any other status
            // leaves it hidden.
            if(themeInfo.getBuyType() == 1) {
                if(themeInfo.getTryCount() > 0 || themeInfo.getTryLimit() > 0) {
                    btnPurchase.setVisibility(View.VISIBLE);

                    if(themeInfo.getTryCount() > 0) {
                        tvPrice.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zh), themeInfo.getTryCount()));
                    } else {
                        // Inside this branch the limit is already above 0, so limit always ends up
                        // equal to getTryLimit().
                        int limit = 1;
                        if (themeInfo.getTryLimit() > 0) {
                            limit = themeInfo.getTryLimit();
                        }
                        tvPrice.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zi), limit));
                    }
                }
                else if("0".equalsIgnoreCase(String.valueOf(themeInfo.getStatus()))) {
                    btnBuy.setVisibility(View.VISIBLE);
                    btnBuy.setText(RcApplication.getStringRes(R.string.ajt));
                }
                else if("1".equalsIgnoreCase(String.valueOf(themeInfo.getStatus()))) {
                    btnBuy.setVisibility(View.VISIBLE);
                    btnBuy.setText(RcApplication.getStringRes(R.string.hj));
                }
                else if("2".equalsIgnoreCase(String.valueOf(themeInfo.getStatus()))) {
                    btnBuy.setVisibility(View.VISIBLE);
                    btnBuy.setText(RcApplication.getStringRes(R.string.g2));
                }
            }
            else if(themeInfo.getActionType() == 1) {
                if(themeInfo.getTryCount() > 0 || themeInfo.getTryLimit() > 0) {
                    btnPurchase.setVisibility(View.VISIBLE);
                } else {
                    btnTrial.setVisibility(View.VISIBLE);
                }
            } else {
                if(themeInfo.getTryCount() > 0 || themeInfo.getTryLimit() > 0) {
                    layoutPriceInfo.setVisibility(View.VISIBLE);
                } else {
                    btnBuy.setVisibility(View.VISIBLE);
                    btnBuy.setText(RcApplication.getStringRes(R.string.hj));
                }
            }
        }
        // The price line hides whenever its final text is empty, whichever branch set or left it.
        tvPrice.setVisibility(!TextUtils.isEmpty(tvPrice.getText()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes any open quantity dialog first, so at most one is tracked. Status "1" picks the
     * alternate image url, any other status the main one; with no url, the whole preview is closed
     * instead of asking for a quantity.
     */
    public void buyTheme(final MallProduct theme) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
            currentDialog = null;
        }

        String url = "1".equals(String.valueOf(theme.getStatus())) ? theme.getAltImageUrl() : theme.getImageUrl();
        if(StringUtils.isEmpty(url)) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
            // the host's state has been saved.
            dismissAllowingStateLoss();
            return;
        }

        ThemeBuyCallback quantityCallback = new ThemeBuyCallback(this, theme);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        QuantityDialogFragment quantityDialog = new QuantityDialogFragment();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ThemeBuyCallback is invoked with the quantity the user settles on, and it carries the
        // price calculation from there.
        quantityDialog.onCountChanged = quantityCallback;
        quantityDialog.setArguments(args);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        currentDialog = quantityDialog;
        // Shown through the child fragment manager, so the quantity dialog belongs to this dialog.
        currentDialog.show(getChildFragmentManager(), "ThemBuy");
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
            case R.id.vz: {
                dismiss();
                break;
            }
            case R.id.ash: {
                // Opens the album picker with a 1920:1080 crop ratio and request code 1001,
                // delivered to the activity, then closes the preview.
                ImagePicker.openAlbumWithRatio(1920F / 1080F, 1001, getActivity());
                dismiss();
                break;
            }
            case R.id.au0:
            case R.id.b0v: {
                // Buy type 1 buys only when status is "1", and clicks in any other status do
                // nothing. Other buy types go straight to BalanceDialog with the regular price
                // (unparsable text counts as 0) and a BuyThemeAction.
                if(themeInfo.getBuyType() == 1) {
                    if("1".equalsIgnoreCase(String.valueOf(themeInfo.getStatus()))) {
                        buyTheme(themeInfo);
                    }
                }
                else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BalanceDialog.show((BaseActivity) getActivity(), 2, StringUtils.parseIntOrZero(themeInfo.getPrice()), new BuyThemeAction(this, themeInfo));
                }
                break;
            }
            case R.id.b57:
            case R.id.b58: {
                final MallProduct product = themeInfo;
                int id = product.getId();
                // used is sent as 1 for any non-zero id and 0 for id 0, and a loading indicator is
                // shown before the request.
                boolean used = id != 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.showLoading(getActivity());

                HashMap<String, Object> params = new HashMap<>();
                params.put("action", "mall.useTheme");
                params.put("id", id);
                params.put("owner", ownerId);
                params.put("rid", roomId);
                RcApplication rcApp = RcApplication.getInstance();
                String token = rcApp.getToken();
                params.put("token", token);
                rcApp = RcApplication.getInstance();
                params.put("uid", rcApp.getUid());
                params.put("used", used ? 1 : 0);

                String indexUrl = UrlConfig.indexUrl;
                // Sent as a GET to the index url with the session token and uid; UseThemeCallback,
                // bound to this dialog, handles the reply.
                HttpClient.request(indexUrl, "mall.useTheme", HttpClient.HttpMethod.GET, params, new UseThemeCallback(this), 0, null);
                break;
            }
            case R.id.aqj: {
                buyTheme(themeInfo);
                break;
            }
            case R.id.ax2: {
                Intent intent = new Intent(this.getContext(), WebViewActivity.class);
                intent.putExtra("base_webview_url", themeInfo.getDetailUrl());
                // Opens the theme's detail url in WebViewActivity, with request code 99 so the
                // result comes back to this fragment.
                this.startActivityForResult(intent, 99);
                break;
            }
        }
    }
}
