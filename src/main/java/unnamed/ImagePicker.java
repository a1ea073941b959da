/*
 * Opens an image picker for the camera or the gallery and delivers the chosen images either as
 * EventBus events or through a SelectCallback. The static fields carry state between calls.
 * showSourceDialog and the *WithRatio methods fill pendingArgs and requestCode, and openCamera and
 * openAlbum read them to build a PickerConfig for MediaSelectActivity. Both open methods check
 * runtime permissions first and otherwise request them; the matching result handlers then either
 * show an explanation dialog or call the open method again. onActivityResult and compressImage
 * copy each picked image downsampled and rotated by its EXIF orientation. They decode through a
 * MediaStore Uri when SdkVersionCheck.isAtLeastQ() holds and the path lies outside the app's
 * package directory, and through the file path otherwise.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.bottle.StringUtils;

import picker.MediaSelectActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.ysl.talk.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ImagePicker {
    /**
     * Copied into the resultCode of every event that onActivityResult posts. The background copy
     * loop sets it back to 0 when it finishes, while the early failure path leaves it unchanged.
     */
    public static int resultCode = 0;
    /**
     * Holds the source dialog last shown by showSourceDialog; each call replaces it.
     */
    public static TipDialog dialog;
    /**
     * Arguments for the next openCamera or openAlbum call, under the keys "ratio", "cameraFacing",
     * "count" and "selected". Null means every default applies. Each setter replaces the Bundle
     * instead of merging into it, and nothing here clears it after use.
     */
    public static Bundle pendingArgs = null;
    /**
     * Request code passed to MediaSelectActivity and stored in each PickerConfig; set by the
     * *WithRatio methods.
     */
    public static int requestCode = 0;

    /**
     * Opens the picker in photo-taking mode. Without CAMERA permission it only requests it with
     * code 101 and returns, so the permission result must reach onCameraPermissionResult for the
     * camera to open.
     */
    public static void openCamera(Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    101);
            return;
        }

        // Defaults used when pendingArgs is null: a ratio of 0 means no cropping, and facing 0 is
        // passed through unchanged.
        float ratio = 0.0f;
        int cameraFacing = 0;
        if (pendingArgs != null) {
            ratio = pendingArgs.getFloat("ratio", 0.0f);
            cameraFacing = pendingArgs.getInt("cameraFacing", 0);
        }

        // A zero ratio selects the uncropped path. Any other value, e.g. 1.0f, takes the else
        // branch and becomes the crop aspect ratio.
        if (ratio == 0.0f) {
            PickerConfig options = new PickerConfig();
            options.crop = false;
            options.takePhoto = true;
            options.cameraFacing = cameraFacing;
            options.requestCode = requestCode;

            if (options.takePhoto) {
                options.showCamera = true;
            }

            // crop was just set to false, so this branch always goes to MediaSelectActivity.start.
            if (options.crop) {
                int launchMode = MediaSelectActivity.launchMode;
                Intent intent = new Intent(activity, MediaSelectActivity.class);
                intent.putExtra("key_config", options);
                activity.startActivityForResult(intent, requestCode);
            } else {
                MediaSelectActivity.start(activity, requestCode,
                        options);
            }

        } else {
            PickerConfig options = new PickerConfig();
            options.crop = true;
            options.aspectRatio = ratio;
            options.takePhoto = true;
            options.cameraFacing = cameraFacing;
            options.requestCode = requestCode;

            if (options.takePhoto) {
                options.showCamera = true;
            }

            // crop is true here, so the picker is always launched directly with the config in the
            // "key_config" extra and the current requestCode.
            if (options.crop) {
                int launchMode = MediaSelectActivity.launchMode;
                Intent intent = new Intent(activity, MediaSelectActivity.class);
                intent.putExtra("key_config", options);
                activity.startActivityForResult(intent, requestCode);
            } else {
                MediaSelectActivity.start(activity, requestCode,
                        options);
            }
        }
    }

    /**
     * Handles the outcome of the camera permission request. Only grantResults[0] is checked, and
     * an empty array counts as denied.
     */
    public static void onCameraPermissionResult(int[] grantResults, final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // On denial a dialog is shown. Its positive button hands the activity to
            // ActivityActionListener with argument 1, and its negative button goes to
            // CancelableResultHandler.
            TipDialog dialog = new TipDialog(activity);
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setMessage(StringUtils.formatSafe(
                    RcApplication.getStringRes(R.string.a8x),
                    RcApplication.getStringRes(R.string.fl),
                    RcApplication.getStringRes(R.string.fl)));
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new CancelableResultHandler());
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.tk), new ActivityActionListener(activity, 1));
            dialog.show();
            return;
        }
        // On grant the camera is opened again, reusing the pendingArgs and requestCode that were
        // set before the permission prompt.
        openCamera(activity);
    }

    /**
     * Processes the picker's result. requestCodeParam is the code the caller expects and
     * receivedRequestCode the one delivered; the work runs only when they are equal. Results are
     * posted as event 108 carrying the request code and, per image, the copied File or null.
     */
    public static void onActivityResult(final int requestCodeParam, int receivedRequestCode, int resultCode, final Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // A cancelled or data-less result posts a single event with null data right away and
        // returns without resetting the static resultCode.
        if (resultCode != Activity.RESULT_OK || data == null) {
            EventBus.Event event = new EventBus.Event(108);
            event.requestCode = requestCodeParam;
            // ImagePicker.resultCode is the static field, not the resultCode parameter that
            // shadows it in this method.
            event.resultCode = ImagePicker.resultCode;
            event.data = null;
            EventBus.getInstance().post(event);
            return;
        }
        final int currentRequestCode = requestCodeParam;
        // A mismatched request code posts nothing at all.
        if (receivedRequestCode == currentRequestCode) { // 检查请求码是否匹配

            final ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
            // Decoding and saving run on the DownloadExecutors pool, so events arrive from a
            // background thread. Events follow the order of the selected paths, and after the loop
            // the static resultCode is reset to 0.
            DownloadExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (selectedPaths != null) {
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String path = selectedPaths.get(i);

                            File srcFile = new File(path);

                            // The copy keeps the source file name inside
                            // StorageHelper.getPhotosPath(), so an existing file of that name is
                            // deleted first. Two picks with the same name overwrite each other.
                            File destFile = new File(StorageHelper.getPhotosPath(), srcFile.getName());
                            if (destFile.exists()) {
                                destFile.delete();
                            }

                            // The MediaStore route is taken only when isAtLeastQ() holds and the
                            // absolute path does not contain the package name. A path containing
                            // the package name is always decoded directly from the file.
                            if (SdkVersionCheck.isAtLeastQ()
                                    && !srcFile.getAbsolutePath().contains(RcApplication.getInstance().getPackageName())) {
                                // Use the MediaStore Uri when the file is outside the app's own directory
                                Uri srcUri = getMediaUri(srcFile.getAbsolutePath());
                                // When no Uri can be found or created, this path posts no event,
                                // so listeners can receive fewer events than there are selected
                                // paths.
                                if (srcUri != null) {
                                    Bitmap bitmap = decodeUri(srcUri);
                                    boolean saved = BitmapUtils.saveBitmapToFile(bitmap, destFile);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    EventBus.Event event = new EventBus.Event(108);
                                    event.requestCode = currentRequestCode;
                                    event.resultCode = ImagePicker.resultCode;
                                    // data is the destination File only when saving succeeded,
                                    // otherwise null.
                                    event.data = saved ? destFile : null;
                                    EventBus.getInstance().post(event);
                                }
                            } else {
                                // Otherwise decode from the file path
                                if (srcFile.exists()) {
                                    Bitmap bitmap = decodeFile(srcFile.getAbsolutePath());
                                    boolean saved = BitmapUtils.saveBitmapToFile(bitmap, destFile);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    EventBus.Event event = new EventBus.Event(108);
                                    event.requestCode = currentRequestCode;
                                    event.resultCode = ImagePicker.resultCode;
                                    event.data = saved ? destFile : null;
                                    EventBus.getInstance().post(event);
                                } else {
                                    // If file doesn't exist, post null
                                    EventBus.Event event = new EventBus.Event(108);
                                    event.requestCode = currentRequestCode;
                                    event.resultCode = ImagePicker.resultCode;
                                    event.data = null;
                                    EventBus.getInstance().post(event);
                                }
                            }
                        }
                    } else {
                        // If selectedPaths is null, post null
                        EventBus.Event event = new EventBus.Event(108);
                        event.requestCode = currentRequestCode;
                        event.resultCode = ImagePicker.resultCode;
                        event.data = null;
                        EventBus.getInstance().post(event);
                    }
                    // 重置 resultCode
                    ImagePicker.resultCode = 0;
                }
            });
        }
    }

    /**
     * Opens the album with the given crop ratio and request code. pendingArgs is replaced by a
     * Bundle holding only the ratio, so any cameraFacing, count or selection from an earlier
     * showSourceDialog is dropped.
     */
    public static void openAlbumWithRatio(float ratio, int requestCodeParam, Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImagePicker.requestCode = requestCodeParam;
        pendingArgs = new Bundle();
        pendingArgs.putFloat("ratio", ratio);

        openAlbum(activity);
    }

    /**
     * Camera counterpart of openAlbumWithRatio: it stores the request code, ratio and facing, then
     * opens the camera with them.
     */
    public static void openCameraWithRatio(Activity activity, int cameraFacing, float ratio, int requestCodeParam) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImagePicker.requestCode = requestCodeParam;
        pendingArgs = new Bundle();
        pendingArgs.putFloat("ratio", ratio);
        pendingArgs.putInt("cameraFacing", cameraFacing);

        openCamera(activity);
    }

    /**
     * Opens the gallery picker. A null activity is ignored. Without the needed read permission it
     * shows the requestStoragePermission dialog and returns, so the open is retried from
     * onStoragePermissionResult.
     */
    public static void openAlbum(Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (activity == null) {
            return;
        }

        // From TIRAMISU on only READ_MEDIA_IMAGES is checked. Below it, both
        // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要特定的读图片权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(activity);
                return;
            }
        } else {
            // 旧版本 Android 需要读写存储权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(activity);
                return;
            }
        }

        float ratio = 0.0f;
        int count = 1; // 默认选择数量为1
        int cameraFacing = 0;
        ArrayList<String> selectedPaths = new ArrayList<>(); // 用于预选已选图片路径的列表

        if (pendingArgs != null) {
            // 从 pendingArgs 中提取参数
            ratio = pendingArgs.getFloat("ratio", 0.0f); // 使用 0 作为默认值
            cameraFacing = pendingArgs.getInt("cameraFacing", 0);
            // Bundle.getInt returns 0 for a missing key. After openAlbumWithRatio, which stores no
            // count, count therefore becomes 0, giving maxCount 0 and singleMode true.
            // getStringArrayList likewise returns null for a missing or null "selected", which
            // replaces the empty default list.
            count = pendingArgs.getInt("count");
            selectedPaths = pendingArgs.getStringArrayList("selected"); // 获取选中的路径列表
        }

        if(ratio == 0.0f){
            PickerConfig options = new PickerConfig();
            options.crop = false;
            options.cameraFacing = cameraFacing;
            options.maxCount = count;
            options.selectedPaths = selectedPaths;
            // Single-selection mode applies for a count of 0 or 1. For example, count 9 allows
            // multi-select with up to 9 images.
            options.singleMode = count <= 1;
            options.enablePreview = true;
            options.requestCode = requestCode;

            if (options.takePhoto) {
                options.showCamera = true;
            }

            // crop is false here, so the picker is started through MediaSelectActivity.start.
            if (options.crop) {
                int launchMode = MediaSelectActivity.launchMode;
                Intent intent = new Intent(activity, MediaSelectActivity.class);
                intent.putExtra("key_config", options);
                activity.startActivityForResult(intent, requestCode);
            } else {
                MediaSelectActivity.start(activity, requestCode, options);
            }
        }else {
            // A non-zero ratio gives the same settings with cropping enabled at that aspect ratio.
            PickerConfig options = new PickerConfig();
            options.crop = true;
            options.aspectRatio = ratio;
            options.maxCount = count;
            options.selectedPaths = selectedPaths;
            options.cameraFacing = cameraFacing;
            options.singleMode = count <= 1;
            options.enablePreview = true;
            options.requestCode = requestCode;

            if (options.takePhoto) {
                options.showCamera = true;
            }

            // crop is true, so this branch launches the activity directly with the "key_config"
            // extra.
            if (options.crop) {
                int launchMode = MediaSelectActivity.launchMode;
                Intent intent = new Intent(activity, MediaSelectActivity.class);
                intent.putExtra("key_config", options);
                activity.startActivityForResult(intent, requestCode);
            } else {
                MediaSelectActivity.start(activity, requestCode, options);
            }
        }
    }


    /**
     * Handles the storage permission result. Only grantResults[0] is checked. On older versions,
     * where two permissions are requested, the first listed one (WRITE_EXTERNAL_STORAGE) therefore
     * decides.
     */
    public static void onStoragePermissionResult(int[] grantResults, final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            String rStringRes1 = RcApplication.getStringRes(R.string.fl);
            TipDialog dialog = new TipDialog(activity);
            // On denial, back presses and outside touches cannot dismiss the dialog, and with
            // autoDismiss false it does not close itself on a button press, leaving that to the
            // button listeners.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dialog.autoDismiss = false;
            dialog.setTitle(RcApplication.getStringRes(R.string.a8y));
            dialog.setMessage(StringUtils.formatSafe(
                    RcApplication.getStringRes(R.string.aho),
                    rStringRes1,
                    rStringRes1));
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.f_), new StoragePermissionDialogListener(activity));
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new CancelableResultHandler());
            dialog.show();
            return;
        }
        // On grant, the album is reopened with the stored pendingArgs.
        openAlbum(activity);
    }

    /**
     * Shows a chooser dialog and saves the picker arguments in pendingArgs for the later camera or
     * album call. The list always starts with two items with ids 0 and 1, followed by any items in
     * selectedMaterials. Taps go to ItemClickHandler together with the caller's listener.
     */
    public static void showSourceDialog(final Activity activity, String title, float ratio, int cameraFacing, int count,
                                        ArrayList selectedMaterials, AdapterView.OnItemClickListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 存储参数到临时 Bundle，在相机/相册打开后使用
        pendingArgs = new Bundle();
        pendingArgs.putFloat("ratio", ratio);
        pendingArgs.putInt("cameraFacing", cameraFacing);
        pendingArgs.putInt("count", count);
        // "selected" is stored as null, so openAlbum ends up with a null preselection after this
        // dialog.
        pendingArgs.putStringArrayList("selected", null);

        // 构建对话框选项列表
        ArrayList<PopupMenu.ListItem> menuItems = new ArrayList<>();
        menuItems.add(new PopupMenu.ListItem(RcApplication.getStringRes(R.string.a96), 0));
        menuItems.add(new PopupMenu.ListItem(RcApplication.getStringRes(R.string.aet), 1));

        // 添加额外的素材项
        if (selectedMaterials != null && selectedMaterials.size() > 0) {
            // selectedMaterials is a raw list, so its elements are added without a type check into
            // a list typed for PopupMenu.ListItem.
            menuItems.addAll(selectedMaterials);
        }

        // The title view is made visible only when title is non-empty; otherwise it keeps the
        // layout's default visibility.
        boolean hasTitle = !TextUtils.isEmpty(title);

        ItemClickHandler clickListener = new ItemClickHandler(activity, listener);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.p5, (ViewGroup) null);
        if (hasTitle) {
            TextView titleView = (TextView) dialogLayout.findViewById(R.id.a0p);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        ListView lstView = (ListView) dialogLayout.findViewById(R.id.a0o);
        PopupMenu.ItemListAdapter adapter = new PopupMenu.ItemListAdapter(menuItems);
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(clickListener);

        TipDialog dialog = new TipDialog(activity, R.style.a3b);
        dialog.setContentView(dialogLayout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog width is fixed at 293 dp, converted to pixels by Dimens.dpToPx.
        params.width = Dimens.dpToPx(293.0f);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Stored in the static field before it is shown, replacing any earlier dialog reference.
        ImagePicker.dialog = dialog;
        dialog.show();
    }

    /**
     * Shows a non-cancelable explanation dialog whose single button asks for storage access with
     * request code 202. The result is handled by onStoragePermissionResult.
     */
    public static void requestStoragePermission(final Activity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String appName = RcApplication.getStringRes(R.string.fl);

        TipDialog dialog = new TipDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(RcApplication.getStringRes(R.string.a8z));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The size is set on the field and, if the title view already exists, on the view as well;
        // applyTitleStyle then applies the style.
        dialog.titleTextSize = 22.0f;
        if (dialog.titleView != null) {
            dialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
        }
        dialog.applyTitleStyle();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage(StringUtils.formatSafe(
                RcApplication.getStringRes(R.string.ahp),
                appName));
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.ahn), new OnSelectionListener() {
            @Override
            public final void onSelected(Dialog3 shownDialog, int i) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Android 13+ asks only for READ_MEDIA_IMAGES. Older versions ask for both legacy
                // storage permissions, matching the checks in openAlbum.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            202);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            202);
                }
            }
        });
        // Only the positive button is shown.
        dialog.useSingleButton();
        dialog.show();
    }

    /**
     * Decodes an image from a content Uri, downsampled and rotated by its EXIF orientation. Any
     * exception, including a failure to open the Uri, is logged and null is returned.
     */
    public static Bitmap decodeUri(Uri uri) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {

            ParcelFileDescriptor pfd = RcApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, opts);

            float degree = BitmapUtils.cachedTextHeight;


            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // If EXIF cannot be read, orientation stays 0 and decoding continues without it.
            int orientation = 0;
            try {

                ExifInterface exif = new ExifInterface(fd);
                // 获取图片的旋转角度
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // inSampleSize comes from BitmapUtils.calculateInSampleSize on the bounds found above.
            // A value of 2, for example, halves each dimension.
            opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts.outWidth, opts.outHeight);
            opts.inJustDecodeBounds = false;
            // The first descriptor is closed after the bounds pass and the EXIF read, and a fresh
            // one is opened for the full decode.
            pfd.close();

            // 重新打开 FileDescriptor 用于实际解码
            pfd = RcApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
            pfd.close();
            // Glide's TransformationUtils rotates or flips the bitmap to match the EXIF
            // orientation, using Glide's bitmap pool.
            return TransformationUtils.rotateImageExif(Glide.get(RcApplication.getInstance()).getBitmapPool(),  bitmap, orientation);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Path-based counterpart of decodeUri, using the same two-pass decode and EXIF rotation. An
     * EXIF IOException is only logged.
     */
    public static Bitmap decodeFile(String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        float degree = BitmapUtils.cachedTextHeight;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int orientation = 0;
        try {

            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转角度
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }

        opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        return TransformationUtils.rotateImageExif(Glide.get(RcApplication.getInstance()).getBitmapPool(), bitmap, orientation);
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals path and returns its content Uri;
     * for example, id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. If no row matches but the
     * file exists, a new row with that path is inserted and the insert's Uri is returned;
     * otherwise the result is null.
     */
    public static Uri getMediaUri(String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Cursor cursor = RcApplication.getInstance().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        // The cursor is closed on both branches before returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return RcApplication.getInstance().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }

    /**
     * Resolves the picker's "select_result" paths to Items holding each path and its MediaStore
     * Uri, then calls callback on the main thread. A null intent yields an empty list, while a
     * missing path list returns without ever calling back.
     */
    public static void loadSelectedImages(Intent data, final SelectCallback callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (data == null) {
            // 如果 data 为 null，立即通过主线程回调空列表
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (callback != null) {
                        callback.onImagesSelected(new ArrayList<Item>());
                    }
                }
            });
            return;
        }
        final ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null) {
            return;
        }

        // getMediaUri queries MediaStore and may insert into it. The lookup therefore runs on
        // DownloadExecutors, and only the callback is posted back to the main thread.
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final ArrayList<Item> results = new ArrayList<>();

                if (paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        // One Item is added per path, in order. The Uri is null when the path has
                        // no MediaStore row and the file is missing.
                        results.add(new Item(path, getMediaUri(path)));
                    }
                }

                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (callback != null) {
                            callback.onImagesSelected(results);
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies one image into destDirPath under its own file name, downsampled and EXIF-rotated, and
     * returns the copy's absolute path. It returns null on empty arguments, a failed lookup, a
     * failed save or any exception. It uses the same Uri-or-path choice as onActivityResult.
     */
    public static String compressImage(String sourcePath, String destDirPath) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destDirPath)) {
            return null;
        }
        try {
            File srcFile = new File(sourcePath);

            File destFile = new File(destDirPath, srcFile.getName());
            // Any earlier file with that name is deleted first; deleting a missing file just
            // returns false.
            destFile.delete();

            if (SdkVersionCheck.isAtLeastQ()
                    && !sourcePath.contains(RcApplication.getInstance().getPackageName())) {
                // Use the MediaStore Uri when the file is outside the app's own directory
                Uri srcUri = getMediaUri(sourcePath);
                if (srcUri != null) {
                    Bitmap bitmap = decodeUri(srcUri);
                    boolean saved = BitmapUtils.saveBitmapToFile(bitmap, destFile);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return saved ? destFile.getAbsolutePath() : null;
                }
                return null; // URI lookup failed

            } else {
                // Otherwise decode from the file path
                if (srcFile.exists()) {
                    Bitmap bitmap = decodeFile(srcFile.getAbsolutePath());
                    boolean saved = BitmapUtils.saveBitmapToFile(bitmap, destFile);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return saved ? destFile.getAbsolutePath() : null;
                }
                return null; // File doesn't exist
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the Items from loadSelectedImages, always on the main thread.
     */
    public interface SelectCallback {
        void onImagesSelected(ArrayList<Item> selectedItems);
    }
}
