/*
 * Shows a list from ChatViewModel in a four-column grid and fills it from the view model's load
 * request. onCreateView inflates the layout, and onViewCreated wires the RecyclerView to the
 * adapter and the grid layout manager. It then observes items() and calls load(), so each list the
 * view model posts replaces the adapter's data. The view lookups are lazy and go through
 * requireView(), so they work only once onCreateView has returned a view.
 */
package unnamed

import unnamed.ViewModelFragment as BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ysl.talk.R
import app.runtime.CallCounter
import app.ui2.EmptyStateView
import app.widget4.SpanGridLayoutManager
import app.ui2.LoadingView

class ChatPageFragment : BaseFragment() {
    // Every member first updates the shared read counter.
    private val emptyStateView: EmptyStateView by lazy {
        // Integer division then bit inversion, so 26 becomes 26 / 13 = 2, then -3; 0 becomes -1.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        requireView().findViewById<EmptyStateView>(R.id.a4a)
    }
    private val loadingView: LoadingView by lazy {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        requireView().findViewById<LoadingView>(R.id.a15)
    }
    private val recyclerview: RecyclerView by lazy {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        requireView().findViewById<RecyclerView>(R.id.a7o)
    }
    /**
     * Created once with the fragment rather than per view, so the same adapter instance is
     * reattached in onViewCreated.
     */
    private val adapter = ChatAdapter()

    /**
     * Hands the same ChatViewModel as chatViewModel() to the base class, typed as BaseViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return chatViewModel()
    }

    /**
     * Asks ViewModels for ChatViewModel with this fragment passed as owner, then casts the result.
     */
    fun chatViewModel(): ChatViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ViewModels.getViewModel(this, ChatViewModel::class.java) as ChatViewModel
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return inflater.inflate(R.layout.m5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Adapter and layout manager are set before observing, and load() comes last, so any list
        // delivered lands in a fully wired RecyclerView.
        super.onViewCreated(view, savedInstanceState)
        // The bottom padding keeps the last rows from sitting under the bottom navigation.
        recyclerview.setPaddingRelative(0, 0, 0, Dimens.bottomNavHeight)
        recyclerview.adapter = this.adapter
        // Four items per row.
        recyclerview.layoutManager = SpanGridLayoutManager(recyclerview.context, 4)
        (viewModel as ChatViewModel).items().observe(this, Observer {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            this.adapter.setData(it)
        })
        (viewModel as ChatViewModel).load()
    }

    /**
     * Visibility changes trigger no reload; the data comes only from the load() in onViewCreated.
     */
    override fun onUserVisibilityChanged(visible: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }
}
