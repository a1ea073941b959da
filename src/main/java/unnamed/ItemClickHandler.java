/*
 * Routes taps from three kinds of list. Each constructor fills only the fields its role needs and
 * leaves the rest null or 0. Tapping a row inside a view holder opens a ranked user's profile.
 * Tapping a fragment row either posts a room event or opens a profile. An image-source list opens
 * the camera or the album and then forwards the tap to an optional delegate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.common.ReadTracker;
import app.visitor.UserProfileActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener, RecyclerAdapter.OnItemClickListener, View.OnClickListener {

	public final Activity activity;
	public final AdapterView.OnItemClickListener delegate;
	public final Fragment fragment;
	public final int kind;
	public final RecyclerAdapter adapter;
	public final RecyclerView.ViewHolder holder;

	public ItemClickHandler(Activity paramActivity, AdapterView.OnItemClickListener pictureListener) {
		activity = paramActivity;
		delegate = pictureListener;
		fragment = null;
		kind = 0;
		adapter = null;
		holder = null;
	}

	/** A row tap in a fragment's list: kind 7 enters the collected room, kind 9 opens the ranked user's profile. */
	public ItemClickHandler(Fragment fragment, int kind) {
		activity = null;
		delegate = null;
		this.fragment = fragment;
		this.kind = kind;
		adapter = null;
		holder = null;
	}

	/** A view tap inside a list row: kind 1 opens the charm-ranked user's profile from the row's avatar. */
	public ItemClickHandler(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
		activity = null;
		delegate = null;
		fragment = null;
		this.kind = kind;
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Only usable with the view-holder constructor, since `adapter` and `holder` are null
		// otherwise. Header rows are subtracted to get the data index: for example, binding
		// position 3 with 1 header reads item 2.
		Object item = adapter.getItemOrNull(holder.getBindingAdapterPosition() - adapter.getHeaderCount());
		if (kind == 1 && item instanceof UserInfo3.RankedUser) {
			UserProfileActivity.openProfile(view.getContext(), ((UserInfo3.RankedUser) item).uid);
		}
	}

	@Override
	public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
		Object item = adapter.getItemOrNull(position);
		// A kind that does not match its item type does nothing, so a wrong item class is silently
		// ignored.
		if (kind == 7 && item instanceof RoomData) {
			Bundle bundle = new Bundle();
			bundle.putInt("extra_kroom_id", ((RoomData) item).getRoomId());
			// The room id travels in the bundle under `extra_kroom_id` on event 6601 instead of
			// being handled here.
			EventBus.Event event = new EventBus.Event(6601);
			event.data = bundle;
			EventBus.getInstance().post(event);
		} else if (kind == 9 && item instanceof RankItem) {
			// Needs the fragment constructor and a fragment attached to a context, because
			// `requireContext` throws otherwise.
			UserProfileActivity.openProfile(fragment.requireContext(), ((RankItem) item).userId);
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		// The picker dialog is closed before acting, whatever position was tapped.
		if ((ImagePicker.dialog != null) && (ImagePicker.dialog.isShowing()))
			ImagePicker.dialog.dismiss();

		Activity act = this.activity;

		switch (paramInt) {
			// Positions other than 0 and 1 open nothing but are still forwarded to the delegate.
			default:
				break;
			case 0:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ImagePicker.openCamera(act);
				break;
			case 1:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ImagePicker.openAlbum(act);
				break;
		}

		if(delegate != null)
			delegate.onItemClick(paramAdapterView, paramView, paramInt, paramLong);
	}
}
