/*
 * Dialog that lists a room's online users in pages, fetched from the server, and lets the user
 * pick someone for a mic seat or leave their own seat. onViewCreated builds the adapter, reads the
 * room id, mic type, uid list and seat position from the arguments, and then loads the first page.
 * The adapter calls back into onLoadMore for further pages and into onProgress when a row's action
 * is tapped. Both mic actions go through PackedMath.requestMic with the seat position taken from
 * the arguments.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.im.UserInfo2;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomUserListDialog extends BaseDialogFragment implements View.OnClickListener, ProgressCallback, LoadMoreListener {
    public static final int DEFAULT_VALUE = 0;

    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Stays 0 when no arguments supply it, and loadUsers then sends no request.
     */
    public long roomId;

    public RecyclerView userList;
    /**
     * Seat position from the arguments. It defaults to -1 and is distinct from the row position
     * that onProgress receives.
     */
    public int position = -1;
    public UserListAdapter2 adapter;
    public int micType = DEFAULT_VALUE;

    //刷新列表
    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the number of rows already held as the offset, so the next page follows them. For
        // example, with 20 rows loaded the request asks for start 20.
        this.loadUsers(this.adapter.getDataCount());
    }

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    //加载用户列表
    public final void loadUsers(int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A start of 0 clears the adapter first, so a first load or reload does not keep old rows.
        if (start == 0) {
            this.adapter.clear();
        }
        // With no room id the method stops here, so a start of 0 leaves the list empty.
        if (!(this.roomId == 0L)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = ApiParams.buildActionParams("room.getUserOnlineList");
            params.put("rid", this.roomId);
            params.put("start", start);
            Handler handler = HttpClient.mainHandler;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HttpClient.request(UrlConfig.indexUrl, params, 0, new HttpClient.RequestCallback() {
                @Override
                public final void onResponse(Object realObject, int status, int code, Object payload) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String response = (String) realObject;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    //请求成功
                    if (status == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Users are parsed only when ResponseChecker.isMissingCode returns
                            // true; otherwise the response is ignored without a message.
                            if (ResponseChecker.isMissingCode(jsonObject)) {
                                JSONArray array = ResponseChecker.getResponseData(jsonObject).getJSONArray("users");
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ArrayList<UserInfo2> userInfoList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    UserInfo2 user = UserInfo2.fromJson(array.getJSONObject(i));
                                    userInfoList.add(user);
                                }
                                // An empty page turns off further loading, and setUsers is still
                                // called with the empty list.
                                if (userInfoList.size() == 0) {
                                    //没有更多用户了
                                    RoomUserListDialog.this.adapter.setHasMore(false);
                                } else {
                                    RoomUserListDialog.this.adapter.setHasMore(true);
                                }
                                RoomUserListDialog.this.adapter.setUsers(userInfoList);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and reported like a failed request; the
                            // list and hasMore stay as they were.
                            e.printStackTrace();
                            ToastUtil.show(RoomUserListDialog.this.getContext(), RcApplication.getStringRes(R.string.a5n));
                        }
                    } else {
                        //请求失败
                        ToastUtil.show(RoomUserListDialog.this.getContext(), RcApplication.getStringRes(R.string.a5n));
                    }
                }
            });
        }
    }

    /**
     * The close button only dismisses. The other button requests a mic change for the current
     * account at this dialog's seat position, passing 0 as the third argument, and then dismisses.
     */
    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = v.getId();
        if (id == R.id.ivClose) {
            //关闭
            RoomUserListDialog.this.dismiss();

        } else if (id == R.id.arx) {
            //下麦
            PackedMath.requestMic(RcApplication.getInstance().getUid(), position, 0, micType);
            //关闭弹窗
            RoomUserListDialog.this.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.gm, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The optional listener runs after the base class has handled the dismissal.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        TextView exitTextView = view.findViewById(R.id.arx);
        exitTextView.setText(RcApplication.getStringRes(R.string.a7f));
        exitTextView.setOnClickListener(this);

        userList = view.findViewById(R.id.aa5);
        TextView onLineTextView = view.findViewById(R.id.as8);
        onLineTextView.setText(RcApplication.getStringRes(R.string.vy));
        userList.setLayoutManager(new SafeLinearLayoutManager(view.getContext()));
        // The adapter must exist before loadUsers runs at the end, because loadUsers(0) calls
        // adapter.clear().
        adapter = new UserListAdapter2();
        userList.setAdapter(adapter);
        adapter.setLoadMoreListener(this);
        adapter.setItemActionListener(this);
        //解析参数
        if (getArguments() != null) {
            // The arguments are read before the first load so that roomId and micType are set when
            // the request is built. A missing key falls back to 0, or to -1 for the position.
            roomId = getArguments().getLong("param_room_id", DEFAULT_VALUE);
            micType = getArguments().getInt("param_room_micType", DEFAULT_VALUE);
            // The uid list is stored as is; the cast yields null when the key is absent.
            ArrayList roomUsers = (ArrayList) getArguments().getSerializable("param_room_uids");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            adapter.uids = roomUsers;
            adapter.notifyDataSetChanged();
            position = getArguments().getInt("param_room_position", -1);
        }
        loadUsers(DEFAULT_VALUE);
    }

    /**
     * Handles taps on a row's action view only.
     */
    @Override
    public final void onProgress(int id, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (R.id.tvAction == id) {
            // The dialog is dismissed before the checks, so it closes even when the role check
            // below shows a toast.
            RoomUserListDialog.this.dismiss();
            //如果不是房主 无法操作用户上麦
            UserInfo2 user = RoomUserListDialog.this.adapter.getItem(position);
            if (user != null) {
                if (this.position == 0 && !AccountState.hasRole(user.getRole())) {
                    ToastUtil.show(getContext(), RcApplication.getStringRes(R.string.a7p));
                    return;
                }
                PackedMath.requestMic(user.getUid(), this.position, 1, micType);
            }
        }
    }
}
