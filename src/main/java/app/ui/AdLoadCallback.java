/*
 * Parses a banner-list response and, while the main activity is active, passes the outcome for the
 * current user to background work. parse() runs the inherited parsing first. It then either
 * preloads the first banner's image and hands that banner to a FileObjectWriter posted through
 * BackgroundRunner, or hands null to one when there is nothing to show. onResponse and onError
 * only rewrite the shared ReadTracker counter.
 */
package app.ui;

import java.io.File;
import java.util.List;

import app.core.ResponseParser;

import org.json.JSONException;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ImageLoader;
import unnamed.BackgroundRunner;
import unnamed.BannerInfo;
import unnamed.ApiResponse;
import unnamed.FileObjectWriter;
import okhttp3.Response;
import unnamed.StorageHelper;

class AdLoadCallback extends ResponseParser<ApiResponse<List<BannerInfo>>> {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<List<BannerInfo>> obj, int i, int i2, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse apiResponse = (ApiResponse) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onError(int i, int i2, Object obj, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final ApiResponse<List<BannerInfo>> parse(Response httpResponse) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The parsed result is returned unchanged in every branch, including null and when the
        // activity is inactive, so the caller gets the same value whatever is posted.
        ApiResponse<List<BannerInfo>> apiResponse = (ApiResponse) super.parse(httpResponse);
        if (this.activity.isActive()) {
            // A null response, a failed one, null data or an empty list all count as no banner;
            // null then goes to the writer for the same per-user path.
            if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.getData() == null || apiResponse.getData().isEmpty()) {
                // The path joins the root, "/ad" and the uid with no separator, so a root of R and
                // uid 7 give R/ad7.
                File adFolder = new File(StorageHelper.getRootDir() + "/ad" + RcApplication.getInstance().getUid());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.post(new FileObjectWriter(adFolder, null));
            } else {
                // Only the first banner is used: its image is preloaded with no callback and it is
                // handed to the writer, while later entries are ignored.
                BannerInfo adItem = apiResponse.getData().get(0);
                ImageLoader.getInstance().loadWithCallback(adItem.imageUrl, null);
                File adFolder2 = new File(StorageHelper.getRootDir() + "/ad" + RcApplication.getInstance().getUid());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.post(new FileObjectWriter(adFolder2, adItem));
            }
        }
        return apiResponse;
    }
}
