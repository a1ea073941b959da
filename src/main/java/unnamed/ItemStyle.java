/*
 * A mutable set of view styling values that can travel in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: eleven ints, then two
 * booleans stored as bytes. The fields view, selected, maxWidth and maxHeight are not parceled. A
 * restored copy therefore keeps their constructor defaults: null, false, -1 and -1. Adding a
 * parceled field means changing both methods at the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.common.ReadTracker;

public final class ItemStyle implements Parcelable {

    /**
     * Never parceled; it is always null after restoring from a Parcel.
     */
    public View view;

    public int paddingLeft;

    public int paddingTop;

    public int paddingRight;

    public int paddingBottom;

    public int strokeWidth;

    public boolean selected;

    public int alpha;

    public int backgroundColor;

    public int textColor;

    public int marginStart;

    public int marginEnd;

    public int colorRes;

    public boolean enabled;

    public boolean checked;
    public int maxWidth;
    public int maxHeight;

    /**
     * The read order must match writeToParcel exactly; a mismatch silently shifts every later
     * value into the wrong field.
     */
    public static final Parcelable.Creator<ItemStyle> CREATOR = new Parcelable.Creator() {
        @Override
        public final ItemStyle createFromParcel(Parcel obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Starts from the constructor defaults, which is where the unparceled fields get their
            // values.
            ItemStyle stateStyle = new ItemStyle();
            stateStyle.alpha = obj.readInt();
            stateStyle.backgroundColor = obj.readInt();
            stateStyle.textColor = obj.readInt();
            stateStyle.colorRes = obj.readInt();
            stateStyle.marginStart = obj.readInt();
            stateStyle.paddingLeft = obj.readInt();
            stateStyle.paddingTop = obj.readInt();
            stateStyle.paddingRight = obj.readInt();
            stateStyle.paddingBottom = obj.readInt();
            stateStyle.strokeWidth = obj.readInt();
            stateStyle.marginEnd = obj.readInt();
            // Only byte 1 means true; any other byte reads as false.
            stateStyle.enabled = obj.readByte() == (byte) 1;
            stateStyle.checked = obj.readByte() == (byte) 1;

            return stateStyle;
        }

        @Override
        public final ItemStyle[] newArray(int size) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new ItemStyle[size];
        }
    };

    /**
     * alpha starts at 255 and enabled at true, while colorRes starts as the platform black color
     * resource id rather than a color value.
     */
    public ItemStyle() {
        this.view = null;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.strokeWidth = 0;
        this.selected = false;
        this.alpha = 255;
        this.backgroundColor = -1;
        this.textColor = -1;
        this.marginStart = 0;
        this.marginEnd = 0;
        this.colorRes = android.R.color.black;
        this.enabled = true;
        this.checked = false;
        this.maxWidth = -1;
        this.maxHeight = -1;
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(
            Parcel parcel,
            int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Writes alpha first and marginEnd last among the ints; createFromParcel reads in this
        // same order.
        parcel.writeInt(this.alpha);
        parcel.writeInt(this.backgroundColor);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.colorRes);
        parcel.writeInt(this.marginStart);
        parcel.writeInt(this.paddingLeft);
        parcel.writeInt(this.paddingTop);
        parcel.writeInt(this.paddingRight);
        parcel.writeInt(this.paddingBottom);
        parcel.writeInt(this.strokeWidth);
        parcel.writeInt(this.marginEnd);
        // Booleans are written as 1 or 0 because they are stored as bytes.
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }
}
