/*
 * Sets a loaded bitmap as the leading icon of a RoomInfoFragment's title text. The icon is sized
 * to 20 by 14 dp, sits 6.67 dp from the text, and is centred vertically with it. A null result
 * leaves the title as it was.
 */
package app.moment2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.common.ReadTracker;

import app.callback.Callback;

import unnamed.Dimens;

class IconLoadCallback extends Callback {
    public final RoomInfoFragment host;

    public IconLoadCallback(final RoomInfoFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object resource) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The resource is cast without a type check, so any non-Bitmap result throws a
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so the bounds
            // must be set first, or the icon has no size.
            drawable.setBounds(0, 0, Dimens.dp(20.0F), Dimens.dp(14.0F));
            int zero = RoomInfoFragment.ZERO;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            host.titleText.setGravity(android.view.Gravity.CENTER_VERTICAL);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            host.titleText.setCompoundDrawablePadding(Dimens.dp(6.67F));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            host.titleText.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }
}
