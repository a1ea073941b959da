/*
 * Moves a point in place: first by the offset, then by the spread scaled by the normalised
 * position recentred to -1..1, then by a term built from rotation and rotationScale.
 */
package unnamed;

public final class PointTransformer {
    public float spreadX;
    public float spreadY;
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float rotationScale;

    /**
     * fArr must hold at least two entries; only indexes 0 and 1 are read and overwritten.
     */
    public final void transform(float f, float f2, int width, int height, float[] fArr) { // f, f2 = normalized position, width/height = extent, fArr = point (in/out)
        float f5 = fArr[0];
        float f6 = fArr[1];
        // 0..1 maps to -1..1, so f = 0.75 gives 0.5 and the centre 0.5 gives 0.
        float fcx = (f - 0.5f) * 2.0f;
        float fcy = (f2 - 0.5f) * 2.0f;
        f5 += offsetX;
        f6 += offsetY;
        float sx = (spreadX * fcx) + f5;
        float sy = (spreadY * fcy) + f6;
        double rz = (float) Math.toRadians(rotation);
        float frx = (float) Math.toRadians(rotationScale);
        double hy = height * fcy;
        // rotationScale, converted to radians, acts as a multiplier. With rotation 0,
        // rotationScale 90, fcx 1, fcy 0 and width 10: nx = 0 and ny is about 1.5708 * 10 = 15.7.
        float nx = (float) (Math.sin(rz) * (-width * fcx) - Math.cos(rz) * hy) * frx;
        float ny = frx * (float) (Math.cos(rz) * (width * fcx) - Math.sin(rz) * hy);
        sx += nx;
        sy += ny;
        fArr[0] = sx;
        fArr[1] = sy;
    }
}
