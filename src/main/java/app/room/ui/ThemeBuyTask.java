/*
 * Buys a custom room theme for the number of days held in the callback's amount. If the product
 * has no positive gid but has a photo URL, run() first downloads the photo to local storage and
 * stops with an error toast if that fails. It then sends a theme_type report and posts
 * mall.buyCustomizeTheme with the owner, room id, days and either the gid or the downloaded file.
 * Both response paths close the progress dialog; success also dismisses the dialog and calls its
 * dismiss listener by hand.
 */
package app.room.ui;

import android.content.DialogInterface;

import app.bottle.StringUtils;

import app.common.RcApplication;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.ui.BaseActivity;

import com.ysl.talk.R;

import java.io.File;
import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.DownloadExecutors;
import unnamed.PermissionUtil;
import unnamed.StorageHelper;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.ViewHelpers;
import androidx.collection.ArrayMap;

public final class ThemeBuyTask implements Runnable {
    public final ThemeBuyResultCallback outerRef;

    public ThemeBuyTask(final ThemeBuyResultCallback outerRef) {
        this.outerRef = outerRef;
    }

    @Override
    public final void run() {
        // A gid that parses to 0 or less selects the photo path below.
        int gid = StringUtils.parseIntOrZero(outerRef.parent.product.getGid());
        File photo = null;
        if(gid <= 0 && !StringUtils.isEmpty(outerRef.parent.product.getPhoto())){
            String filePath = PermissionUtil.download(outerRef.parent.product.getPhoto(), StorageHelper.getPhotosPath());
            // An empty path means the download failed. The error toast and progress dismissal are
            // posted through runOnUiThread, only while the dialog is still active, and no purchase
            // request is sent.
            if(StringUtils.isEmpty(filePath)){
                BaseActivity activity = (BaseActivity) outerRef.parent.dialog.getActivity();
                if(outerRef.parent.dialog.isActive()){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(outerRef.parent.dialog.isActive()){
                                ToastUtil.show(outerRef.parent.dialog.getContext(), R.string.ady);
                                activity.dismissProgressDialog();
                            }
                        }
                    });
                }
                return;
            }else {
                photo = new File(filePath);
            }
        }
        int themeType = 1;

        ArrayMap params = new ArrayMap();
        try {
            params.put("theme_type", String.valueOf(themeType));
        } catch (Exception e) {
        }
        ViewHelpers.sendJsonReport(params);

        int owner = outerRef.parent.dialog.ownerId;
        int rid = outerRef.parent.dialog.roomId;
        int day = outerRef.amount;

        HashMap<String, Object> args = ApiParams.buildActionParams("mall.buyCustomizeTheme");

        args.put("owner", owner);
        args.put("rid", rid);
        args.put("days", day);
        // A positive gid is sent as gid. Otherwise the downloaded file is sent as photo, which is
        // null when the product had no photo URL.
        if(gid > 0){
            args.put("gid", gid);
        }else{
            args.put("photo", photo);
        }

        HttpClient.postUrl(UrlConfig.indexUrl, args, 0, new ResponseParser<ApiResponse<Object>>(){
            @Override
            public void onSuccess(final ApiResponse<Object> response, int what,
                                  int messageCode, Object tag) {
                // The success message depends on the product again: a gid purchase or a product
                // without a photo gets R.string.hm through showMessage, and a photo purchase gets
                // R.string.zf.
                boolean buyGift = StringUtils.parseIntOrZero(outerRef.parent.product.getGid()) >0;
                int tipRes = R.string.zf;
                if(buyGift || StringUtils.isEmpty(outerRef.parent.product.getPhoto())){
                    tipRes = R.string.hm;
                    ToastUtil.showMessage(outerRef.parent.dialog.getActivity(), RcApplication.getStringRes(tipRes));
                }else{
                    ToastUtil.show(outerRef.parent.dialog.getContext(), tipRes);
                }

                BaseActivity activity = (BaseActivity) outerRef.parent.dialog.getActivity();
                if(activity!=null)activity.dismissProgressDialog();
                outerRef.parent.dialog.dismissAllowingStateLoss();
                // dismissAllowingStateLoss is followed by a direct call to the stored listener,
                // passing the dialog's Dialog object.
                DialogInterface.OnDismissListener listener = outerRef.parent.dialog.onDismissListener;
                if(listener != null){
                    listener.onDismiss(outerRef.parent.dialog.getDialog());
                }
                // Both callbacks delete a File tag on the io executor, using DeleteTempFileTask
                // here and DeleteFileTask on error.
                if(tag != null && tag instanceof File){
                    DownloadExecutors.getInstance().io().execute(new DeleteTempFileTask(tag));
                }
            }

            @Override
            public void onError(int what, int messageCode, Object tag, String error) {
                // The error toast is skipped when what equals 34567; the progress dialog is closed
                // either way.
                if(34567 != what){
                    ToastUtil.show(outerRef.parent.dialog.getContext(), R.string.ady);
                }
                BaseActivity activity = (BaseActivity) outerRef.parent.dialog.getActivity();
                if(activity!=null)activity.dismissProgressDialog();
                if(tag != null && tag instanceof File){
                    DownloadExecutors.getInstance().io().execute(new DeleteFileTask(tag));
                }
            }
        }, photo, false);

    }
}
