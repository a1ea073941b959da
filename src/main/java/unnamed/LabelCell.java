/*
 * A grid cell that draws centred text in a colour chosen by the selected flag, and also in a size
 * chosen by that flag unless the size is fixed. The text paint is reconfigured on every draw, so
 * colour, alpha and size are all set before the font metrics are measured.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.common.ReadTracker;

public final class LabelCell extends BaseCell {
    public final CellSpec cellSpec;
    public final boolean fixedSize;
    public final Paint fillPaint;
    public final int normalColor;
    public final float normalTextSize;
    public final int selectedColor;
    public final float selectedTextSize;
    public final int slot;
    public final Paint textPaint;

    public LabelCell(CellSpec cellSpec, int i, int i2, int i3, float f, float f2, int i4, int i5, boolean z) {
        super(cellSpec.column, cellSpec.row, i, z);
        this.normalColor = i2;
        this.selectedColor = i3;
        this.slot = i5;
        this.cellSpec = cellSpec;
        this.fixedSize = z;
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.normalTextSize = f;
        this.selectedTextSize = f2;
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(i4);
    }

    @Override
    public final void draw(Canvas canvas, Rect rect, int i, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Paint paint = this.textPaint;
        paint.setColor(z ? this.selectedColor : this.normalColor);
        // setAlpha comes after setColor because setColor also replaces the alpha with the colour's
        // own alpha.
        paint.setAlpha(i);
        if (!this.fixedSize) {
            paint.setTextSize(z ? this.selectedTextSize : this.normalTextSize);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline is centerY - (bottom + top) / 2. With top -20 and bottom 5 it is centerY +
        // 7.5, which centres the glyph box vertically in the rectangle.
        canvas.drawText("", rect.exactCenterX(), rect.exactCenterY() - ((fontMetrics.bottom + fontMetrics.top) / 2.0f), paint);
    }
}
