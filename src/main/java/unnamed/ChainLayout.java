/*
 * Measures a child widget through a measurer taken from the parent container and copies the
 * measured size and baseline back onto that widget. The measurer is fetched once and cached in
 * `solver`, and one `measureRequest` object is reused for every call. `invalidate` flags every
 * registered widget for a new layout pass.
 */
package unnamed;

public class ChainLayout extends Helper {
	public int insetTop = 0;
	public int insetBottom = 0;
	public int insetLeft = 0;
	public int insetRight = 0;
	public int insetStart = 0;
	public int insetEnd = 0;
	public boolean solverPending = false;
	public int resultWidth = 0;
	public int resultHeight = 0;
	/**
	 * Reused by every `solveChain` call, so its inputs and outputs are overwritten each time and
	 * must be read before the next call.
	 */
	public final Measurement.MeasureResult measureRequest = new Measurement.MeasureResult();
	public Measurement.Measurer solver = null;

	public void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4) { }

	public final void solveChain(ConstraintWidget paramConstraintWidget, ConstraintWidget.DimensionBehaviour paramDimensionBehaviour1, int paramInt1, ConstraintWidget.DimensionBehaviour paramDimensionBehaviour2, int paramInt2) {
		Measurement.Measurer localMeasurer;
		// Take the measurer from the parent container until one is set.
		while (true) {
			localMeasurer = solver;
			if (localMeasurer != null) {
				break;
			}
			ConstraintWidget localParent = parent;
			if (localParent == null) {
				break;
			}
			solver = ((ConstraintContainer) localParent).measurer;
			if (solver == null) {
				return;
			}
		}
		Measurement.MeasureResult localMeasureResult = measureRequest;
		localMeasureResult.horizontalBehaviour = paramDimensionBehaviour1;
		localMeasureResult.verticalBehaviour = paramDimensionBehaviour2;
		localMeasureResult.horizontalSize = paramInt1;
		localMeasureResult.verticalSize = paramInt2;
		// The measurer reads the behaviours and sizes set above and writes its `measured*` fields
		// into the same object.
		localMeasurer.measure(paramConstraintWidget, localMeasureResult);
		paramConstraintWidget.setWidth(localMeasureResult.measuredWidth);
		paramConstraintWidget.setHeight(localMeasureResult.measuredHeight);
		paramConstraintWidget.hasBaseline = localMeasureResult.measuredHasBaseline;
		paramConstraintWidget.baselineDistance = localMeasureResult.measuredBaseline;
		// The flag from the measurer is overridden: the widget has a baseline only when the
		// distance is positive, so a baseline of 0 gives false.
		paramConstraintWidget.hasBaseline = (paramConstraintWidget.baselineDistance > 0);
	}

	@Override
	public final void invalidate() {
		// Only the first `widgetCount` slots are visited, and null slots are skipped.
		for (int i = 0; i < widgetCount; i++) {
			ConstraintWidget localConstraintWidget = widgets[i];
			if (localConstraintWidget != null) {
				localConstraintWidget.needsLayout = true;
			}
		}
	}
}
