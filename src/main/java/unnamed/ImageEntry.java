/*
 * Plain mutable data holder with no behaviour; layers and frames are untyped lists.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class ImageEntry {
    public String name;
    public String path;
    public Bitmap thumbnail;
    public float scale;
    public ArrayList layers;
    public ArrayList frames;
}
