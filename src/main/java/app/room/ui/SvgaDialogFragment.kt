/*
 * Shows a full-screen, non-cancelable dialog that plays a heartbeat-success SVGA chosen by
 * HeartbeatInfo.type. The animation's named image slots are filled with the value, a title, both
 * nicknames and both avatars. Factory.newInstance stores data and listeners in fields, not in the
 * arguments bundle, so a recreated instance has null data and dismisses itself in onViewCreated.
 * Playback starts once the asset decodes, and the close button, the end of playback or a decode
 * error dismiss it, with dismissListener called after each dismissal.
 */
package app.room.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.bottle.StringUtils
import app.common.RcApplication
import app.callback.Callback
import app.ui.BaseActivity
import app.widget3.SvgaPlayerView
import com.ysl.talk.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.BaseDialogFragment
import unnamed.CutoutHelper
import unnamed.Dimens
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.BitmapUtils
import unnamed.HeartbeatInfo

class SvgaDialogFragment : BaseDialogFragment() {

    var data: HeartbeatInfo? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * These lazy lookups use requireView(), so they may only be read from onViewCreated on.
     */
    private val svgaImae by lazy {
        requireView().findViewById<SvgaPlayerView>(R.id.ajd)
    }
    private val ivClose by lazy {
        requireView().findViewById<ImageView>(R.id.ivClose)
    }
    private val tvValue by lazy {
        requireView().findViewById<TextView>(R.id.asp)
    }

    /**
     * Avatars are loaded at 65 by 65 dp.
     */
    private val requestOptions: ImageOptions = ImageOptions.Builder().run {
        size(Dimens.dp(65f), Dimens.dp(65f))
        build()
    }
    /**
     * One SVGADynamicEntity collects every slot image and is handed to the SVGADrawable once the
     * asset decodes.
     */
    private val bitmapCache: SVGADynamicEntity = SVGADynamicEntity()

    /**
     * Makes the window full screen with no dim, draws under the cutout on API 28 and above, and
     * makes the status bar transparent. The cast requires the host activity to be a BaseActivity,
     * whose flag picks light or dark status icons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.dimAmount = 0.0f
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                CutoutHelper.applyShortEdges(it)
        }
        dialog.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT

            it.decorView.systemUiVisibility =
                if ((activity as BaseActivity).isStatusBarLight) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // Back and outside touches cannot close it, so only the close button, the end of playback
        // or a decode failure dismiss it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.lk, container, false)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the fragment's own dismissal handling.
        dismissListener?.onDismiss(dialog)
    }

    object Factory {
        @JvmStatic
        fun newInstance(
            data: HeartbeatInfo?,
            cancelListener: DialogInterface.OnCancelListener?,
            dismissListener: DialogInterface.OnDismissListener?,
        ) = SvgaDialogFragment().apply {
            val bundle = Bundle()
            arguments = bundle
            this.data = data
            this.dismissListener = dismissListener
            this.cancelListener = cancelListener
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Reaching the last frame closes the dialog.
        svgaImae.callback = object : SVGACallback {
            override fun onStart() {}
            override fun onPause() {}
            override fun onFinished() {
                dismissAllowingStateLoss()
            }

            override fun onRepeat() {}
        }
        (if (data == null) {
            dismissAllowingStateLoss()
            return
        } else {
            data!!
        }).let {
            tvValue.text = it.value.toString()
            // Snapshot the rendered value text into the SVGA bitmap slot once it is laid out
            tvValue.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the text is captured only once. Bitmap.createBitmap copies
                    // the cache before destroyDrawingCache discards it, and the copy goes into
                    // slot text2.
                    tvValue.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    tvValue.isDrawingCacheEnabled = true
                    val bitmap = tvValue.drawingCache?.let(Bitmap::createBitmap)
                    tvValue.destroyDrawingCache()
                    bitmap?.let {
                        bitmapCache.setDynamicImage(it, "text2")
                    }

                }
            })
            // Type 3, 2 and 1 each pick their own title string and asset. Any other type,
            // including 0 or negative values, uses the type-0 pair.
            val pair = if (it.type == 3) {
                R.string.xv to "svga/kroom/hel_heartbeat_success_res_3.svga"
            } else if (it.type == 2) {
                R.string.xu to "svga/kroom/hel_heartbeat_success_res_2.svga"
            } else if (it.type == 1) {
                R.string.xt to "svga/kroom/hel_heartbeat_success_res_1.svga"
            } else {
                R.string.xs to "svga/kroom/hel_heartbeat_success_res_0.svga"
            }
            // The chosen title is drawn as a centred bitmap for slot text4.
            val bitmap = BitmapUtils.createAlignedTextBitmap(
                RcApplication.getStringRes(pair.first),
                RcApplication.getColorRes(R.color.hs),
                690,
                76,
                60,
                true,
                Paint.Align.CENTER
            )
            (bitmapCache).setDynamicImage(
                bitmap, "text4"
            )
            // The first account fills text and Avatar, and the second fills text1 and Avatar1.
            // Nicks are cut by StringUtils.truncateByWidth with 12. A missing account leaves its
            // slots unset, and a failed avatar load leaves its slot empty.
            it.firstAccount?.let it@{ hr ->
                bitmapCache.dynamicImages.put(
                    "text", BitmapUtils.createTextBitmap(
                        RcApplication.getColorRes(R.color.hs),
                        170,
                        24,
                        24,
                        StringUtils.truncateByWidth(12, hr.nick)
                    )
                )
                ImageLoader.getInstance().loadAsync(hr.summary?.avatar, requestOptions, object :
                    Callback<Bitmap>() {
                    override fun onStart() {
                    }

                    override fun onSuccess(o: Bitmap) {
                        bitmapCache.setDynamicImage(o, "Avatar")
                    }

                    override fun onError() {

                    }
                })
            }
            it.secondAccount?.let second@{ js ->
                bitmapCache.dynamicImages.put(
                    "text1", BitmapUtils.createTextBitmap(
                        RcApplication.getColorRes(R.color.hs),
                        170,
                        24,
                        24,
                        StringUtils.truncateByWidth(12, js.nick)
                    )
                )
                ImageLoader.getInstance()
                    .loadAsync(
                    js.summary?.avatar, requestOptions,
                    object : Callback<Bitmap>() {
                        override fun onStart() {
                        }

                        override fun onSuccess(o: Bitmap) {
                            bitmapCache.setDynamicImage(o, "Avatar1")
                        }

                        override fun onError() {
                        }
                    })

            }
            // The drawable is built from the shared entity only after decoding, and a decode error
            // closes the dialog instead of showing an empty animation.
            svgaImae.parser.decodeFromAssets(
                pair.second,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(vp: SVGAVideoEntity) {
                        svgaImae.setImageDrawable(SVGADrawable(vp, bitmapCache))
                        svgaImae.startAnimation()
                    }

                    override fun onError() {
                        dismissAllowingStateLoss()
                    }
                })
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
