/*
 * Links a face grid's adapter back to the PageRowAdapter that built it, for FaceClickHandler.
 */
package app.faces;

import app.faces.FacePanel.FaceAdapter;
import app.faces.FacePanel.PageAdapter.PageRowAdapter;

public final class RowListener implements FaceAdapter.RowSelectionListener
{
	public final PageRowAdapter holder;

	public RowListener(PageRowAdapter holder)
	{
		this.holder = holder;
	}
}
