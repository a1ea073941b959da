/*
 * Binds a list row: a fixed label opens an emoji popup when tapped, a second text shows the
 * binder's title, and an icon view gets either an image or a background depending on the binder's
 * extra value.
 */
package unnamed

import android.view.ViewGroup
import com.ysl.talk.R
import app.runtime.CallCounter

class RoomLockViewHolder(parent: ViewGroup) :
    BaseHolder(parent, R.layout.kx) {

    override fun initView() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        setText(R.id.alb, ResUtils.getString(R.string.ow))
        setOnClickListener(R.id.alb) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            DialogManager.getInstance().showEmojiPopupAt(0, 10000)
        }
    }

    override fun bindData(music: ItemModel?, binder: ItemBinder?, position: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        setText(R.id.agw, binder?.title)
        // When extra equals 1, drawable fn is set as the image; any other value sets fo as the
        // background instead.
        if (binder?.extra as Int == 1)
            setImageResource(R.id.xx, R.drawable.fn)
        else
            setBackgroundResource(R.id.xx, R.drawable.fo)
    }
}
