/*
 * Shows a dialog that lists room tools fetched from the server. onCreateDialog sets the window
 * height to 65% of the screen height. onCreateView inflates the layout and keeps the root, title
 * and list views. onViewCreated sets the title, creates the adapter with its click listener,
 * attaches it to the list and requests the tool configuration; the items in the reply then fill
 * the adapter. Reading any of these fields before it is assigned throws through
 * Intrinsics.throwUninitializedPropertyAccessException, so onCreateView must run before
 * onViewCreated.
 */
package app.room.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.BlueSeatClickListener;
import unnamed.Dimens;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RoomToolConfig;
import unnamed.RoomToolsAdapter;

public final class RoomToolsDialog extends BaseDialogFragment {

    /**
     * Assigned in onCreateView and returned as the dialog's content view.
     */
    public View rootView;

    public TextView titleView;
    public RecyclerView recyclerView;
    public RoomToolsAdapter adapter;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Throws the uninitialized-property exception for any call before onViewCreated assigns the
     * adapter.
     */
    public RoomToolsAdapter getAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // With no window, the dialog keeps its default size.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Intrinsics.checkNotNullExpressionValue(attributes, "attributes");
            // The result is truncated to int. For example, a screen height of 2000 gives 1300. The
            // width is left unchanged.
            attributes.height = (int) (Dimens.getScreenHeight() * 0.65D);
            window.setAttributes(attributes);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.lg, container, false);
        // Throws if inflate returned null, so rootView is never assigned null.
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_tools, container, false)");
        rootView = view;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        View view2 = view.findViewById(R.id.as8);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.tvTitle)");
        titleView = (TextView) view2;

        View view3 = view.findViewById(R.id.aa5);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById(R.id.recyclerview)");
        recyclerView = (RecyclerView) view3;

        // rootView was assigned just above, so this check passes on the normal path.
        View root2 = rootView;
        if (root2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        return root2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        titleView.setText(RcApplication.getStringRes(R.string.vn));
        RoomToolsAdapter adapter2 = new RoomToolsAdapter();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The field must be set before getAdapter is called below, because getAdapter throws while
        // it is still null.
        adapter = adapter2;

        adapter2 = getAdapter();
        // Item clicks go to a BlueSeatClickListener built from this dialog and 1.
        adapter2.setOnItemClickListener(new BlueSeatClickListener(this, 1));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            throw null;
        }
        // The layout manager is set before the adapter is attached.
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getActivity()));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
            throw null;
        }
        recyclerView.setAdapter(getAdapter());

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The list starts empty and fills only when this request succeeds.
        HttpClient.get(ApiParams.buildActionParams("room.getRoomToolConfig"), new ResponseParser<ApiResponse<RoomToolConfig>>() {
            @Override
            public void onResponse(ApiResponse<RoomToolConfig> o, int i, int i1, Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<RoomToolConfig> responseInstance = o;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A null response, null data or a null item list leaves the adapter as it is.
                if (responseInstance == null) {
                    return;
                }
                RoomToolConfig config = responseInstance.data;
                if (config != null) {
                    List<RoomToolConfig.Item> list = config.items;
                    if (list != null) {
                        getAdapter().setItems(list);
                    }
                }
            }

            @Override
            public void onFailure(int i, int i1, Object o, String s) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
}
