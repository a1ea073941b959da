/*
 * Posted to an ImageView, this runnable scales a bitmap uniformly so its width matches the view's
 * measured width, installs that scale as the view's image matrix, and then sets the bitmap.
 * Scaling is skipped when the bitmap is null or zero-width or the view is still unmeasured, but
 * the bitmap is set either way.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.common.ReadTracker;

public final class BitmapFitRunnable implements Runnable
{
    public final Bitmap bitmap;
    public final ImageView imageView;

    public BitmapFitRunnable(Bitmap bmp, ImageView imgView)
    {
        this.bitmap = bmp;
        this.imageView = imgView;
    }

    @Override
    public final void run()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        try
        {
            // Zero width is excluded so the scale below can never become infinite.
            if(bitmap != null && bitmap.getWidth() > 0)
            {
                if(imageView.getMeasuredWidth() > 0)
                {
                    float scale;
                    // The scale fits the bitmap to the view width, e.g. a 1080 px bitmap in a 540 px
                    // view gives 0.5, and a 270 px bitmap in the same view gives 2.0.
                    if(bitmap.getWidth() > imageView.getMeasuredWidth())
                    {
                        scale = (float)imageView.getMeasuredWidth() / bitmap.getWidth();
                    }
                    else
                    {
                        scale = (float)imageView.getMeasuredWidth() / bitmap.getWidth();
                    }

                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);

                    imageView.setImageMatrix(matrix);
                }
            }

            // A null bitmap also reaches this call and is handed to the view as is; any exception
            // here or above is printed and swallowed.
            imageView.setImageBitmap(bitmap);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
