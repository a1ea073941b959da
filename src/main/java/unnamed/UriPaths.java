/*
 * Maps an Android Uri to a file-system path where it can. getFilePath handles document Uris from
 * the external-storage, downloads and media providers, other content Uris and file Uris; content
 * lookups go through getDataColumn, which reads the _data column of the first row. Cases it cannot
 * map return null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class UriPaths {
    /**
     * Returns the first row's _data, or null when there is no cursor, no row, or an
     * IllegalArgumentException, which getColumnIndexOrThrow raises when the column is missing. The
     * cursor is closed on every path; other throwables are rethrown after closing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                if (cursor != null) {
                    cursor.close();
                }
                return string;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (IllegalArgumentException e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
    }

    @SuppressLint({"NewApi"})
    public static String getFilePath(Context context, Uri uri) {
        // Document Uris are checked first, so a document Uri from any other authority returns null
        // rather than being queried directly.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Ids look like volume:path, e.g. primary:DCIM/a.jpg becomes the external storage
                // directory plus /DCIM/a.jpg; other volumes return null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The download document id must parse as a long; other ids are not mapped.
                long downloadId;
                try {
                    downloadId = Long.parseLong(documentId);
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Ids look like type:rowId, e.g. image:12 queries the external images table with
                // _id=12.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String type = split2[0];
                // Types other than image, video or audio are not mapped.
                Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                // For this authority the last path segment itself is returned as the path.
                return uri.getLastPathSegment();
            }
            // Other content Uris are queried directly for _data.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries its path.
            return uri.getPath();
        }
        return null;
    }
}
