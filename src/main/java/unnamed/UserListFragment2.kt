/*
 * Shows a list of user items for the host activity's current search keyword. It uses a
 * RecommendViewModel fetched anew from ViewModelProvider on each access. onViewCreated binds the
 * layout, creates the adapter, stores it on the view model as selectedRoom and starts observing.
 * Becoming visible starts a delayed search when the keyword changed or no refresh is running.
 * searchResults replaces the adapter's items, while roomsLiveData appends them, and the host
 * activity must implement SearchHost or the casts fail.
 */
package unnamed

import unnamed.ItemAdapter5 as RoomListAdapter
import unnamed.ResponseData.UserItem as RankingItem2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter
import wz.SearchHost

class UserListFragment2 : BaseFragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: UserListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return inflater.inflate(R.layout.eh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onViewCreated(view, savedInstanceState)
        viewBinding = UserListBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onUserVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser) {
            val keyword = (activity as SearchHost).currentKeyword()
            var viewModel: RecommendViewModel = getViewModel()
            // A changed keyword clears isRefreshing first, so a new keyword always searches; the
            // same keyword searches only when no refresh is under way.
            val differs = (viewModel.keyword != keyword)
            if (differs) {
                getViewModel().isRefreshing = false
            }
            viewModel = getViewModel()
            val shouldSearch = (!viewModel.isRefreshing)
            if (shouldSearch) {
                scheduleSearch(keyword)
            }
        }
    }

    private fun setupViews() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter lives on the view model, and the RecyclerView, the listeners, updateUserItem
        // and both observers reach it through selectedRoom.
        getViewModel().selectedRoom = RoomListAdapter()
        viewBinding.recyclerView.adapter = getViewModel().selectedRoom
        getViewModel().selectedRoom?.setOnItemClickListener { userInfo, position ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            (activity as SearchHost).onUserClicked(userInfo, position)
        }
        getViewModel().selectedRoom?.setLoadMoreEnabled(true)
        getViewModel().selectedRoom?.setEmptyView(createEmptyView())
        getViewModel().selectedRoom?.setOnRefreshListener { this.onRefreshRequested() }
        viewBinding.titleBar.title.text = AppRuntime.getStringById(R.string.y5)
    }

    /**
     * The adapter's refresh listener loads with false, while a keyword search passes true.
     */
    private fun onRefreshRequested() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val vm = getViewModel()
        vm.loadRecommendRooms(false)
    }

    fun scheduleSearch(keyword: String) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The search runs 100 ms later, so onSearchRequested checks isAdded because the fragment
        // may be detached by then.
        ThreadUtils.postDelayed({ this.onSearchRequested(keyword) }, 100L)
    }

    private fun onSearchRequested(keyword: String) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        if (!isAdded) return
        val vm = getViewModel()
        // Stored before loading so the next visibility check compares the host's keyword against
        // it.
        vm.keyword = keyword
        getViewModel().loadRecommendRooms(true)
    }

    fun updateUserItem(userInfo: RankingItem2) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Updates made while the fragment is not added are dropped.
        if (isAdded) {
            getViewModel().selectedRoom?.updateItem(userInfo)
        }
    }

    private fun observeViewModel() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        getViewModel().searchResults.observe(viewLifecycleOwner) { profiles: List<RankingItem2>? ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            getViewModel().selectedRoom?.replaceItems(profiles)
            getViewModel().selectedRoom?.refresh()
            // A null or empty result makes the title bar visible; any results hide it.
            val showEmptyView = (null == profiles) || profiles.isEmpty()
            viewBinding.titleBar.root.visibility = if (showEmptyView) View.VISIBLE else View.GONE
        }

        getViewModel().roomsLiveData.observe(viewLifecycleOwner) { rooms ->
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Rooms are passed on even when null or empty, and then the adapter shows its empty
            // state instead of refreshing.
            getViewModel().selectedRoom?.appendItems(rooms)
            val showEmptyView = rooms.isNullOrEmpty()
            if (showEmptyView) {
                getViewModel().selectedRoom?.showEmpty()
            } else {
                getViewModel().selectedRoom?.refresh()
            }
        }
    }

    fun getViewModel(): RecommendViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // ViewModelProvider(this) scopes the model to this fragment, so every call returns the
        // same instance while the fragment lives.
        return ViewModelProvider(this).get(RecommendViewModel::class.java)
    }

    /**
     * Hands the base class that same view model as its BaseViewModel.
     */
    override fun getSearchState(): BaseViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return getViewModel()
    }
}
