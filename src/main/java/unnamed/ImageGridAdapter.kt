/*
 * Shows image items as square grid cells, with a trailing null entry as a placeholder cell while
 * fewer than nine images are set. setItems builds the list, getItemType marks the null slot as
 * type 1, createItemViewHolder sets up each holder by that type, and bindItem loads the image and
 * offsets the first cell.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ysl.talk.R
import app.widget3.RatioFrameLayout

class ImageGridAdapter : RecyclerAdapter<Item, ItemViewHolder>() {
    val startMargin = Dimens.dp(13.33f)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(parent, R.layout.ex)
        val rationFrameLayout = holder.findView<RatioFrameLayout>(R.id.ae9)
        //采用wh  1:1的正方形
        if (rationFrameLayout.ratio != 1f) {
            rationFrameLayout.ratio = 1f
            rationFrameLayout.requestLayout()
        }
        // Type 1 is the null placeholder: it gets a fixed image and hides the sd view, so only
        // real items get the child click.
        if (viewType == 1) {
            holder.setImageResource(R.id.tv, R.drawable.i_)
            holder.setVisibility(R.id.sd, View.GONE)
        } else {
            holder.setVisibility(R.id.sd, View.VISIBLE)
            holder.setOnClick(R.id.sd) {
                childClickListener?.onItemChildClick(this, it, holder.adapterPosition)
            }
        }
        return holder
    }

    override fun bindItem(
        holder: ItemViewHolder,
        item: Item?
    ) {
        if (item != null) {
            // Prefers the uri and falls back to the path; a null item loads nothing.
            if (item.uri != null) ImageLoader.getInstance().loadInto(item.uri, holder.findView<ImageView>(R.id.tv))
            else ImageLoader.getInstance().loadInto(item.path, holder.findView<ImageView>(R.id.tv))
        }

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
            if (holder.adapterPosition == 0) startMargin else 0
    }

    /**
     * The margin in bindItem is set for every position, so the start margin applies only to
     * position 0 even when holders are reused.
     */
    override fun getItemType(position: Int): Int {
        return if (getItem(position) == null) 1 else 0
    }

    var imageCount = 0

    //最多9张
    fun setItems(datas: ArrayList<Item>) {
        imageCount = datas.size
        val mList = ArrayList<Item?>()
        mList.addAll(datas)
        // Nine or more items get no placeholder; for example, 3 items give 4 entries and 9 give 9.
        if (imageCount < 9) {
            mList.add(
                null
            )
        }
        super.setItems(mList)
    }
}
