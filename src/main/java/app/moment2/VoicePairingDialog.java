/*
 * Dialog for choosing who may pair with the user in calls, with three rows whose ids are 1, 2 and
 * 0 and which the adapter marks by its selected field. The title, buttons and list are looked up
 * lazily through Lazy producers that call requireView(), so they work only once the view exists,
 * from onViewCreated on. Cancel dismisses the dialog. Confirm posts "talk.setMatchConfig" with the
 * token, uid and the chosen id, and passes the dialog and the choice to VoicePairingCallback.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ItemViewHolder;
import unnamed.ViewHelpers;
import unnamed.BaseDialogFragment;
import unnamed.Producer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.StringBuilders;
import unnamed.ParamsUtil;
import kotlin.LazyKt;
import unnamed.BlueSeatClickListener;
import unnamed.RecyclerAdapter;
import unnamed.BaseView;

import app.widget4.SafeLinearLayoutManager;
import kotlin.Lazy;

public final class VoicePairingDialog extends BaseDialogFragment implements View.OnClickListener {

    // 通话类型，1：好友，2：所有人，0：关闭
    public static final int DEFAULT_MODE = 0;
    // 头部
    public final Lazy tvTitle = LazyKt.lazy(new TitleViewProducer());
    /**
     * Cancel and confirm share this dialog as click listener; onClick tells them apart by the same
     * view ids the producers look up.
     */
    public final Lazy tvCancel = LazyKt.lazy(new CancelViewProducer());
    public final Lazy tvConfirm = LazyKt.lazy(new ConfirmViewProducer());
    // 多个选项的选择
    public final Lazy recyclerView = LazyKt.lazy(new RecyclerViewProducer());
    /**
     * Holds the current choice in selected; bindItem draws the row whose id matches it as checked.
     */
    public final SettingAdapter adapter = new SettingAdapter();

    /**
     * Lazy runs invoke once, on the first getValue, and keeps the view it returns; requireView()
     * throws IllegalStateException if this happens before onCreateView has returned a view.
     */
    private final class TitleViewProducer extends Lambda implements Producer {
        TitleViewProducer() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) VoicePairingDialog.this.requireView().findViewById(R.id.as8);
        }
    }

    private final class CancelViewProducer extends Lambda implements Producer {
        CancelViewProducer() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) VoicePairingDialog.this.requireView().findViewById(R.id.amq);
        }
    }

    private final class ConfirmViewProducer extends Lambda implements Producer {
        ConfirmViewProducer() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (TextView) VoicePairingDialog.this.requireView().findViewById(R.id.amx);
        }
    }

    private final class RecyclerViewProducer extends Lambda implements Producer {
        RecyclerViewProducer() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (RecyclerView) VoicePairingDialog.this.requireView().findViewById(R.id.aa1);
        }
    }

    @Override
    public final boolean onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    public final RecyclerView getRecyclerView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (RecyclerView) recyclerView.getValue();
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // dismissAllowingStateLoss does not throw when the host state has already been saved, as
        // plain dismiss would.
        if (id == R.id.amq) {
            dismissAllowingStateLoss();
            return;
        }
        if (id == R.id.amx && adapter != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // With nothing selected, confirm does nothing and sends no request.
            SettingInfo settingInfo = adapter.selected;
            if (settingInfo == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            // A dialog that is no longer attached has no activity, so it returns before showing
            // progress or sending anything.
            if (activity == null) {
                return;
            }
            // The progress dialog is shown only when the host activity implements BaseView.
            if (activity instanceof BaseView) {
                ((BaseView) activity).showProgressDialog();
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // 保存设置
            HashMap<String, Object> linkedHashMap = new HashMap<>();
            String token = RcApplication.getInstance().getToken();
            Intrinsics.checkNotNullExpressionValue(token, "getContext().token");
            linkedHashMap.put("token", token);
            linkedHashMap.put("uid", RcApplication.getInstance().getUid());
            linkedHashMap.put("action", "talk.setMatchConfig");
            ParamsUtil.fillParams(0, linkedHashMap, "match", 0, "call");
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The chosen row's id is sent as "video"; picking the first row sends 1.
            linkedHashMap.put("video", Integer.valueOf(settingInfo.id));
            // Both the dialog and the chosen SettingInfo go to the callback, which handles the
            // server's reply.
            HttpClient.post(linkedHashMap, new VoicePairingCallback(this, settingInfo));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.h2, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvCancel.getValue()).setText(RcApplication.getStringRes(R.string.i0));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvCancel.getValue()).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvConfirm.getValue()).setText(RcApplication.getStringRes(R.string.kl));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvConfirm.getValue()).setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((TextView) tvTitle.getValue()).setText(RcApplication.getStringRes(R.string.dp));
        // The adapter is attached before its items are set; setItems at the end fills the list.
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setLayoutManager(new SafeLinearLayoutManager(getRecyclerView().getContext()));

        adapter.setOnItemClickListener(new BlueSeatClickListener(this, 2));
        // Preselects id 2 with a new instance; this still checks the matching row because bindItem
        // compares ids, not object identity.
        SettingInfo settingInfo = new SettingInfo(2, RcApplication.getStringRes(R.string.ht));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.selected = settingInfo;
        adapter.notifyDataSetChanged();
        // Rows appear in the order 1, 2, 0, with the texts from R.string.hv, ht and hu.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SettingInfo(1, RcApplication.getStringRes(R.string.hv)));
        arrayList.add(new SettingInfo(2, RcApplication.getStringRes(R.string.ht)));
        arrayList.add(new SettingInfo(0, RcApplication.getStringRes(R.string.hu)));
        adapter.setItems(arrayList);
    }

    public static final class SettingAdapter extends RecyclerAdapter {
        public SettingInfo selected;

        @Override
        public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            SettingInfo settingInfo = (SettingInfo) obj;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
            // A null item leaves the row's views unbound and unchanged.
            if (settingInfo == null) {
                return;
            }
            SettingInfo settingInfo2 = this.selected;
            boolean z = false;
            if (settingInfo2 != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Matching is by id only; a selected SettingInfo with id 2 checks the row with id
                // 2 whatever its desc.
                if (settingInfo.id == settingInfo2.id) {
                    z = true;
                }
            }
            itemViewHolder.setChecked(R.id.an8, z);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            itemViewHolder.setText(R.id.an8, settingInfo.desc);
        }

        @Override
        public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return ViewHelpers.createEffectInfo(viewGroup, "parent", viewGroup, R.layout.r7);
        }
    }

    /**
     * Immutable pair of the setting id that is sent to the server and the row text; equals
     * compares both fields.
     */
    public static final class SettingInfo {
        public final int id;
        public final String desc;

        public SettingInfo(int id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        @Override
        public final boolean equals(Object other) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == other) {
                return true;
            }
            if (!(other instanceof SettingInfo)) {
                return false;
            }
            SettingInfo other2 = (SettingInfo) other;
            return this.id == other2.id && Intrinsics.areEqual(this.desc, other2.desc);
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // desc must be non-null, since its hashCode is called directly; for id 2 the id part
            // adds 62.
            return this.desc.hashCode() + this.id * 31;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            StringBuilder sb = new StringBuilder();
            sb.append("SettingInfo(id=");
            sb.append(this.id);
            sb.append(", desc=");
            return StringBuilders.finish(sb, this.desc, ')');
        }
    }
}
