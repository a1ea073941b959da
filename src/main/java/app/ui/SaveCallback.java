/*
 * Receives the result of loading one photo for PhotoViewerActivity2 and saves it. On success, a
 * background executor watermarks the bitmap with the photo title and writes it as a JPEG to the
 * public Pictures folder. The gallery is refreshed when the write succeeds, and the outcome goes
 * to SaveResultTask on the UI thread. On failure, the save button is shown again for the current
 * page and an error toast appears.
 */
package app.ui;

import unnamed.CacheManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.BaseCallback;
import unnamed.DownloadExecutors;
import unnamed.LocaleUtils;
import unnamed.ToastUtils;
import unnamed.WatermarkUtils;

// 回调类：图片加载完成后添加水印并保存到本地
public final class SaveCallback extends BaseCallback {
    public final PhotoViewerActivity2 activity;
    /**
     * photoId and position together make up the saved file's name.
     */
    public final int photoId;

    public final int position;

    public SaveCallback(PhotoViewerActivity2 photoViewerActivity2, int i, int i2) {
        super();
        activity = photoViewerActivity2;
        photoId = i;
        position = i2;

    }

    @Override
    public void onFinish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    // 保存图片到本地存储
    public void saveBitmap(Bitmap bitmap) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The loading indicator goes away as soon as the bitmap arrives, before the slower save
        // work starts.
        CacheManager.hideLoading();
        // 在线程池中异步执行保存操作
        DownloadExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                boolean saved = false;
                try {
                    // 计算水印参数
                    StringBuilder stringBuilder = new StringBuilder();
                    // Watermark sizes scale with the bitmap width; for a 1080-pixel-wide image,
                    // padding is 10, text size 14 and text height 12 after truncation to int.
                    int padding = (int) (0.010167f * bitmap.getWidth());
                    int textSize = (int) (0.012967f * bitmap.getWidth());
                    int textHeight = (int) (0.011134f * bitmap.getWidth());
                    // 添加右上角水印
//        带右上角水印的 Bitmap
                    Bitmap bit = WatermarkUtils.drawWatermark(activity.getActivity(), bitmap, LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.ab_), PhotoViewerActivity2.getPhoto(activity).getTitle()), padding, activity.getResources().getColor(R.color.in), textSize, textHeight);

                    // The name joins photoId and position as text, so photoId 12 and position 3
                    // give 123.jpg.
                    stringBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + photoId + position + ".jpg");
                    saved = activity.saveBitmap(bit, stringBuilder.toString());
                    // 保存成功后刷新媒体库
                    if (saved)
                        activity.refreshGallery(stringBuilder.toString());
                } catch (Exception e) {
                    // Any failure in drawing or writing leaves saved false, and that result is
                    // still passed to the UI thread below.
                    e.printStackTrace();
                }
                // 在 UI 线程处理保存结果
                activity.runOnUiThread(new SaveResultTask(this, saved));
            }
        });
    }

    @Override
    public void onSuccess(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        this.saveBitmap((Bitmap) obj);

    }

    @Override
    public void onFailure() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        CacheManager.hideLoading();
        // The save button is restored only if the pager still shows the page this callback was
        // made for.
        if (PhotoViewerActivity2.getPager(activity).getCurrentItem() == position) {
            PhotoViewerActivity2.getSaveButton(activity).setVisibility(View.VISIBLE);
        }
        ToastUtils.showToast(activity, AppRuntime.getStringById(R.string.x4));

    }
}
