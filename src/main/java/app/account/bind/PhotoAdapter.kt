/*
 * Shows a list of photo URLs as cropped images that fill each item, and opens a photo viewer on
 * tap. Item views are built in code, and the click listener is bound once per holder. The holder's
 * position is read at click time, so recycled views report their current index. The viewer's list
 * is rebuilt from the activity's photo items, not from the adapter's own URL list.
 */
package app.account.bind

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.badge.AvatarImageView
import app.runtime.CallCounter
import app.ui.PhotoViewerActivity
import unnamed.JumpUtils
import unnamed.CloudFile
import unnamed.ItemViewHolder
import unnamed.ImageLoader

class PhotoAdapter(private val activity: DetailActivity, private val photos: List<String>) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context: Context = activity
        val imageView = AvatarImageView(context.applicationContext)
        val viewHolder = ItemViewHolder(imageView)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.setOnClickListener { view ->
            openPhotoViewer(activity, viewHolder, view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return photos.size
    }

    /**
     * Item IDs equal positions, so an item's ID changes whenever its position does.
     */
    override fun getItemId(position: Int): Long {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The cast holds because onCreateViewHolder builds every holder around an AvatarImageView.
        ImageLoader.getInstance().load(photos[position], holder.itemView as AvatarImageView)
    }

    private fun openPhotoViewer(outer: DetailActivity, holder: ItemViewHolder, view: View) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val list = ArrayList<CloudFile>()
        var i = 0
        // The count is read once, but the item list is fetched again on each pass, so the list
        // must not shrink while the loop runs.
        val cacheCount = outer.getPhotoItems().size
        while (i < cacheCount) {
            val cloudFile = CloudFile().apply {
                url = outer.getPhotoItems()[i].url
            }
            list.add(cloudFile)
            i++
        }
        val intent = Intent(outer, PhotoViewerActivity::class.java).apply {
            putExtra("photo_list", list)
            // absoluteAdapterPosition is NO_POSITION (-1) if the holder was removed from the
            // adapter before the click was handled.
            putExtra("photo_position", holder.absoluteAdapterPosition)
        }
        JumpUtils.safeStartActivity(outer, intent)
    }
}
