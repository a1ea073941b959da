/*
 * start() puts the PickerConfig into the intent, and onCreate reads it back. From there the
 * activity either goes straight to the camera or builds a three-column grid over paths. The grid's
 * adapter reads paths and picked directly, and taps change picked. Every way out with a selection
 * goes through finishWith, which crops when asked and sets the result; a camera result comes back
 * through onActivityResult and also ends in finishWith.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.PickerConfig;

/**
 * Lists the images in MediaStore (or opens the camera when the config asks for a photo) and returns the picked
 * file paths under "select_result"; with crop set, each pick is cut to the config's aspect ratio first.
 */
public class MediaSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    public static int launchMode;
    private static final int REQUEST_CAPTURE = 1;

    private PickerConfig config;
    /**
     * These are the grid rows in display order. When showCamera is set, a null entry at index 0
     * stands for the camera cell.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths picked in multi mode, seeded from config.selectedPaths; ImageAdapter dims these.
     */
    private final ArrayList<String> picked = new ArrayList<>();
    private BaseAdapter adapter;

    public static void start(Activity activity, int requestCode, PickerConfig config) {
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        intent.putExtra("key_config", config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing config falls back to a default PickerConfig, so later code never reads a null
        // config.
        config = (PickerConfig) getIntent().getSerializableExtra("key_config");
        if (config == null) {
            config = new PickerConfig();
        }
        // In photo mode no grid is built, and the activity only waits for the camera result.
        if (config.takePhoto) {
            openCamera();
            return;
        }
        if (config.selectedPaths != null) {
            picked.addAll(config.selectedPaths);
        }
        if (config.showCamera) {
            // This is added before loadImages, so the camera cell is always position 0.
            paths.add(null);
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the grid fill the space left above the done button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (!isSingle()) {
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            // Returns the current picks; with nothing picked, finishWith reports RESULT_CANCELED.
            done.setOnClickListener(v -> finishWith(picked));
            root.addView(done);
        }
        setContentView(root);
    }

    private boolean isSingle() {
        // A maxCount of 1 or less counts as single even when singleMode is false.
        return config.singleMode || config.maxCount <= 1;
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose file no longer exists on disk are skipped.
            if (path != null && new File(path).exists()) {
                paths.add(path);
            }
        }
        cursor.close();
    }

    private void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("android.intent.extras.CAMERA_FACING", config.cameraFacing);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        if (path == null) {
            openCamera();
            return;
        }
        if (isSingle()) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        // Tapping a picked image unpicks it. A new pick past maxCount is ignored: with maxCount 3
        // and three picked, a fourth tap does nothing.
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() < config.maxCount) {
            picked.add(path);
        }
        // Redraws the grid so the dimming follows the picks.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Only the Bitmap in the "data" extra is read; no output file is given to the camera.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String path = photo == null ? null : save(photo, "photo_" + System.currentTimeMillis() + ".jpg");
        // On cancel or a failed save, photo mode closes the activity, while the grid stays open
        // for another try.
        if (path == null) {
            if (config.takePhoto) {
                finish();
            }
            return;
        }
        ArrayList<String> one = new ArrayList<>();
        one.add(path);
        finishWith(one);
    }

    private void finishWith(ArrayList<String> result) {
        ArrayList<String> out = new ArrayList<>();
        for (String path : result) {
            // Cropping applies only when crop is set and the ratio is positive. A file that fails
            // to decode or save is dropped rather than returned uncropped.
            String cropped = config.crop && config.aspectRatio > 0f ? crop(path) : path;
            if (cropped != null) {
                out.add(cropped);
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", out);
        // An empty list, for example when every crop failed, is reported as RESULT_CANCELED, with
        // the intent still attached.
        setResult(out.isEmpty() ? RESULT_CANCELED : RESULT_OK, intent);
        finish();
    }

    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        // Full width is tried first. For example, a 1000x800 image at ratio 1.0 gives height 1000,
        // which is too tall, so the cut is 800x800 centred at x 100, y 0.
        int height = Math.round(width / config.aspectRatio);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = Math.round(height * config.aspectRatio);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
        // The output is named after the source file without its extension, so cropping the same
        // file again overwrites the earlier crop.
        return save(cut, "crop_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
    }

    private String save(Bitmap bitmap, String name) {
        // Writes JPEG at quality 90 into the cache directory and returns null on any failure,
        // which callers treat as a failed pick.
        File file = new File(getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Each cell is a third of the screen width tall, matching the three columns.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = paths.get(position);
            if (path == null) {
                // Clears any Glide load left on a recycled view so that no photo lands in the
                // camera cell.
                Glide.with(image).clear(image);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                image.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                Glide.with(image).load(new File(path)).centerCrop().into(image);
            }
            // Picked images are drawn half transparent.
            image.setAlpha(picked.contains(path) ? 0.5f : 1f);
            return image;
        }
    }
}
