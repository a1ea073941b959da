/*
 * Converts between 32-bit floats and half-precision bits held in a short. floatToHalf rebiases the
 * exponent from 127 to 15, cuts the mantissa from 23 to 10 bits with rounding, and maps overflow
 * to infinity and tiny values to zero or subnormals; halfToFloat reverses this. The static block
 * sets LOCK, which floatToHalf touches first, and HALF_VALUE, which subnormal decoding uses.
 */
package unnamed;

public final class Half
	implements Comparable<Half>
{
	public static final Lock LOCK;

	public Half()
	{
	}

	public int compareTo(Half half) {
		return 0;
	}

	public static final class Lock {

	}

	static
	{
		Lock lock = new Lock();
		LOCK = lock;

		floatToHalf(1.F);
		floatToHalf(-1.F);
		HALF_VALUE = Float.intBitsToFloat(1056964608);
	}
	public static final float HALF_VALUE;

	public static short floatToHalf(float value)
	{
		LOCK.getClass();
		int floatBits = Float.floatToRawIntBits(value);

		// Splits the float into its 1 sign bit, 8 exponent bits and 23 mantissa bits.
		int sign = floatBits >>> 31;
		int exponent = (floatBits >>> 23) & 0xFF;
		int mantissa = floatBits & 0x7FFFFF;

		int shortBits;

		// An all-ones exponent stays all ones; infinity keeps a zero mantissa, while any NaN gets
		// only bit 9 set, so its payload is dropped.
		if (exponent == 0xFF)
		{
			// handle infinity and NaN
			shortBits = sign << 15 | (0x1F << 10) | (mantissa != 0 ? 0x200 : 0);
		}
		else
		{ // diff exponent's bias
			int unbiasedExponent = exponent - 127;
			// Example: 1.0f has exponent 127, so unbiased 0 and half exponent 15.
			int biasedExponent = unbiasedExponent + 15;

			if (biasedExponent >= 31)
			{ // overflow
				shortBits = sign << 15 | (0x1F << 10);
			}
			else if (biasedExponent <= 0)
			{ // sub-normal numbers or zero
				// Below -10 even the implicit bit shifts out of the 10-bit field, so the result is
				// a signed zero.
				if (biasedExponent < -10)
				{ // too small
					shortBits = sign << 15 | 0;
				}
				else
				{
					// Restores the implicit leading 1 and shifts by 1 - biasedExponent into the
					// subnormal range; bit 12 is then the first bit to be dropped and decides
					// rounding.
					mantissa |= 0x800000;
					mantissa >>= (1 - biasedExponent);
					if ((mantissa & 0x1000) != 0)
					{ // rounding
						mantissa += 0x2000;
					}
					mantissa >>= 13; // 10 + 3
					shortBits = sign << 15 | mantissa;
				}
			}
			else
			{
				// Bit 12 is the highest of the 13 dropped bits, so when it is set the 10-bit
				// mantissa rounds up, ties included.
				boolean roundUp = (mantissa & 0x1000) != 0;
				mantissa >>= 13; // 10 + 3
				if (roundUp)
				{                       // rounding
					mantissa += 0x0001;
					// Rounding 0x3FF up carries into bit 10, so the value moves to the next
					// exponent with a zero mantissa, and becomes infinity if that exponent reaches
					// 31.
					if ((mantissa & 0x0400) != 0)
					{            // overflows 10
						biasedExponent += 1;
						mantissa = 0;
						if (biasedExponent >= 0x1F)
						{  // 0x1f << 10 ==> infinity
							shortBits = sign << 15 | (0x1F << 10);
						}
						else
						{
							shortBits = sign << 15 | (biasedExponent << 10) | (mantissa & 0x03FF);
						}
					}
					else
					{
						shortBits = sign << 15 | (biasedExponent << 10) | (mantissa & 0x03FF);
					}
				}
				else
				{
					shortBits = sign << 15 | (biasedExponent << 10) | (mantissa & 0x03FF);
				}
			}
		}
		return (short) shortBits;
	}

	public static final float halfToFloat(short halfBits)
	{
		// Masking to 16 bits stops the short's sign extension from leaking into the exponent
		// field.
		int bits = halfBits & 0xFFFF;

		int s = bits & 0x8000;
		int e = (bits >>> 10) & 0x1F;
		int m = bits & 0x3FF;

		int outE;
		int outM;
		if (e == 0)
		{ // Denormal or 0
			// A nonzero subnormal is placed under a fixed float exponent and HALF_VALUE is
			// subtracted, letting float arithmetic normalize it; the sign is applied afterwards
			// because the bits were built without it.
			if (m != 0)
			{
				// Convert denorm fp16 into normalized fp32
				float o = Float.intBitsToFloat(126 << 23 | m);
				o -= HALF_VALUE;

				return s == 0 ? o : -o;
			}

			outE = 0;
			outM = 0;
		}
		else if (e == 0x1F)
		{ // Infinite or NaN
			outE = 255;
			outM = m;
			if (outM != 0)
			{ // NaN: keep the payload and set the quiet bit
				outM <<= 13;
				outM |= 0x400000;
			}
		}
		else
		{
			// Normal values rebias by +112, so half exponent 15 becomes float exponent 127, and
			// the 10-bit mantissa moves to the top of the 23-bit field.
			outE = e + (127 - 15);
			outM = m << 13;
		}

		// Shifting the sign by 16 moves it from half bit 15 to float bit 31.
		return Float.intBitsToFloat(s << 16 | (outE << 23) | outM);
	}
}
