/*
 * One click listener class whose kind, set in the constructor, picks one of three actions and
 * fixes how owner and holder are cast. Kind 0 opens a photo viewer over the activity's photos at
 * the clicked row. Kind 1 forwards the click to a RecyclerAdapter's item listener. Any other kind
 * passes a room member's user id to an ActionDialog callback. Each branch first rewrites the
 * static ReadTracker counter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;

import java.util.ArrayList;

import app.ui.PhotoViewActivity;
import app.visitor.UserProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;

    /**
     * Argument order is owner, then kind, then holder.
     */
    public ClickHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object holder = this.holder;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                UserProfileActivity activity = (UserProfileActivity) owner;
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");

                ArrayList arrayList = new ArrayList();

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayList photos = activity.fragments;

                int size = photos.size();

                // Each PhotoItem path is copied into a new MediaFileEntity, so the list sent to
                // the viewer has one entry per item in activity.fragments; an empty list is still
                // sent.
                for (int i = 0; i < size; i++) {
                    MediaFileEntity mediaFileEntity = new MediaFileEntity();

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    mediaFileEntity.filePath = ((PhotoItem) photos.get(i)).getPath();
                    arrayList.add(mediaFileEntity);
                }

                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putExtra("photo_list", arrayList);
                // The clicked row's absolute adapter position is sent with the list.
                intent.putExtra("photo_position", viewHolder.getAbsoluteAdapterPosition());

                JumpUtils.safeStartActivity(activity, intent);
                return;
            }
            case 1: {
                RecyclerAdapter adapter = (ItemAdapter) owner;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder, "$holder");
                RecyclerAdapter.OnItemClickListener listener = adapter.getItemClickListener();
                if (listener != null) {
                    // Header rows are subtracted so the listener gets a data index: adapter
                    // position 3 with one header becomes 2.
                    listener.onItemClick(adapter, view, itemHolder.getAdapterPosition() - adapter.getHeaderCount());
                    return;
                }
                return;
            }
            default: {
                ActionDialog dialog = (ActionDialog) owner;
                RoomMember roomMember = (RoomMember) holder;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ActionDialog.Callback callback = dialog.getCallback();
                Integer userId = roomMember != null ? roomMember.getUserId() : null;
                // Throws if the member or its user id is null, so the callback never receives
                // null.
                Intrinsics.checkNotNull(userId);
                callback.onAction(userId);
                return;
            }
        }
    }
}
