/*
 * Progress view whose mode starts at 1 and whose ratio is fixed at 0.5.
 */
package unnamed;

public class SlideProgressView extends ProgressViewBase {
	public int mode;
	public final float ratio;

	public SlideProgressView(PositionBase positionBase) {
		super(positionBase);
		this.mode = 1;
		this.ratio = 0.5F;
	}
}
