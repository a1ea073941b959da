/*
 * Handles a tap on a face cell by climbing from its FaceAdapter through the listener,
 * PageRowAdapter and PageHolder to the FacePanel, whose selectListener gets the page's group id
 * and the face. A null row listener or select listener ends the tap with no effect.
 */
package app.faces;

import android.view.View;

import app.common.ReadTracker;
import app.faces.FacePanel.FaceAdapter;
import app.faces.FacePanel.FaceSelectListener;
import app.faces.FacePanel.PageAdapter.PageHolder;

import unnamed.ActionMessage;

public final class FaceClickHandler implements View.OnClickListener
{
	public final FaceAdapter adapter;
	public final ActionMessage face;

	public FaceClickHandler(FaceAdapter adapter, ActionMessage face)
	{
		this.adapter = adapter;
		this.face = face;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(View v)
	{
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		FaceAdapter.RowSelectionListener listener = adapter.listener;
		if (listener != null)
		{
			// The cast expects the RowListener that PageRowAdapter installs; any other listener
			// type throws ClassCastException.
			RowListener row = (RowListener) listener;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			PageHolder pageHolder = row.holder.holder;
			FacePanel panel = pageHolder.outerAdapter().outerPanel();
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
			FaceSelectListener selectListener = panel.selectListener;
			if (selectListener != null)
			{
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				boolean activePage = panel.interactive;
				// The face is delivered only while the panel is interactive and the page is
				// loaded.
				if ((activePage) && (pageHolder.loaded))
				{
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					selectListener.onFaceSelected(pageHolder.page.groupId, face);
				}
			}
		}
	}
}
