/*
 * Shows a full-screen pager of photos passed in as a serialized MediaFileEntity list, with one
 * PhotoViewerFragment built from each photo's filePath. onCreate builds the fragments, attaches
 * them through BasePagerAdapter to the SafeTouchLayout pager, jumps to photo_position and sets an
 * "n/total" toolbar title, which onPageSelected keeps up to date. onClick toggles the low-profile
 * system UI flag together with the toolbar and bottom bar, and the system UI listener separately
 * syncs the toolbar through setToolbarVisible.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import unnamed.MediaFileEntity;
import unnamed.PhotoViewerFragment;
import unnamed.BasePagerAdapter;
import unnamed.ToolbarHelper;
import app.widget4.SafeTouchLayout;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public BasePagerAdapter adapter;
    public SafeTouchLayout pager;
    /**
     * Set once in onCreate; null means the extra was missing or could not be cast, and the
     * activity then finishes.
     */
    public ArrayList<MediaFileEntity> photos;
    /**
     * Bottom strip that is shown and hidden together with the toolbar.
     */
    public View bottomBar;

    /**
     * The low-profile bit in the pager's system UI flags holds the shown/hidden state: when it is
     * set the bars are hidden, so a tap clears it and shows them, and otherwise the tap sets it
     * and hides them. INVISIBLE keeps the bars' space in the layout, so the pager does not resize.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 点击时显示或隐藏ActionBar
        if ((pager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE)
            != 0) {
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getToolbar().setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getToolbar().setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp);
        // The extra is cast without a type check; a failure is caught and logged, leaving photos
        // null for the check below.
        try {
            photos = (ArrayList<MediaFileEntity>) getIntent().getSerializableExtra("photo_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning right after finish skips all view setup, so no later line reads a null list.
        if (photos == null) {
            finish();
            return;
        }
        ArrayList<Fragment> fs = new ArrayList<>();
        for(int i=0;i<photos.size();i++){
            String imageData = photos.get(i).filePath;
            int mode = PhotoViewerFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Fragment fragment = new PhotoViewerFragment();
            Bundle args = new Bundle();
            // Each fragment receives only its photo's filePath, under extra_image_data.
            args.putString("extra_image_data", imageData);
            fragment.setArguments(args);
            fs.add(fragment);
        }
        LinearLayout cancelBtn = (LinearLayout) findViewById(R.id.aln);
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fs);
        pager = (SafeTouchLayout) findViewById(R.id.a8n);
        pager.setAdapter(adapter);
        SafeTouchLayout safeTouchLayout = pager;
        // The page gap is truncated to whole pixels by the int cast, e.g. 10.7 becomes 10.
        int dimensionPixelOffset = (int) getResources().getDimension(R.dimen.fl);
        safeTouchLayout.setPageMargin(dimensionPixelOffset);
        // Keeps one page on each side of the current page alive.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(this);
        bottomBar = findViewById(R.id.b8r);
        // Passes every system UI change into toolbar visibility through setToolbarVisible,
        // including changes that did not come from onClick.
        pager.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                                                        @Override
                                                        public final void onSystemUiVisibilityChange(int i) {
                                                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                            if ((i & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
                                                                PhotoViewActivity.this.setToolbarVisible(false);
                                                            } else {
                                                                PhotoViewActivity.this.setToolbarVisible(true);
                                                            }
                                                        }
                                                    }
        );
        // Starts with the UI fully visible, so the first tap hides the bars.
        pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Example: position 2 with 5 photos gives the title 3/5; a single photo gets an empty
        // title.
        int position = getIntent().getIntExtra("photo_position", 0);
        pager.setCurrentItem(position);
        if (photos.size() > 1) {
            ToolbarHelper.initWithTitle(getToolbar(), this, (position + 1) + "/" + photos.size(), clickListener);
        } else {
            ToolbarHelper.initWithTitle(getToolbar(), this, "", clickListener);
        }
        ToolbarHelper.styleToolbar(getToolbar());
        ToolbarHelper.applyTheme(this);
    }
    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }
    @Override
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Rebuilds the title as a 1-based index over photos.size(), e.g. page 0 of 4 shows 1/4, and
     * reapplies the toolbar style and theme on every page change.
     */
    @Override
    public final void onPageSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToolbarHelper.initWithTitle(getToolbar(), this, (i + 1) + "/" + photos.size(), clickListener);
        ToolbarHelper.styleToolbar(getToolbar());
        ToolbarHelper.applyTheme(this);
    }
}
