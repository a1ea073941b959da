/*
 * Shows a refreshable list of members who applied to join a room's VIP set and lets the user pass
 * or fail each one. The room id comes from the "extra_rid" argument. createViewModel stores that
 * id, builds a VipJoinListLoader and observes its two LiveData streams, loadingState and
 * errorState, each of which carries an applicant user id. The adapter reports each decision to
 * onAuditResult, which posts a "room.auditJoinVip" request. When either stream emits, the matching
 * row is removed and a toast is shown, with a different message for each stream.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.radio.JoinVipCallback;

import app.ktv.RoomActivity;
import kotlin.jvm.internal.Intrinsics;

public final class JoinVipAuditFragment extends RefreshListFragment<RoomMember, VipJoinListLoader> implements JoinVipAdapter.OnAuditListener {

    public static final int DEFAULT_ID;
    /**
     * Room id read from the "extra_rid" argument. It is set in both createViewModel and
     * onViewCreated and is sent as "rid" with every audit request.
     */
    public int roomId;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Called by the adapter when a row is passed or failed. success maps to type "pass" and
     * anything else to "fail". For example, applicant 42 with success true sends rid,
     * applyUserId=42 and type=pass. The response goes to a JoinVipCallback built from the same
     * loader, type and applicant id.
     */
    @Override
    public final void onAuditResult(final int applyUserId, final boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final VipJoinListLoader viewModel = this.getPresenter();
        final int roomId = this.roomId;
        final String s = success ? "pass" : "fail";
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> params = ApiParams.buildActionParams("room.auditJoinVip");
        params.put("rid", roomId);
        params.put("applyUserId", applyUserId);
        params.put("type", s);
        // roomId is also passed as the third argument to the post call, alongside the index URL
        // and the params.
        HttpClient.post(UrlConfig.indexUrl, params, roomId, new JoinVipCallback(viewModel, s, applyUserId));
    }

    /**
     * Delegates to createViewModel, so the loader and both of its observers are created whenever
     * the base class asks for a presenter.
     */
    @Override
    public final Presenter createPresenter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.createViewModel();
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final JoinVipAdapter adapter = new JoinVipAdapter();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Registers this fragment so the adapter's pass and fail actions reach onAuditResult.
        adapter.auditListener = this;
        return adapter;
    }

    /**
     * Requires an arguments bundle: without one the id stays null and checkNotNull throws. getInt
     * returns 0 when "extra_rid" is missing, so such a bundle gives room 0 instead of an error.
     */
    public final VipJoinListLoader createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final BaseBundle arguments = this.getArguments();
        final Integer idExtra;
        if (arguments != null) {
            int mode = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoomIdExtra();
            idExtra = arguments.getInt("extra_rid");
        } else {
            idExtra = null;
        }
        Intrinsics.checkNotNull(idExtra);
        // Sets the field and the local in one step, so the loader and later audit requests use the
        // same id.
        final int id = this.roomId = idExtra;
        final VipJoinListLoader vipJoinListLoader = new VipJoinListLoader(id);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final LiveData passed = vipJoinListLoader.loadingState;
        // The null checks mean a stream that does not exist simply gets no observer.
        if (passed != null) {
            // The observer is bound to this fragment's lifecycle, so updates arrive only while the
            // fragment is started and stop once it is destroyed.
            passed.observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final Integer applyUserId = (Integer) o;
                    ReadTracker.readCount = ~(i / 13);
                    int defaultId = JoinVipAuditFragment.DEFAULT_ID;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final JoinVipAuditFragment fragment = JoinVipAuditFragment.this;
                    final Iterable iterable = fragment.adapter.getData();
                    Intrinsics.checkNotNullExpressionValue(iterable, "mAdapter.data");
                    RoomMember roomMember = null;
                    // Scans every row without breaking, so if two rows share the id, the last one
                    // wins; a null id matches nothing.
                    for (RoomMember member : (Iterable<RoomMember>) iterable) {
                        int memberId = member.getUserId();
                        if (applyUserId == null || memberId != applyUserId.intValue()) {
                            continue;
                        }
                        roomMember = member;
                    }
                    // No matching row means the applicant is no longer shown, so the result is
                    // ignored.
                    if (roomMember == null) {
                        return;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The member is found again with indexOf so that the adapter removes the row
                    // at its current position.
                    fragment.adapter.removeItem(fragment.adapter.getData().indexOf(roomMember));
                    ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.a8p));
                }
            });
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final LiveData failed = vipJoinListLoader.errorState;
        if (failed != null) {
            // Same lookup and row removal as the loadingState observer above; only the toast text
            // resource differs.
            failed.observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final Integer applyUserId = (Integer) o;
                    ReadTracker.readCount = ~(i / 13);
                    int defaultId = JoinVipAuditFragment.DEFAULT_ID;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final JoinVipAuditFragment fragment = JoinVipAuditFragment.this;
                    final Iterable iterable = fragment.adapter.getData();
                    Intrinsics.checkNotNullExpressionValue(iterable, "mAdapter.data");
                    RoomMember roomMember = null;
                    for (RoomMember member : (Iterable<RoomMember>) iterable) {
                        int memberId = member.getUserId();
                        if (applyUserId == null || memberId != applyUserId.intValue()) {
                            continue;
                        }
                        roomMember = member;
                    }
                    if (roomMember == null) {
                        return;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.adapter.removeItem(fragment.adapter.getData().indexOf(roomMember));
                    ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.ab8));
                }
            });
        }
        return vipJoinListLoader;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.gn, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final BaseBundle arguments = this.getArguments();
        Integer roleExtra = null;
        Integer idExtra;
        if (arguments != null) {
            int mode = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoomIdExtra();
            idExtra = arguments.getInt("extra_rid");
        }
        else {
            idExtra = null;
        }
        Intrinsics.checkNotNull(idExtra);
        this.roomId = idExtra;
        final BaseBundle arguments2 = this.getArguments();
        if (arguments2 != null) {
            int mode = RoomActivity.defaultValue;
            RoomActivity.Launcher.prepareRoleExtra();
            roleExtra = arguments2.getInt("extra_role");
        }
        Intrinsics.checkNotNull(roleExtra);
        roleExtra.intValue();
    }
}
