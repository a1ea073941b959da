/*
 * Shows one image from the fragment arguments in a zoomable PhotoView. The layout is inflated in
 * onCreateView and the PhotoView is looked up in onActivityCreated. The image loads when the
 * fragment becomes visible, and only inside the two photo viewer activities; taps go to the
 * activity when it is a click listener. isVisibleToUser, set on each visibility change, gates the
 * scale reset in onResume, and the drawable is cleared on destroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.ui.PhotoViewActivity;
import app.ui.PhotoViewerActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewerFragment extends BaseFragment3 {
    public PhotoView photoView;
    public static final int DEFAULT_INDEX = 0;
    public String imageUrl;
    public boolean isVisibleToUser;
    public ImageOptions imageOptions;

    @Override
    public void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        isVisibleToUser = visible;
        if (visible) {
            // The URL is reread from the extra_image_data argument on every visible change and is
            // null when there are no arguments.
            imageUrl = getArguments() != null ? getArguments().getString("extra_image_data") : null;
            // Loading happens only when hosted by PhotoViewActivity or PhotoViewerActivity; in any
            // other activity the view stays empty.
            if (PhotoViewActivity.class.isInstance(getActivity()) || PhotoViewerActivity.class.isInstance(getActivity())) {
                imageOptions = new ImageOptions.Builder().build();
                ImageLoader.getInstance().loadIntoWithOptions(imageUrl, photoView, imageOptions);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(bundle);
        final ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.dl);
        photoView = (PhotoView) getView().findViewById(R.id.qa);
        // Taps are forwarded only when the host activity implements View.OnClickListener; the
        // activity gets the tapped view, and the x and y are dropped.
        if (View.OnClickListener.class.isInstance(getActivity())) {
            PhotoView view = this.photoView;
            uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener tapListener = new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View imageView, float x, float y) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((View.OnClickListener) PhotoViewerFragment.this.getActivity()).onClick(imageView);
                }
            };
            view.setOnViewTapListener(tapListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.hp, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        if (photoView != null) {
            // Clears the image so the view no longer holds the loaded drawable once the fragment
            // is destroyed.
            photoView.setImageDrawable(null);
        }
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Nothing is reset when the fragment is not visible or when onResume runs before the
        // PhotoView has been looked up.
        if (!isVisibleToUser || photoView == null) {
            return;
        }
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
