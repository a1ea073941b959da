package app.ui;

import android.content.Context;

import unnamed.ItemData;

/** Version B's opener of a moment's photos: the program's photo viewer (PhotoViewerActivity) at photo index. */
public final class PhotoViewerActivity2 {
    public static void launch(Context context, ItemData item, int index) {
        PhotoViewerActivity.start(context, item.moment(), index);
    }
}
