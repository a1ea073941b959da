/*
 * Shows a room's member list with a search box and offers confirmation dialogs for member actions.
 * newInstance stores the room id and role as arguments, and createAdapter, obtainViewModel and
 * onCreateView each read them back. createViewModel runs obtainViewModel, which binds a
 * VipListViewModel to the room and observes three live values that change rows in the inherited
 * adapter. The adapter gets this fragment as its callback, and the positive buttons of the
 * show*Dialog methods hand the member id to RoleRemoveAction or AddRoleCallback. Most methods also
 * rewrite the shared static ReadTracker.readCount.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ysl.talk.R;

import java.util.Iterator;
import java.util.List;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.ktv.RoomActivity;
import kotlin.jvm.internal.Intrinsics;
import ui.DismissListener;

public final class FriendSearchFragment extends ListFragmentBase implements RoomMemberListAdapter.MemberListCallback {
    public static final class FragmentFactory {
        /**
         * Both extras are written to the arguments; createAdapter and onCreateView fail on null
         * when either bundle is missing.
         */
        public static FriendSearchFragment newInstance(int resourceId, int role) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle = new Bundle();
            FriendSearchFragment fragment = new FriendSearchFragment();
            int flags = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoleExtra();
            // The role goes under extra_role and the room id under extra_rid. The readers below
            // use the same keys, and getInt turns a missing key into 0.
            bundle.putInt("extra_role", role);
            RoomActivity.Launcher.prepareRoomIdExtra();
            bundle.putInt("extra_rid", resourceId);

            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Set in onCreateView, which also gives it a hint, a SearchTextWatcher2 and a
     * VipSearchKeyListener.
     */
    public EditText searchEdit;
    /**
     * Set in onCreateView with a DeleteClickListener and left INVISIBLE, so it keeps its layout
     * space while hidden.
     */
    public Button deleteButton;
    public View rootView;

    /**
     * The room id from extra_rid, written by both obtainViewModel and onCreateView and copied into
     * the view model's roomId.
     */
    public int resourceId;

    /**
     * Reads the room id, gets the VipListViewModel for this fragment and sets its roomId. It then
     * subscribes three observers with this fragment as lifecycle owner, and each observer edits
     * rows of the current adapter in place.
     */
    public final VipListViewModel obtainViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BaseBundle arguments = getArguments();
        Integer roomId;
        if (arguments != null) {
            int flags = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoomIdExtra();
            roomId = arguments.getInt("extra_rid");
        } else {
            roomId = null;
        }
        // A null arguments bundle leaves roomId null, so checkNotNull throws here; there is no
        // fallback room.
        Intrinsics.checkNotNull(roomId);
        this.resourceId = roomId;

        VipListViewModel viewModel = ViewModels.of(this, VipListViewModel.class);
        int resourceId = this.resourceId;
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel.roomId = resourceId;
        ReadTracker.readCount = ~(tracked / 13);
        // Finds the first row whose user id equals the emitted id, sets its status to 100 and
        // redraws only that row. For example, rows with ids 7 and 42 and an emitted 42 change the
        // second row.
        viewModel.countLive.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(final Object o) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final Integer n = (Integer) o;
                ReadTracker.readCount = ~(tracked / 13);
                final FriendSearchFragment fragment = FriendSearchFragment.this;
                final Iterator iterator = getAdapter(fragment).getData().iterator();
                RoomMember next;
                // next is cleared before each hasNext check, so running out of rows leaves it
                // null. A null n never stops the loop early, so it also ends with next null and
                // nothing changes.
                do {
                    final boolean hasNext = iterator.hasNext();
                    next = null;
                    if (!hasNext) {
                        break;
                    }
                    next = (RoomMember) iterator.next();
                } while (n == null || next.getUserId() != n);
                if (next != null) {
                    next.setStatus(100);
                    // indexOf looks the row up again because the iterator gives no position.
                    getAdapter(fragment).notifyItemChanged(getAdapter(fragment).getData().indexOf(next));
                }
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Passes the list and a MemberIdMatcher over a holder of the emitted id to
        // CollectionUtils.removeMatching. It then redraws the whole list with notifyDataSetChanged
        // rather than one row.
        viewModel.errorLive.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(final Object o) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final Integer n = (Integer) o;
                ReadTracker.readCount = ~(tracked / 13);
                final ValueHolder<Integer> valueHolder = new ValueHolder<Integer>();
                valueHolder.value = n;
                List list = getAdapter(FriendSearchFragment.this).getData();
                CollectionUtils.removeMatching(list, new MemberIdMatcher(valueHolder));
                getAdapter(FriendSearchFragment.this).notifyDataSetChanged();
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Does the same lookup as the countLive observer, but sets the matched row to status 200.
        viewModel.pageLive.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(final Object o) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final Integer n = (Integer) o;
                ReadTracker.readCount = ~(tracked / 13);
                final FriendSearchFragment fragment = FriendSearchFragment.this;
                final Iterator iterator = getAdapter(fragment).getData().iterator();
                RoomMember next;
                do {
                    final boolean hasNext = iterator.hasNext();
                    next = null;
                    if (!hasNext) {
                        break;
                    }
                    next = (RoomMember) iterator.next();
                } while (n == null || next.getUserId() != n);
                if (next != null) {
                    next.setStatus(200);
                    getAdapter(fragment).notifyItemChanged(getAdapter(fragment).getData().indexOf(next));
                }
            }
        });
        return viewModel;
    }

    /**
     * Builds a RoomMemberListAdapter whose memberListCallback is this fragment, so the adapter can
     * reach the show*Dialog methods below. Its status is the role extra.
     */
    @Override
    public final RecyclerAdapter<RoomMember, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final RoomMemberListAdapter memberAdapter = new RoomMemberListAdapter();
        final BaseBundle arguments = this.getArguments();
        Integer value6;
        if (arguments != null) {
            int flags = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoleExtra();
            value6 = arguments.getInt("extra_role");
        } else {
            value6 = null;
        }
        final Integer value7 = value6;
        Intrinsics.checkNotNull(value7);
        final int value8 = value7;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        memberAdapter.memberListCallback = this;
        memberAdapter.status = value8;
        return memberAdapter;
    }

    /**
     * Each call runs obtainViewModel again, which subscribes its three observers again.
     */
    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.obtainViewModel();
    }

    /**
     * Inflates R.layout.gn, re-reads the room id and role, then looks up and configures the search
     * box and delete button in the new view. It must run before those fields are used.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.gn, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layou…r_list, container, false)");
        this.rootView = rootView;
        BaseBundle arguments = getArguments();
        Integer roomId;
        if (arguments != null) {
            int flags = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoomIdExtra();
            roomId = arguments.getInt("extra_rid");
        } else {
            roomId = null;
        }
        Intrinsics.checkNotNull(roomId);
        resourceId = roomId;
        BaseBundle roleArguments = getArguments();
        Integer role;
        if (roleArguments != null) {
            int flags = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoleExtra();
            role = roleArguments.getInt("extra_role");
        } else {
            role = null;
        }
        Intrinsics.checkNotNull(role);
        role.intValue();

        View view = rootView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Both findViewById results are null-checked, so a layout without these ids throws here
        // instead of failing later.
        View searchEdit = view.findViewById(R.id.ag7);
        Intrinsics.checkNotNullExpressionValue(searchEdit, "view.findViewById(R.id.s…ch_focus_friend_edittext)");
        this.searchEdit = (EditText) searchEdit;
        this.searchEdit.setHint(RcApplication.getStringRes(R.string.aea));
        this.searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
        this.searchEdit.setOnKeyListener(new VipSearchKeyListener(this));

        View deleteButton = view.findViewById(R.id.ju);
        Intrinsics.checkNotNullExpressionValue(deleteButton, "view.findViewById(R.id.delete_btn)");
        this.deleteButton = (Button) deleteButton;
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.deleteButton.setVisibility(View.INVISIBLE);
        View viewDeterminate = this.rootView;
        return viewDeterminate;
    }

    /**
     * The observers call this on each event, so they use whatever adapter the inherited field
     * holds at that time.
     */
    public static final RecyclerAdapter getAdapter(FriendSearchFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.adapter;
    }

    /**
     * Shows a confirmation dialog for member n: the negative button dismisses it, and the positive
     * one runs RoleRemoveAction with "admin". Any exception while building or showing it is
     * caught, so the call then returns with no dialog.
     */
    @Override
    public final void showRequestDialog(final int n) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        try {
            final ExitDialog exitDialog = new ExitDialog(this.getActivity());
            exitDialog.setTitle(RcApplication.getStringRes(R.string.aj4));
            exitDialog.setMessage(RcApplication.getStringRes(R.string.abe));
            exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DismissListener());
            exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.abd), new RoleRemoveAction(this, n, "admin"));
            exitDialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Shows the same dialog as showRequestDialog with its own message and "vip" for
     * RoleRemoveAction. It has no try, so exceptions reach the caller.
     */
    @Override
    public final void showBlockDialog(final int n) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final ExitDialog exitDialog = new ExitDialog(this.getActivity());
        exitDialog.setTitle(RcApplication.getStringRes(R.string.aj4));
        exitDialog.setMessage(RcApplication.getStringRes(R.string.abh));
        exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DismissListener());
        exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.abd), new RoleRemoveAction(this, n, "vip"));
        exitDialog.show();
    }

    /**
     * Shows the same dialog shape with its own message and positive label; confirming runs
     * AddRoleCallback for member n.
     */
    @Override
    public final void showUnfriendDialog(final int n) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final ExitDialog exitDialog = new ExitDialog(this.getActivity());
        exitDialog.setTitle(RcApplication.getStringRes(R.string.aj4));
        exitDialog.setMessage(RcApplication.getStringRes(R.string.ej));
        exitDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DismissListener());
        exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new AddRoleCallback(this, n));
        exitDialog.show();
    }


    static {
        DEFAULT_INDEX = 0;
    }

    public FriendSearchFragment() {
    }

    public static final int DEFAULT_INDEX;
}
