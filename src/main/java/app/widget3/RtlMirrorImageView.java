/*
 * Keeps the auto-mirror flag of each drawable the view shows equal to mirrored: the constructor
 * takes the default from StringUtils.isRtlLayout, lets an XML boolean override it and applies it
 * to any drawable already present, and the drawable, resource and URI setters reapply it after the
 * superclass installs the new image.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import com.ysl.talk.R;

/**
 * An {@link AppCompatImageView} that applies a configurable auto-mirror flag to every drawable it shows.
 * The flag defaults to {@link StringUtils#isRtl()} and can be overridden from xml.
 *@see Drawable#setAutoMirrored(boolean)
 */
public final class RtlMirrorImageView extends AppCompatImageView {
    /**
     * Read only when a drawable is set; changing it later doesn't alter the drawable already
     * shown.
     */
    public boolean mirrored;

    public RtlMirrorImageView(@NonNull Context context) {
        this(context, null);
    }

    public RtlMirrorImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtlMirrorImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mirrored = StringUtils.isRtlLayout();
        // The superclass constructor can install the XML drawable before this field is assigned,
        // so the current drawable is updated below once mirrored is known.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.hel_RtlMirroreImageView, defStyle, 0);
        mirrored = a.getBoolean(0, mirrored);
        a.recycle();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }


    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }

    @Override
    public void setImageResource(int resId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The drawable is fetched after the super call because the superclass resolves it from the
        // resource.
        super.setImageResource(resId);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setImageURI(uri);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }
}
