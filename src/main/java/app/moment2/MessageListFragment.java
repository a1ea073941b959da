/*
 * Lists chat conversations in a ConversationAdapter and keeps the list current. It reloads from
 * the first page when the fragment becomes visible or a message arrives. Item lists sent as
 * EventBus events of type -636 are applied on the UI thread. A notice header and a banner are
 * inflated asynchronously into the list. A tap opens a private chat and a long press opens a menu
 * of actions for the row; the listeners registered in onViewCreated are removed in onDestroyView.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.PrivateChatActivity;
import carousel.BannerView;
import unnamed.BannerAdapter;
import unnamed.BaseFragment3;
import unnamed.ChatMessageInfo;
import unnamed.ConversationAdapter;
import unnamed.ConversationMenuListener;
import unnamed.EventBus;
import unnamed.ItemSyncRunnable;
import unnamed.LayoutSwitcher;
import unnamed.LoadMessagesTask;
import unnamed.MenuDialogBuilder;
import unnamed.MessageListener;
import unnamed.NoticeEntry;
import unnamed.RecyclerAdapter;
import unnamed.RefreshCallback;
import unnamed.TimeFormatter;
import unnamed.TipDialog;

public class MessageListFragment extends BaseFragment3 implements EventBus.EventListener, RecyclerAdapter.OnItemClickListener,
        RecyclerAdapter.OnItemLongClickListener, MessageListener.MessageCallback {
    public static final int STABLE = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * Static page counter shared by all instances; it is reset to 0 before each full reload so
     * loading starts from the first page.
     */
    public static int pageIndex;

    public ConversationAdapter adapter;
    public BannerView cacheHelper;
    public BannerAdapter pageState;
    public TipDialog sessionHelper;
    public TipDialog loadingDialog;
    public View noticeView;

    public static ConversationAdapter getAdapter(MessageListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * The argument order differs from updateSystemItem: content comes before count here.
     */
    public static void bindConversationInfo(MessageListFragment fragment, String content, int count, long time) {
        fragment.updateSystemItem(count, content, time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConversationAdapter(getActivity(), new ArrayList<ChatMessageInfo>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnLoadMoreListener(new RefreshCallback(this));
        adapter.setEmptyView(createEmptyView());
        list.setAdapter(adapter);
        LayoutSwitcher switcher = new LayoutSwitcher(view.getContext());
        // Both layouts inflate asynchronously and are handed to NoticeEntry and
        // ViewInflateListener; updateSystemItem does nothing while noticeView is still null.
        switcher.inflateAsync(R.layout.message_list_notice, list, new NoticeEntry(this));
        switcher.inflateAsync(R.layout.message_list_banner, list, new ViewInflateListener(this));
        // Only event type -636 is subscribed to, and onEvent checks the type again.
        EventBus.getInstance().register(this, -636);
        MessageListener.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations from onViewCreated, so events and messages stop reaching the
        // fragment once its view is gone.
        EventBus.getInstance().unregister(this);
        MessageListener.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only becoming visible reloads; being hidden does nothing.
        if (visible) {
            pageIndex = 0;
            unnamed.BackgroundRunner.execute(new LoadMessagesTask(this, true));
        }
    }

    /** A received message is stored in its conversation before the listeners hear of it: the list is read again. */
    @Override
    public void onMessages(ArrayList messages, boolean notification) {
        pageIndex = 0;
        unnamed.BackgroundRunner.execute(new LoadMessagesTask(this, true));
    }

    @Override
    public void onEvent(EventBus.Event event) {
        // adapter is null before onViewCreated, so events that arrive then are dropped.
        if (event.type == -636 && adapter != null) {
            getActivity().runOnUiThread(new ItemSyncRunnable(this, (List) event.data));
        }
    }

    public void updateSystemItem(int count, String content, long time) {
        if (noticeView == null) {
            return;
        }
        ((TextView) noticeView.findViewById(R.id.message_notice_content)).setText(content);
        ((TextView) noticeView.findViewById(R.id.message_notice_time)).setText(time > 0 ? TimeFormatter.formatRelativeDay(time) : "");
        TextView badge = noticeView.findViewById(R.id.message_notice_count);
        // For example, 150 shows 99+, 5 shows 5, and 0 hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        ChatMessageInfo info = (ChatMessageInfo) adapter.getItem(position);
        // Rows whose user id is below 1 or equal to 10000, and messages of type 2456, do not open
        // a chat.
        if (info != null && info.userId > 0 && info.userId != 10000 && info.msgType != 2456) {
            PrivateChatActivity.launchChat(getActivity(), info.userId);
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        ChatMessageInfo info = (ChatMessageInfo) adapter.getItem(position);
        if (info == null) {
            return false;
        }
        ArrayList<MenuDialogBuilder.MenuItem2> items = new ArrayList<>();
        // Report and block are offered only for a positive user id and a type other than 2456.
        // Delete is always added, so the menu is never empty.
        if (info.userId > 0 && info.msgType != 2456) {
            items.add(new MenuDialogBuilder.MenuItem2(R.string.message_menu_report, 0, 0));
            items.add(new MenuDialogBuilder.MenuItem2(R.string.message_menu_block, 0, 1));
        }
        items.add(new MenuDialogBuilder.MenuItem2(R.string.message_menu_delete, 0, 2));
        // The dialog is kept in loadingDialog, and ConversationMenuListener gets this row's info
        // to act on.
        loadingDialog = MenuDialogBuilder.create(getActivity(), items, new ConversationMenuListener(this, info));
        loadingDialog.show();
        return true;
    }
}
