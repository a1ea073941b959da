/*
 * Shows a dialog for buying or sending one gift in a chosen quantity. showDialog stores the
 * listener, the mine flag, the gift position and the image URL, and then shows the dialog. When
 * the view is created, initViews wires the buttons and bindGift loads the image and resets the
 * quantity. The plus and minus taps change count, and confirm hands count and position to the
 * listener. The stored fields are read only in onViewCreated, so showDialog must set them before
 * calling show.
 */
package app.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.LocaleUtils;
import unnamed.ImageLoader;
import unnamed.BuyProductDialog;

public class GiftDialog extends BuyProductDialog implements View.OnClickListener {

    public AvatarImageView ivMinus;
    public AvatarImageView ivGift;
    public View layoutEmpty;
    public TextView2 tvTitle;
    public TextView2 tvCount;
    public TextView2 btnCancel;
    public TextView2 btnConfirm;

    /**
     * Quantity shown in tvCount. The minus tap keeps it at 1 or more, and both initViews and
     * bindGift reset it to 1 whenever the view is built.
     */
    public int count = 1;
    public int position;
    public String imageUrl;
    public ConfirmListener listener;
    public boolean mine;

    /**
     * Attaches this dialog as click listener to the views with ids wd, sw, am0 and aly, and
     * onClick tells them apart by those ids. The confirm label depends on mine, so mine must be
     * set before this runs.
     */
    private void initViews(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.ivMinus = (AvatarImageView) view.findViewById(R.id.se);
        this.layoutEmpty = view.findViewById(R.id.a0i);
        this.ivGift = (AvatarImageView) view.findViewById(R.id.ivGift);
        this.tvTitle = (TextView2) view.findViewById(R.id.alx);
        if (TextUtils.isEmpty(null)) {
            this.ivMinus.setVisibility(View.GONE);
            this.layoutEmpty.setVisibility(View.VISIBLE);
            this.tvTitle.setText(AppRuntime.getStringById(R.string.gift_dialog_title));
        } else {
            this.ivMinus.setVisibility(View.GONE);
            this.layoutEmpty.setVisibility(View.GONE);
            this.tvTitle.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.fb), new Object[]{null}));
        }
        ((AvatarImageView)view.findViewById(R.id.wd)).setOnClickListener(this);
        this.tvCount = (TextView2)view.findViewById(R.id.amg);
        this.count = 1;
        this.tvCount.setText("1");
        ((AvatarImageView)view.findViewById(R.id.sw)).setOnClickListener(this);
        this.btnCancel = (TextView2)view.findViewById(R.id.am0);
        this.btnCancel.setText(AppRuntime.getStringById(R.string.hi));
        this.btnCancel.setOnClickListener(this);
        this.btnConfirm = (TextView2)view.findViewById(R.id.aly);
        this.btnConfirm.setText(AppRuntime.getStringById(this.mine ? R.string.oo : R.string.gift_dialog_buy));
        this.btnConfirm.setOnClickListener(this);
    }

    /**
     * Needs tvCount and ivGift, so it must run after initViews. It records position and URL for
     * the confirm tap and hands the URL to the shared ImageLoader.
     */
    private void bindGift(int position, String url){
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.count = 1;
        this.tvCount.setText(String.valueOf(1));
        this.position = position;
        this.imageUrl = url;
        ImageLoader.getInstance().load(url, this.ivGift);
    }

    /**
     * Returns whatever the base show returns. It is called with an empty tag.
     */
    public int showDialog(FragmentTransaction transaction, ConfirmListener confirmListener, boolean mine, int position, String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = confirmListener;
        this.mine = mine;
        this.position = position;
        this.imageUrl = url;
        return super.show(transaction, "");
    }

    @Override // android.view.View.OnClickListener
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (view.getId()) {
            // The listener must implement ConfirmCallback or the cast throws ClassCastException.
            // With no listener the tap does nothing, and in neither case is the dialog dismissed
            // here.
            case R.id.aly:
                ConfirmListener confirmListener = this.listener;
                if (confirmListener != null) {
                    ((ConfirmCallback) confirmListener).onConfirm(this.count, this.position);
                    return;
                }
                return;
            case R.id.am0:
                dismiss();
                return;
            // There is no upper bound here: 1 becomes 2, then 3.
            case R.id.sw:
                int previous = this.count;
                this.count = previous + 1;
                this.tvCount.setText(String.valueOf(previous + 1));
                return;
            // Clamped at 1: from 1 the value drops to 0 and is raised back to 1, so the label
            // stays 1.
            case R.id.wd:
                this.count = this.count - 1;
                if (this.count < 1) {
                    this.count = 1;
                }
                this.tvCount.setText(String.valueOf(this.count));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return layoutInflater.inflate(R.layout.dc, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // initViews runs before bindGift because bindGift writes into the views that initViews
        // looks up.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, bundle);
        initViews(view);
        bindGift(this.position, this.imageUrl);
    }

    /**
     * Empty type held by the dialog. Confirm casts it to ConfirmCallback, so only that subtype
     * receives the count.
     */
    public interface ConfirmListener {
    }

    /** The listener that takes the count and the gift's position on confirm. */
    public interface ConfirmCallback extends ConfirmListener {
        void onConfirm(int count, int position);
    }
}
