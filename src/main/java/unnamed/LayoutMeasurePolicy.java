/*
 * Contract for a layout policy: measure turns a list of children and a long constraints value into
 * a Sizeable, and four intrinsic queries each map an int size to an int.
 */
package unnamed;

import java.util.List;

public interface LayoutMeasurePolicy
{
    public abstract Sizeable measure( MeasureContext scope, List<? extends LayoutChild> measurables, long constraints );

    public abstract int minIntrinsicWidth( IntrinsicContext scope, List measurables, int size );

    public abstract int minIntrinsicHeight( IntrinsicContext scope, List measurables, int size );

    public abstract int maxIntrinsicWidth( IntrinsicContext scope, List measurables, int size );

    public abstract int maxIntrinsicHeight( IntrinsicContext scope, List measurables, int size );
}
