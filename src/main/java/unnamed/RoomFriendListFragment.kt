/*
 * Shows the members of one room, whose id arrives in the fragment arguments, with a search box and
 * a confirm dialog for each role change. ListFragmentBase gets its view model from createViewModel
 * and its adapter from createAdapter; three member events from VipListViewModel then update the
 * adapter's rows in place. The adapter's row buttons call back through onSetAdmin, onRemoveAdmin
 * and onSetVip, and each opens a dialog whose confirm button asks the view model to add or remove
 * a role for friendId. Clearing the text and pressing the enter key both feed the view model's
 * search.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import app.chat.ManageTabsActivity
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.ui2.SearchBox

class RoomFriendListFragment : ListFragmentBase<RoomMember>(), RoomMemberListAdapter.Listener {
    /**
     * Room id read from the ridKey argument in both onCreateView and getViewModel; it is 0 until
     * one of them runs.
     */
    var friendId = 0

    companion object {
        /**
         * Puts roleLevel under roleKey and the room id under ridKey. onCreateView, getViewModel
         * and createAdapter read these keys back with arguments!!, so a fragment built without
         * these arguments throws there.
         */
        fun createWithIds(friendId: Int, roleLevel: Int): RoomFriendListFragment {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            val b = Bundle()
            val frag = RoomFriendListFragment()
            b.putInt(ManageTabsActivity.launcher.roleKey, roleLevel)
            b.putInt(ManageTabsActivity.launcher.ridKey, friendId)
            frag.arguments = b
            return frag
        }
    }

    /**
     * Each call reads the room id again, fetches the VipListViewModel for this fragment and
     * registers the three member observers with this fragment as owner. It runs from
     * createViewModel, from an enter-key search and from each dialog's confirm button.
     */
    open fun getViewModel(): VipListViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        friendId = arguments!!.getInt(ManageTabsActivity.launcher.ridKey)
        val viewmodel = ViewModels.get(this, VipListViewModel::class.java)
        viewmodel?.setFriendId(friendId)
        viewmodel.getMemberPromoted().observe(this, Observer { itId ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // A promotion event carries a member id. The first row with that id gets
            // mCountPerSecond 100 and only that row is redrawn; an id that is not in the list
            // changes nothing.
            mAdapter.data.firstOrNull { it.id == itId }?.let {
                it.mCountPerSecond = 100
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(it))
            }
        })
        viewmodel.getMemberRemoved().observe(this, Observer { itId ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Drops every row with that id, then redraws the whole list because the positions
            // after it shift. The ?. also lets null entries pass.
            mAdapter.data.removeAll { it?.id == itId }

            mAdapter.notifyDataSetChanged()
        })
        viewmodel.getMemberVipSet().observe(this, Observer { itId ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            mAdapter.data.firstOrNull { it.id == itId }?.let {
                // Same as a promotion, but the matched row gets mCountPerSecond 200.
                it.mCountPerSecond = 200
                mAdapter.notifyItemChanged(mAdapter.data.indexOf(it))
            }
        })
        return viewmodel
    }

    private fun bindViews(view: View) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        mSearchEdit = view.findViewById(R.id.ab2)
        mSearchEdit.hint = AppRuntime.getStringById(R.string.a6j)
        mSearchEdit.addTextChangedListener(object : SearchBox.SearchCallback, TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Text that is empty or only whitespace clears the search by searching "", hides
                // the delete button and restores the hint. Any other text only shows the button
                // and clears the hint; the search itself waits for the enter key.
                if (s.toString().trim().isEmpty()) {
                    mDeleteBtn.visibility = View.INVISIBLE
                    (viewModel as VipListViewModel).search("")
                    mSearchEdit.hint = AppRuntime.getStringById(R.string.a6j)
                }
                else {
                    mDeleteBtn.visibility = View.VISIBLE
                    mSearchEdit.hint = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
            }
        })
        mSearchEdit.setOnKeyListener { _, keyCode, event ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Example: "  ab " is trimmed to "ab" and searched, while a blank field sends
                // nothing. Returning false in both branches leaves the key event to the field's
                // own handling.
                val keyword: String = mSearchEdit.getText().toString().trim { it <= ' ' }
                if (keyword.isNotEmpty()) {
                    getViewModel().search(keyword)
                }
                return@setOnKeyListener false
            }
            false
        }
        mDeleteBtn = view.findViewById(R.id.j0)
        // Clicks are consumed without further action
        mDeleteBtn.setOnClickListener {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
        }
        // Hidden until the field holds text.
        mDeleteBtn.visibility = View.INVISIBLE
    }

    private lateinit var mDeleteBtn: Button

    private lateinit var mSearchEdit: EditText

    override fun onSetAdmin(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        showSetAdminDialog(id)
    }

    override fun onRemoveAdmin(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        showRemoveAdminDialog(id)
    }

    override fun onSetVip(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        showSetVipDialog(id)
    }

    /**
     * The three dialogs share one shape: a title, a message, a cancel button that only dismisses,
     * and a confirm button that dismisses and then calls the view model with the member id, a role
     * name and friendId.
     */
    fun showSetVipDialog(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val dialog = BuySuccessDialog(activity)
        dialog.setTitle(AppRuntime.getStringById(R.string.members_title))
        dialog.setMessage(AppRuntime.getStringById(R.string.members_remove_vip))
        dialog.setCancelButton(AppRuntime.getStringById(R.string.hi)) { d, _ ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            d?.dismiss()
        }
        dialog.setConfirmButton(AppRuntime.getStringById(R.string.admin_remove)) { d, _ ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            d?.dismiss()
            // The list holds the room's VIP members, so the confirm button takes the VIP role away.
            getViewModel().removeRole(id, "vip", friendId)
        }
        dialog.show()
    }

    fun showRemoveAdminDialog(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // An exception while building or showing this dialog is dropped, and then no dialog
        // appears.
        try {
            val dialog = BuySuccessDialog(activity)
            dialog.setTitle(AppRuntime.getStringById(R.string.members_title))
            dialog.setMessage(AppRuntime.getStringById(R.string.members_remove_admin))
            dialog.setCancelButton(AppRuntime.getStringById(R.string.hi)) { d, _ ->
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                d?.dismiss()
            }
            dialog.setConfirmButton(AppRuntime.getStringById(R.string.admin_remove)) { d, _ ->
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                d?.dismiss()
                getViewModel().removeRole(id, "admin", friendId)
            }
            dialog.show()
        }
        catch (e: Exception) {
        }
    }

    fun showSetAdminDialog(id: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val dialog = BuySuccessDialog(activity)
        dialog.setTitle(AppRuntime.getStringById(R.string.members_title))
        dialog.setMessage(AppRuntime.getStringById(R.string.ef))
        dialog.setCancelButton(AppRuntime.getStringById(R.string.hi)) { d, _ ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            d?.dismiss()
        }
        dialog.setConfirmButton(AppRuntime.getStringById(R.string.members_make_admin)) { d, _ ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            d?.dismiss()
            // Grants the "admin" role to member id in room friendId.
            getViewModel().addRole(id, "admin", friendId)
        }
        dialog.show()
    }

    lateinit var mRootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // friendId is read here so that it is set before the views are bound; the root view is
        // returned after bindViews has wired the search box.
        mRootView = inflater.inflate(R.layout.fs, container, false)
        friendId = arguments!!.getInt(ManageTabsActivity.launcher.ridKey)
        val role = arguments!!.getInt(ManageTabsActivity.launcher.roleKey)
        bindViews(mRootView)
        return mRootView
    }

    override fun createViewModel(): BaseViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The base class gets the view model from getViewModel, with its observers already
        // registered.
        return getViewModel()
    }

    override fun createAdapter(): RecyclerAdapter<*, *> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val adapter = RoomMemberListAdapter()
        val role = arguments!!.getInt(ManageTabsActivity.launcher.roleKey)
        // The adapter reports role taps to this fragment through its Listener and is given the
        // role level stored under roleKey.
        adapter.initialize(this, role)
        return adapter
    }
}
