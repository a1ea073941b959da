/*
 * Element contract with one method that creates a Sizeable period and four methods that each take
 * an IntrinsicScope, an IntrinsicSource and an int and return an int.
 */
package unnamed;

public interface SampleStream extends Modifier2.Element {

    int readSample(IntrinsicScope scope, IntrinsicSource source, int i);

    Sizeable createPeriod(MeasureScope measureScope, TimestampLookup timestampLookup, long j);

    int skipData(IntrinsicScope scope, IntrinsicSource source, int i);

    int readBuffer(IntrinsicScope scope, IntrinsicSource source, int i);

    int readFlags(IntrinsicScope scope, IntrinsicSource source, int i);
}
