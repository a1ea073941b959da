/*
 * Shows a list of Items in a swipeable pager with a "current/total" toolbar title. The list
 * arrives through the static pendingPhotos, which onCreate takes and clears. The caller must
 * therefore fill it before starting the activity, and each list opens one viewer; with no list the
 * activity finishes at once. onClick switches the pager between low-profile and visible system UI,
 * a visibility listener keeps the toolbar in step when those flags change, and onPageSelected
 * rewrites the title as pages change.
 */
package app.tools;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.ui.BaseActivity;

import unnamed.ToolbarHelper;
import unnamed.Item;
import unnamed.ItemPagerAdapter;

import app.widget4.SafeTouchLayout;

public class PhotoViewerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public ItemPagerAdapter pagerAdapter;

    public View bottomBar;
    public ArrayList<Item> photos;
    public SafeTouchLayout viewPager;

    /**
     * Static hand-off slot: onCreate reads it once and sets it to null, so a later launch does not
     * reuse the same list.
     */
    static public ArrayList<Item> pendingPhotos;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The current low-profile flag decides the direction: when it is set the toolbar and
        // bottom bar are shown again, otherwise they are hidden; INVISIBLE keeps their space in
        // the layout.
        if ((viewPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getToolbar().setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getToolbar().setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cq);
        try {
            photos = pendingPhotos;
            pendingPhotos = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when pendingPhotos was never filled or was already taken, for example after the
        // activity is recreated; the activity then closes.
        if (photos == null) {
            finish();
        } else {
            LinearLayout layout = (LinearLayout) findViewById(R.id.aln);
            pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), photos);
            viewPager = (SafeTouchLayout) findViewById(R.id.a8n);
            viewPager.setAdapter(pagerAdapter);
            // apply the page margin and re-layout the pager
            {
                SafeTouchLayout pager = viewPager;
                int pageMargin = (int) getResources().getDimension(R.dimen.fl);
                pager.setPageMargin(pageMargin);
            }
            // Keeps two pages on each side of the current one loaded.
            viewPager.setOffscreenPageLimit(2);
            this.viewPager.addOnPageChangeListener(this);
            bottomBar = findViewById(R.id.b8r);

            // Fires for any change of system UI flags, including changes the system makes, so
            // toolbar visibility follows the flag and not only this activity's taps.
            viewPager.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    PhotoViewerActivity activity = PhotoViewerActivity.this;
                    if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
                        activity.setToolbarVisible(false);
                    } else {
                        activity.setToolbarVisible(true);
                    }
                }
            });
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Without the extra, the pager stays on page 0 and the toolbar is not set up here;
            // with position 2 and 5 photos the title is "3/5".
            int position = getIntent().getIntExtra("photo_position", -1);
            if(position != -1) {
                viewPager.setCurrentItem(position, false);
                String title = (position + 1) + "/" + photos.size();
                ToolbarHelper.setup(getToolbar(), this, title,
                        clickListener);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = getToolbar();
        String title = (position+1)+"/"+photos.size();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The title view is looked up on each page change, and a toolbar without it is left
        // unchanged.
        TextView textView = (TextView)view.findViewById(R.id.po);
        if (textView != null) {
            textView.setText(title);
        }
    }
}
