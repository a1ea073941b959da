/*
 * Static forwarders to ImagePicker and PermissionUtil. Each method passes its arguments on
 * unchanged, only reordered to match the callee's parameter order.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Version B's name for the program's ImagePicker: picking a cropped avatar, the camera and storage
 * permission answers, and the picker's activity result.
 */
public final class ActivityResultHelper {
    private ActivityResultHelper() {
    }

    /**
     * pickAvatar and openImagePicker make the same call, with ratio placed first for
     * openAlbumWithRatio.
     */
    public static void pickAvatar(Activity activity, float ratio, int requestCode) {
        ImagePicker.openAlbumWithRatio(ratio, requestCode, activity);
    }

    public static void openImagePicker(Activity activity, float ratio, int requestCode) {
        ImagePicker.openAlbumWithRatio(ratio, requestCode, activity);
    }

    public static String downloadFile(String url, String dir) {
        return PermissionUtil.download(url, dir);
    }

    public static void handlePermissionGrant(int[] grantResults, Activity activity) {
        ImagePicker.onCameraPermissionResult(grantResults, activity);
    }

    public static void handlePermissionDenied(int[] grantResults, Activity activity) {
        ImagePicker.onStoragePermissionResult(grantResults, activity);
    }

    /**
     * Both the expected and the incoming request code are passed on; this method does no check of
     * its own.
     */
    public static void handleResult(int expectedRequestCode, int requestCode, int resultCode, Intent data) {
        ImagePicker.onActivityResult(expectedRequestCode, requestCode, resultCode, data);
    }
}
