/*
 * Shows and edits one room's settings, identified by an integer room id from the launching Intent.
 * The view model's roomInfo fills the rows and sets canEdit, and the click handlers read that flag
 * to choose between opening an editor, showing a read-only popup or doing nothing. Text edits run
 * in TextEditActivity through the nested submitter classes. Their results come back as EventBus
 * events that onEvent writes into the rows. Picking an image goes through ImagePicker, arrives as
 * event 108, and is uploaded through the view model, whose loading LiveData then hides the
 * progress dialog and shows the photo.
 */
package app.room.ui

import unnamed.CacheManager
import unnamed.EventBus as EventBus3
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.badge.TextView2
import app.runtime.AppRuntime
import app.ui.BaseActivity
import app.ui.RoomListActivity
import app.ui.TextEditActivity
import com.ysl.talk.R
import java.io.File
import unnamed.ImagePicker
import app.radio.RadioRoomPresenter
import unnamed.JumpUtils
import unnamed.BackgroundDecorator
import unnamed.BasePopup
import unnamed.DimenUtils
import unnamed.EditParam
import unnamed.EventBus.Event
import unnamed.EventBus.EventListener
import unnamed.EventBus.RoomUpdateEvent
import unnamed.ImageLoader
import unnamed.LiveRoomActions
import unnamed.LiveRoomViewModel
import unnamed.LocaleUtils
import unnamed.NetworkUtil
import unnamed.LiveRoomInfo
import unnamed.RoomSettingsBinding
import unnamed.ToastUtils
import unnamed.WordFilter

class RoomSettingsActivity : BaseActivity(), EventListener {
    companion object {
        /**
         * Intent key read in onCreate; openRoomDetail writes the same literal string when starting
         * RoomListActivity.
         */
        val EXTRA_ROOM_ID = "extra_room_id"
        val extraRoomId get() = EXTRA_ROOM_ID

        /**
         * Set on ImagePicker before its dialog opens, forwarded in onActivityResult, and compared
         * in onEvent so that only this screen's picks are uploaded.
         */
        private const val REQUEST_CODE_PICK_IMAGE: Int = 107
    }

    /**
     * Stays 0 when the extra is missing, and onCreate then finishes the screen.
     */
    private var roomId = 0
    /**
     * False until the first non-null roomInfo arrives, and recomputed on every emission; the edit
     * and panel handlers branch on it.
     */
    private var canEdit: Boolean = false

    private val viewModel: LiveRoomViewModel by viewModels()
    private lateinit var viewBinding: RoomSettingsBinding

    /**
     * Submitter handed to TextEditActivity by openNicknameEditor; a word that passes the filter is
     * sent with sendNotice, otherwise the loading indicator is hidden. The !! throws if the filter
     * reports null.
     */
    class NicknameEditCallback(val roomId: Int) : TextEditActivity.Submitter() {

        override fun submit(content: String) {
            WordFilter.fetchProhibitedWords(content) { _, isProhibited ->
                if (!isProhibited!!) {
                    LiveRoomActions.sendNotice(roomId, content)
                } else {
                    CacheManager.hideLoading()
                }
            }
        }
    }

    /**
     * Submitter used by openDescriptionEditor; it follows the same filter flow but sends the
     * accepted text with sendContent.
     */
    class NoticeEditCallback(val roomId: Int) : TextEditActivity.Submitter() {

        override fun submit(content: String) {
            WordFilter.fetchProhibitedWords(content) { _, isProhibited ->
                if (!isProhibited!!) {
                    LiveRoomActions.sendContent(roomId, content)
                } else {
                    CacheManager.hideLoading()
                }
            }
        }

    }

    /**
     * Reached from a nicknameRow click when canEdit is true. The text passed to the editor ends up
     * as the trimmed text of the clicked row's ac2 view, since that assignment comes last.
     */
    private fun openDescriptionEditor(view: View) {
        val textview = view.findViewById<TextView2>(R.id.ac2)

        val startIntent = Intent(activity, TextEditActivity::class.java)
        val editParams = EditParam()
        editParams.text = viewBinding.nicknameRow.text.text.toString()
        // The hint formats the hf string with 200, the same limit as maxLength.
        editParams.hint = LocaleUtils.format(AppRuntime.getStringById(R.string.hf), 200)
        editParams.maxLength = 200
        editParams.ratio = 0.0
        editParams.title = AppRuntime.getStringById(R.string.room_settings_announcement)
        editParams.submitter = NoticeEditCallback(roomId)
        // onEvent handles this same number: a successful -509 event writes the new text into
        // nicknameRow.
        editParams.requestCode = -509
        editParams.text = textview.text.toString().trim()

        startIntent.putExtra("edit_param", editParams)
        startIntent.putExtra("extra_allow_enter", true)
        startIntent.putExtra("extra_show_full_screen", true)
        // Both editors send the same extras, so they differ only in limit, title, submitter and
        // request code.
        JumpUtils.safeStartActivity(activity, startIntent)
    }

    /**
     * Reached from a noticeRow click only when canEdit is true; the limit is 15 characters, and
     * -507 events update noticeRow in onEvent.
     */
    private fun openNicknameEditor(view: View) {
        val textview = view.findViewById<TextView2>(R.id.ac2)

        val startIntent = Intent(activity, TextEditActivity::class.java)
        val editParams = EditParam()
        editParams.text = textview.text.toString()
        editParams.hint = LocaleUtils.format(AppRuntime.getStringById(R.string.hf), 15)
        editParams.maxLength = 15
        editParams.ratio = 0.0
        editParams.title = AppRuntime.getStringById(R.string.a5b)
        editParams.submitter = NicknameEditCallback(roomId)
        editParams.requestCode = -507
        editParams.text = textview.text.toString().trim()

        startIntent.putExtra("edit_param", editParams)
        startIntent.putExtra("extra_allow_enter", true)
        startIntent.putExtra("extra_show_full_screen", true)
        JumpUtils.safeStartActivity(activity, startIntent)
    }

    private fun observeViewModel() {
        // A null room info is ignored, leaving the rows and canEdit as they were.
        viewModel.roomInfo.observe(this, FunctionObserver { info: LiveRoomInfo? ->
            if (null != info) {
                // Only the roles "500" and "200" may edit the room.
                canEdit = "500" == info.role || "200" == info.role

                // One avatar URL feeds both the avatar and the background image.
                ImageLoader.getInstance().loadInto(info.avatarUrl, viewBinding.avatar)
                ImageLoader.getInstance().loadInto(info.avatarUrl, viewBinding.background)
                // The rows are mapped as follows: noticeRow holds the name, memberRow the member
                // count, nicknameRow the notice and descriptionRow the description.
                viewBinding.noticeRow.text.text = info.name
                viewBinding.memberRow.text.text = info.number.toString()
                viewBinding.nicknameRow.text.text = info.notice

                // A blank icon URL skips the icon, so no compound drawable is set on the
                // description row.
                if (!info.iconUrl.isBlank()) {
                    ImageLoader.getInstance()
                        .loadWithCallback(info.iconUrl, object : app.callback.Callback<Bitmap>() {

                            override fun onSuccess(bitmap: Bitmap) {
                                val bitmapDrawable = BitmapDrawable(bitmap)
                                // setCompoundDrawablesRelative draws with the drawable's existing
                                // bounds, so the bounds are fixed first, to 20 by 14 dp.
                                bitmapDrawable.setBounds(0, 0, DimenUtils.dp2px(20.0f), DimenUtils.dp2px(14.0f))
                                viewBinding.descriptionRow.text.setGravity(Gravity.CENTER_VERTICAL)
                                viewBinding.descriptionRow.text.setCompoundDrawablePadding(DimenUtils.dp2px(6.67f))
                                viewBinding.descriptionRow.text.setCompoundDrawablesRelative(bitmapDrawable, null, null, null)
                            }
                        })
                }

                viewBinding.descriptionRow.text.text = info.description

                // editRow is only ever made visible here; a later emission with a non-editing role
                // does not hide it again.
                if (canEdit) {
                    viewBinding.editRow.root.visibility = View.VISIBLE
                }
            }
        })

        // Every emission hides the progress dialog that onEvent showed before uploading; true also
        // reloads the avatar from the uploaded file.
        viewModel.loading.observe(this, FunctionObserver<Boolean> { loading: Boolean ->
            CacheManager.hideLoading()

            if (loading) {
                // photo may be null, in which case a null path goes to the loader.
                ImageLoader.getInstance().loadInto(viewModel.photo?.absoluteFile, viewBinding.avatar)
            }
        })
    }

    /**
     * Labels come from string resources; the click results depend on canEdit, which stays false
     * until roomInfo emits.
     */
    private fun bindViews() {
        viewBinding.noticeRow.label.setText(AppRuntime.getStringById(R.string.a5b))
        viewBinding.noticeRow.root.setOnClickListener { view: View ->
            handleEditName(view)
        }

        viewBinding.memberRow.label.setText(AppRuntime.getStringById(R.string.a4k))

        viewBinding.title.setText(AppRuntime.getStringById(R.string.room_settings_heading))

        viewBinding.descriptionRow.label.setText(AppRuntime.getStringById(R.string.room_settings_description))

        viewBinding.nicknameRow.label.setText(AppRuntime.getStringById(R.string.a46))
        viewBinding.nicknameRow.root.setOnClickListener(View.OnClickListener { view: View ->
            handleEditClick(view)
        })

        // A tap on the panel hides it, and the fab either opens the image picker or reveals the
        // panel.
        viewBinding.panel.setOnClickListener { view: View ->
            hidePanel(view)
        }

        viewBinding.fab.setOnClickListener { view: View ->
            togglePanel(view)
        }

        viewBinding.editRow.label.setText(AppRuntime.getStringById(R.string.a4_))
        viewBinding.editRow.root.setOnClickListener { view: View ->
            openRoomDetail(view)
        }
    }

    private fun handleEditName(view: View) {
        if (canEdit) {
            openNicknameEditor(view)
        }
    }

    /**
     * Users who cannot edit get a popup showing the current nicknameRow text.
     */
    private fun handleEditClick(view: View) {
        if (canEdit) {
            openDescriptionEditor(view)
        } else {
            showTipPopup(view)
        }
    }

    /**
     * Shrinks the panel from full size to nothing over 300 ms around a pivot at half its width and
     * a quarter of its height, then marks it invisible.
     */
    private fun hidePanel(view: View) {
        val scaleAnimation =
            ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f)
        scaleAnimation.setDuration(300L)
        viewBinding.panel.startAnimation(scaleAnimation)
        viewBinding.panel.visibility = View.INVISIBLE
    }

    /**
     * Users who can edit get the image source dialog; the others see the panel grow back over the
     * same pivot and duration.
     */
    private fun togglePanel(view: View) {
        if (canEdit) {
            showPermissionToast()
        } else {
            val scaleAnimation =
                ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f)
            scaleAnimation.setDuration(300L)
            viewBinding.panel.startAnimation(scaleAnimation)
            viewBinding.panel.visibility = View.VISIBLE
        }
    }

    /**
     * Passes roomId under the same key this screen reads on start.
     */
    private fun openRoomDetail(view: View) {
        val intent = Intent(activity, RoomListActivity::class.java)
        intent.putExtra("extra_room_id", roomId)
        startActivity(intent)
    }

    /**
     * Nothing is shown while the activity is inactive or while nicknameRow is empty.
     */
    private fun showTipPopup(view: View) {
        if (isActive()) {
            if (!LocaleUtils.isEmpty(viewBinding.nicknameRow.text.text.toString())) {
                val relativeLayout = LinearLayout(activity)
                relativeLayout.setPaddingRelative(
                    DimenUtils.horizontalMargin, 0,
                    DimenUtils.horizontalMargin, 0
                )

                val textview = TextView2(activity)
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
                textview.text = (viewBinding.nicknameRow.text.text.toString())
                textview.setTextColor(AppRuntime.getColorById(R.color.ie))
                textview.setBackgroundResource(R.drawable.af2)
                textview.setPaddingRelative(DimenUtils.textPadding, DimenUtils.textPadding, DimenUtils.textPadding, DimenUtils.textPadding)

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                relativeLayout.addView(textview, -1, -2)

                BackgroundDecorator.create(textview)
                    .setColorWithRadius(AppRuntime.getColorById(R.color.cr), DimenUtils.cornerRadius)

                val dialog = BasePopup(activity)
                dialog.setContentView(relativeLayout)
                dialog.setAnimationStyle(R.style.a3h)
                dialog.setDimEnabled(false)

                // Show the popup right below the clicked row.
                val arr = IntArray(2)
                // For a row whose top is at screen y 400 px and whose height is 120 px, the popup
                // is placed at y 520 with TOP gravity.
                view.getLocationOnScreen(arr)
                val relativeY = arr[1]
                dialog.showAtLocation(view, Gravity.TOP, 0, relativeY + view.measuredHeight)
            }
        }
    }

    /**
     * Stores this screen's request code on ImagePicker and then opens its source dialog with the
     * aae title.
     */
    private fun showPermissionToast() {
        ImagePicker.requestCode = REQUEST_CODE_PICK_IMAGE
        ImagePicker.showSourceDialog(activity, AppRuntime.getStringById(R.string.aae), 1.0f, 0, 1, null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to ImagePicker tagged with this screen's code; onEvent later expects a
        // File under event 108 with that code.
        ImagePicker.onActivityResult(REQUEST_CODE_PICK_IMAGE, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before bindViews and observeViewModel touch it.
        viewBinding = RoomSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupTitle(R.string.room_info_title, true)

        roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0)
        // finish() does not return, so onCreate returns right after it.
        if (roomId == 0) {
            finish()
            return
        }

        // This runs before the observers attach; LiveData hands its latest value to a new
        // observer, so values set earlier still reach observeViewModel.
        viewModel.retryUpload(roomId)

        bindViews()

        observeViewModel()

        // onEvent acts only on 108, -509 and -507; the other registered codes reach it but change
        // nothing.
        EventBus3.getInstance().register(
            this,
            -510,
            -509,
            -507,
            -506,
            -502,
            -503,
            108,
            -532
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate, so the bus holds no listener after the screen
        // is destroyed.
        EventBus3.getInstance().unregister(this)
    }

    /**
     * Dispatches on event.type: 108 uploads a picked image, a successful -509 updates nicknameRow
     * and the presenter's room notice, and a successful -507 updates noticeRow. Failed events and
     * any other type are ignored.
     */
    override fun onEvent(event: Event?) {
        if (event == null) return
        val eventCode = event.type
        if (eventCode == null || eventCode != 108) {
            if (eventCode == null || eventCode != -509) {
                if (eventCode != null && eventCode == -507 && event.success) {
                    val notice = (event as RoomUpdateEvent).text
                    viewBinding.noticeRow.text.text = notice
                }
            } else if (event.success) {
                val nickname = (event as RoomUpdateEvent).text
                viewBinding.nicknameRow.text.text = nickname

                // When the presenter has no current room, only the row is updated.
                RadioRoomPresenter.getInstance().getRoom()?.setNotice(nickname)
            }
        } else {
            // A picked image: only handle results requested by this screen.
            val requestCode = event.requestCode as Int
            if (requestCode != REQUEST_CODE_PICK_IMAGE) return
            // An event without data returns before anything is uploaded.
            val file = (event.data ?: return) as File

            // Offline, a toast is shown and nothing is uploaded; online, the progress dialog is
            // shown, and the loading observer hides it later.
            if (NetworkUtil.isNetworkConnected()) {
                CacheManager.showLoading(activity, activity.getString(R.string.ux), true)
                viewModel.uploadPhoto(file, roomId)
            } else {
                ToastUtils.show(AppRuntime.getInstance(), R.string.xn)
            }
        }


    }
}
