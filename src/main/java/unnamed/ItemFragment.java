/*
 * Fragment that shows one image in a zoomable PhotoView, loading it with a 300 ms fade from the
 * Item's uri or, when that is null, from its path. Views are looked up in onActivityCreated after
 * onCreateView has inflated the layout. Taps are forwarded to the host activity when it is a click
 * listener, the scale type is reset on resume, and the drawable is cleared on destroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.ysl.talk.R;

import app.common.ReadTracker;

import uk.co.senab.photoview.PhotoView;

public class ItemFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public PhotoView photoView;
    public Item source;
    public ImageOptions options;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflates without attaching to the container; the returned view is added by the fragment
        // framework.
        return inflater.inflate(com.ysl.talk.R.layout.dt, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);

        // getView is the layout returned from onCreateView, so these lookups need that to have run
        // first.
        ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);
        photoView = (PhotoView) getView().findViewById(com.ysl.talk.R.id.qa);

        ImageOptions.Builder builder = new ImageOptions.Builder();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.fadeDuration = 300;
        options = builder.build();

        // With no source set, nothing is loaded; a non-null uri takes precedence over path.
        if (source != null) {
            if (source.uri != null) {
                ImageLoader.getInstance().loadIntoWithOptions(source.uri, photoView, options);
            } else {
                ImageLoader.getInstance().loadIntoWithOptions(source.path, photoView, options);
            }
        }
        // The tap listener is installed only when the host activity implements
        // View.OnClickListener, and the tapped view is passed to its onClick.
        if (getActivity() instanceof View.OnClickListener) {
            photoView.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
                @Override
                public final void onViewTap(View imageView, float x, float y) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((View.OnClickListener) getActivity()).onClick(imageView);
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // photoView stays null if onActivityCreated never ran, hence the check here and in
        // onResume; clearing the drawable drops the view's reference to the loaded image.
        if (photoView != null) {
            photoView.setImageDrawable(null);
        }
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        if (photoView != null) {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
