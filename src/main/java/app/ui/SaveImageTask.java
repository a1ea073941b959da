/*
 * Saves one viewed photo page as a watermarked JPEG in the public Pictures directory, then reports
 * back on the UI thread through runOnUiThread. The watermark text is a formatted string holding
 * the photo's display id. After a successful write, the file is handed to MediaScannerConnection
 * so the media store indexes it. The UI step changes the download button and shows a toast only if
 * the pager still shows this page. It always dismisses the CacheManager state.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CacheManager;
import unnamed.ImageUtil;
import unnamed.ToastUtil;
import unnamed.ScanCompletedListener;

public final class SaveImageTask implements Runnable {
    public final PhotoViewerActivity.PageInfo outer;
    public final Bitmap bitmap;

    public SaveImageTask(PhotoViewerActivity.PageInfo outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        boolean success;
        Bitmap bitmap = this.bitmap;
        PhotoViewerActivity.PageInfo pageInfo = outer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // success stays false unless saveBitmap returns true. An exception before that point
        // therefore reports failure.
        success = false;
        StringBuilder builder = new StringBuilder();
        try {
            // Watermark sizes scale with the bitmap width, and the casts truncate. For example,
            // width 1080 gives topMargin 10 (from 10.98), fontSize 14 (from 14.004) and textMargin
            // 12 (from 12.02).
            int topMargin = (int) ((float) (bitmap.getWidth()) * 0.010167F);
            int fontSize = (int) ((float) (bitmap.getWidth()) * 0.012967F);
            int textMargin = (int) ((float) (bitmap.getWidth()) * 0.011134F);
            Bitmap background = bitmap;
            pageInfo.viewer.getActivity();
            Bitmap markedImage = ImageUtil.addWatermark(pageInfo.viewer, background,
                                  StringUtils.format(
                                          RcApplication.getStringRes(R.string.amh),
                                          PhotoViewerActivity.getPhotoInfo(pageInfo.viewer).getDisplayId()),
                                          topMargin,
                                          pageInfo.viewer.getResources().getColor(R.color.i1),
                                          fontSize,
                                          textMargin);

            // photoIndex and pageIndex are appended as text, not added. Values 3 and 12 give the
            // file name 312.jpg.
            builder.append(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + "/" + pageInfo.photoIndex + pageInfo.pageIndex + ".jpg");
            String filePath = builder.toString();
            success = PhotoViewerActivity.saveBitmap(filePath, markedImage);
            if (success) {
                String path = builder.toString();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The media scanner is asked to index the file only after a successful write. It
                // uses the application context and the image/jpeg type.
                MediaScannerConnection.scanFile(
                        RcApplication.getInstance(),
                        new String[]{path},
                        new String[]{"image/jpeg"},
                        new ScanCompletedListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The anonymous Runnable needs a final copy, because success is reassigned above.
        final boolean finalSuccess = success;
        pageInfo.viewer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int marker = PhotoViewerActivity.marker;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // If the user has swiped to another page, the button and toast are left alone for
                // this page.
                if (outer.viewer.pager.getCurrentItem() == outer.pageIndex) {
                    if (finalSuccess) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The button is hidden after a successful save and shown again on failure,
                        // so the save can be retried.
                        outer.viewer.downloadButton.setVisibility(View.INVISIBLE);
                        ToastUtil.show(outer.viewer, RcApplication.getStringRes(R.string.a3g));
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        outer.viewer.downloadButton.setVisibility(View.VISIBLE);
                        ToastUtil.show(outer.viewer, RcApplication.getStringRes(R.string.a3f));
                    }
                }

                // This runs on every outcome and on every page, so the loading state always ends.
                CacheManager.dismiss();
            }
        });
    }
}
