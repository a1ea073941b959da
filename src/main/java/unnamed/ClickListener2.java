/*
 * One click listener shared by three adapters, with classId choosing the action: 0 reports an item
 * click from ItemRecyclerAdapter, 1 reports a tag selection from TagListAdapter, and any other
 * value moves the selected row in UserListAdapter. holder is a view holder in the first and last
 * cases but the TagItem itself in case 1.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener2 implements View.OnClickListener {
   public final int classId;
   public final Object holder;
   public final RecyclerAdapter owner;

   public ClickListener2(RecyclerAdapter owner, Object holder, int classId) {
      this.classId = classId;
      this.owner = owner;
      this.holder = holder;
   }

   /**
    * Fixes classId at 2, so clicks take the user-list selection branch.
    */
   public ClickListener2(ItemViewHolder holder, UserListAdapter owner) {
      this.classId = 2;
      this.holder = holder;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int classId = this.classId;
      Object holders = holder;
      RecyclerAdapter adapter = owner;
      switch (classId) {
         case 0: {
            RecyclerAdapter itemAdapter = (ItemRecyclerAdapter) adapter;
            ItemViewHolder itemHolder = (ItemViewHolder) holders;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
            Intrinsics.checkNotNullParameter(itemHolder, "$holder");
            RecyclerAdapter.OnItemClickListener listener = itemAdapter.getItemClickListener();
            if (listener != null) {
               // Header rows are subtracted from the position, so with two headers the holder at
               // adapter position 5 is reported as item 3.
               listener.onItemClick(itemAdapter, view, itemHolder.getAdapterPosition() - itemAdapter.getHeaderCount());
            }
            return;
         }
         case 1: {
            TagListAdapter tagAdapter = (TagListAdapter) adapter;
            TagItem item = (TagItem) holders;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
            TagListAdapter.OnTagSelectListener selectListener = tagAdapter.selectListener;
            if (selectListener != null) {
               // lastIndexOf means a tag present twice is reported at its later index, and a tag
               // no longer in the list is reported as -1.
               selectListener.onSelected(tagAdapter.getItems().lastIndexOf(item), item);
            }
            return;
         }
         default: {
            ItemViewHolder itemHolder = (ItemViewHolder) holders;
            UserListAdapter userAdapter = (UserListAdapter) adapter;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(itemHolder, "$holder");
            Intrinsics.checkNotNullParameter(userAdapter, "this$0");
            int position = itemHolder.getAbsoluteAdapterPosition();
            int previous = userAdapter.selectedPosition;
            if (position != previous) {
               userAdapter.selectedPosition = position;
            }

            // The old and the new row are both notified so the old row loses its highlight;
            // clicking the selected row again notifies that row twice.
            userAdapter.notifyItemChanged(previous);
            userAdapter.notifyItemChanged(position);
            return;
         }
      }
   }
}
