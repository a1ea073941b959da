/*
 * Keeps a photo viewer in step with its ViewPager2. It tracks whether the user is dragging and
 * updates the page counter and download button when a page is selected. It opens the photo owner's
 * profile on a drag with no page offset while the last page is selected or the pager holds one
 * child. isNowPlaying and unPlay are set in the other two callbacks and read in onPageScrolled.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.visitor.UserProfileActivity;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import app.ui.PhotoViewerActivity;

import java.util.ArrayList;

public final class ViewerPageListener extends ViewPager2.OnPageChangeCallback {
    public final PhotoViewerActivity viewer;

    public ViewerPageListener(PhotoViewerActivity activity) {
        this.viewer = activity;
    }


    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // State 1 is ViewPager2.SCROLL_STATE_DRAGGING; settling and idle both clear the flag.
        boolean dragging = state == 1;
        int flag = PhotoViewerActivity.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewer.isNowPlaying = dragging;
    }


    @Override
    public final void onPageScrolled(int position, float offsetPixels, int positionPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int flag = PhotoViewerActivity.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean loaded = viewer.unPlay;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Log.v("AAA", loaded + "   " + viewer.isNowPlaying + "   " + positionPixels);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unless the last page is selected, the check goes on only when the pager holds exactly
        // one child view.
        if (!viewer.unPlay) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (viewer.vp2_pic.getChildCount() != 1) {
                return;
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A zero third argument means the page has not moved. resumed2 is cleared before the
        // profile starts, so later scroll events in the same drag do not open it again.
        if (viewer.isNowPlaying && positionPixels == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (viewer.resumed2) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewer.resumed2 = false;
                UserProfileActivity.startProfile(viewer, PhotoViewerActivity.getPhotoInfo(viewer).getUid());
                ReportManager.noop();
            }
        }
    }


    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int flag = PhotoViewerActivity.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        final PhotoViewerActivity viewer1 = this.viewer;
        viewer1.startIndex = position;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView textView = viewer1.group_pic_amount;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = viewer1.startIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList pageUrls = viewer1.mPic_urls;
        // Position is zero-based, so position 2 with five URLs shows "3/5".
        textView.setText((index + 1) + "/" + pageUrls.size());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewer1.updateDownloadButton(position);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        boolean isLast = position == pageUrls.size() - 1;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Marks the last page, for example position 4 of five URLs, for onPageScrolled.
        viewer1.unPlay = isLast;
    }

}
