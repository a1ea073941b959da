/*
 * Collects up to ten timed points, each holding three float values, builds a SplineCurve from
 * them, and maps phases through a waveform. addPoint fills the times and values arrays in parallel
 * and raises waveShape to the largest shape seen. setup must run after all points are added: it
 * sorts the points by time, keeps one point per distinct time, scales times by 0.01 and calls
 * SplineCurve.create. shape then turns a phase into a waveform value chosen by waveShape.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public abstract class CurveOscillator {
    public SplineCurve curve;
    public int pointCount;
    public boolean started = false;
    public String name;
    public long duration;
    public int waveShape = 0;
    /**
     * Capacity is fixed at ten, so an eleventh addPoint fails with ArrayIndexOutOfBoundsException.
     */
    public final int[] times = new int[10];
    public final float[][] values = (float[][]) Array.newInstance((Class<?>) Float.TYPE, 10, 3);
    public final float[] tempValues = new float[3];
    public float lastPhase = Float.NaN;

    /**
     * Takes the first two values, the time, a wave shape and the third value, in that order.
     * Points need not arrive sorted.
     */
    public void addPoint(float f, float f2, int i, int i2, float f3) {
        int i3 = this.pointCount;
        int[] iArr = this.times;
        iArr[i3] = i;
        float[][] fArr = this.values;
        float[] fArr2 = fArr[i3];
        fArr2[0] = f;
        fArr2[1] = f2;
        fArr2[2] = f3;
        // Shapes combine by maximum, so a single point with shape 3 makes shape() produce a
        // sawtooth for the whole oscillator.
        this.waveShape = Math.max(this.waveShape, i2);
        this.pointCount++;
    }

    public void setup(int i) {
        int i2 = this.pointCount;
        // With no points, nothing is built and curve keeps its previous value, which is null if
        // setup never succeeded.
        if (i2 == 0) {
            System.err.println("Error no points added to " + this.name);
            return;
        }
        int[] iArr = this.times;
        float[][] fArr = this.values;
        // Iterative quicksort of the points by time, using iArr2 as the range stack
        int[] iArr2 = new int[iArr.length + 10];
        int i3 = 1;
        iArr2[0] = i2 - 1;
        int i4 = 1 + 1;
        iArr2[1] = 0;
        while (i4 > 0) {
            i4--;
            int i5 = iArr2[i4];
            i4--;
            int i6 = iArr2[i4];
            // This is a Lomuto partition around the time of the range's last element. Time and
            // value rows are swapped together, so each row keeps its own time. The two subranges
            // are pushed with hi below lo, matching the pop order above.
            if (i5 < i6) {
                int i7 = iArr[i6];
                int i8 = i5;
                for (int i9 = i5; i9 < i6; i9++) {
                    if (iArr[i9] <= i7) {
                        int i10 = iArr[i8];
                        iArr[i8] = iArr[i9];
                        iArr[i9] = i10;
                        float[] fArr2 = fArr[i8];
                        fArr[i8] = fArr[i9];
                        fArr[i9] = fArr2;
                        i8++;
                    }
                }
                int i11 = iArr[i8];
                iArr[i8] = iArr[i6];
                iArr[i6] = i11;
                float[] fArr3 = fArr[i8];
                fArr[i8] = fArr[i6];
                fArr[i6] = fArr3;
                int i12 = i4 + 1;
                iArr2[i4] = i8 - 1;
                int i13 = i12 + 1;
                iArr2[i12] = i5;
                i4 = i13 + 1;
                iArr2[i13] = i6;
                iArr2[i4] = i8 + 1;
                i4++;
            }
        }
        // Counts distinct times in the now sorted array, starting at 1 for the first point; times
        // 0, 50, 50, 100 give 3.
        for (int i14 = 1; i14 < this.pointCount; i14++) {
            if (times[i14] != times[i14 - 1]) {
                i3++;
            }
        }
        if (i3 == 0) {
            i3 = 1;
        }
        double[] dArr = new double[i3];
        double[][] dArr2 = new double[i3][3];
        int i15 = 0;
        for (int i16 = 0; i16 < this.pointCount; i16++) {
            // Only the first point of each run of equal times is kept. Each time becomes a spline
            // position by scaling, so time 50 maps to 0.5.
            if (i16 <= 0 || times[i16] != times[i16 - 1]) {
                dArr[i15] = this.times[i16] * 0.01d;
                double[] dArr3 = dArr2[i15];
                float[] fArr4 = this.values[i16];
                dArr3[0] = fArr4[0];
                dArr3[1] = fArr4[1];
                dArr3[2] = fArr4[2];
                i15++;
            }
        }
        this.curve = SplineCurve.create(i, dArr, dArr2);
    }

    @Override
    public final String toString() {
        String str = this.name;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.pointCount; i++) {
            StringBuilder sb = TextUtils2.startBuilder(str, "[");
            sb.append(this.times[i]);
            sb.append(" , ");
            sb.append(decimalFormat.format(this.values[i][0])).append(" ").append(decimalFormat.format(this.values[i][1])).append(" ").append(decimalFormat.format(this.values[i][2]));
            sb.append("] ");
            str = sb.toString();
        }
        return str;
    }

    /**
     * Shape 1 gives a square wave by sign, 2 a triangle 1-|f|, 3 a rising sawtooth, 4 a falling
     * one, 5 a cosine, 6 a squared triangle, and any other value, including 0, a sine with period
     * 1. For f=0.25, the sine gives 1 and shape 3 gives (1.5 % 2) - 1 = 0.5. Java's % keeps the
     * sign of a negative f.
     */
    public final float shape(float f) {
        int i = this.waveShape;
        if (i != 1) {
            if (i == 2) {
                return 1.0f - Math.abs(f);
            }
            if (i == 3) {
                return (((f * 2.0f) + 1.0f) % 2.0f) - 1.0f;
            }
            if (i == 4) {
                return 1.0f - (((f * 2.0f) + 1.0f) % 2.0f);
            }
            if (i == 5) {
                return (float) Math.cos(f * 6.2831855f);
            }
            if (i != 6) {
                return (float) Math.sin(f * 6.2831855f);
            }
            float abs = 1.0f - Math.abs(((f * 4.0f) % 4.0f) - 2.0f);
            return abs * abs;
        }
        return Math.signum(f * 6.2831855f);
    }
}
