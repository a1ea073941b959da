/*
 * Span that stands in for text with a glyph from a GlyphRasterizer, sized to the surrounding font.
 * getSize derives a scale from the paint's font height and the glyph's stored height, then applies
 * it to the glyph's stored width. The scale and width fields keep the values from the last
 * measurement.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class GlyphReplacementSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    public float scale = 1.0F;
    public short width = -1;

    public GlyphReplacementSpan(GlyphRasterizer rasterizer) {
        if (rasterizer == null) {
            throw new NullPointerException("rasterizer cannot be null");
        } else {
            this.rasterizer = rasterizer;
        }
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt paintFm = this.fontMetrics;
        paint.getFontMetricsInt(paintFm);
        // Example: ascent -40 and descent 10 give a height of 50, and a stored glyph height of 100
        // then makes the scale 0.5.
        float fontHeight = Math.abs(paintFm.descent - paintFm.ascent) * 1.0F;
        GlyphMetadata mtxRead = this.rasterizer.getMetadata();
        int offsetMtx = mtxRead.fieldOffset(14);
        // An offset of 0 is treated as the field being absent, which gives a height of 0.
        short heightCount = offsetMtx != 0 ? mtxRead.buffer.getShort(offsetMtx + mtxRead.position) : (short) 0;
        this.scale = fontHeight / heightCount;
        GlyphMetadata mtx2 = this.rasterizer.getMetadata();
        int offsetMtx2 = mtx2.fieldOffset(14);
        if (offsetMtx2 != 0) {
            mtx2.buffer.getShort(offsetMtx2 + mtx2.position);
        }
        GlyphMetadata hmtx = this.rasterizer.getMetadata();
        int offsetHmtx3 = hmtx.fieldOffset(12);
        // Field 12 holds the unscaled width, so with scale 0.5 a width of 80 becomes 40, truncated
        // to a short.
        short hmtxShort = (short) (int) ((offsetHmtx3 != 0 ? hmtx.buffer.getShort(offsetHmtx3 + hmtx.position) :
                (short) 0) * this.scale);
        this.width = hmtxShort;
        // Copying the paint's metrics keeps the line at the text's own height rather than the
        // glyph's.
        if (fm != null) {
            fm.ascent = paintFm.ascent;
            fm.descent = paintFm.descent;
            fm.top = paintFm.top;
            fm.bottom = paintFm.bottom;
        }
        return hmtxShort;
    }
}
