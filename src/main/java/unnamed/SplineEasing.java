/*
 * Easing curve parsed from comma-separated numbers in parentheses and interpolated by a Spline.
 * The constructor adds shifted copies of the points before 0 and after 1 so the curve continues
 * past both ends; getInterpolation and getVelocity then read the spline's position and slope.
 */
package unnamed;

import java.util.Arrays;

/**
 * This class represents an EasingInterpolation from a path specification
 */

public final class SplineEasing extends Easing
{
	public final Spline spline;

	public SplineEasing(String str)
	{
		spec = str;
		// Half the string length bounds how many numbers it can hold, since each value needs at
		// least one character and one separator.
		double[] values = new double[str.length() / 2];
		int start = str.indexOf('(') + 1;
		int off1 = str.indexOf(',', start);
		int count = 0;
		while (off1 != -1)
		{
			String tmp = str.substring(start, off1).trim();
			values[count++] = Double.parseDouble(tmp);
			start = off1 + 1;
			off1 = str.indexOf(',', start);
		}

		// The last value runs up to the closing parenthesis; a spec with no ')' makes substring
		// throw.
		int off2 = str.indexOf(')', start);
		String tmp = str.substring(start, off2).trim();
		values[count++] = Double.parseDouble(tmp);

		double[] points1 = Arrays.copyOf(values, count);
		// With n values there are 3n - 2 knots: the n originals at offset len, n - 1 copies raised
		// by 1 after them, and n - 1 lowered copies before. Example: "(0, 0.5, 1)" gives len 2,
		// gap 0.5 and knots at t = -1, -0.5, 0, 0.5, 1, 1.5, 2.
		int sz = points1.length * 3 - 2;
		int len = points1.length - 1;
		double gap = 1.0 / len;

		double[][] points = new double[sz][1];
		double[] t = new double[sz];
		// add double values at the ends of segments.
		for (int i = 0; i < points1.length; i++)
		{
			double v = points1[i];
			points[i + len][0] = v;
			t[i + len] = i * gap;
			if (i > 0)
			{
				points[i + len * 2][0] = v + 1.0;
				t[i + len * 2] = i * gap + 1.0;
				points[i - 1][0] = v - 1.0 - gap;
				t[i - 1] = i * gap + -1.0 - gap;
			}
		}
		spline = new Spline(t, points);

		// Prints the curve's values at 0 and 1 to standard output each time one is built.
		System.out.println(" 0 " + spline.getPosition(0));
		System.out.println(" 1 " + spline.getPosition(1));
	}

	@Override
	public double getInterpolation(double v)
	{
		return spline.getPosition(v);
	}

	@Override
	public double getVelocity(double v)
	{
		return spline.getSlope(v);
	}
}
