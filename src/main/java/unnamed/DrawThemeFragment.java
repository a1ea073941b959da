/*
 * Dialog fragment that lists draw-guess themes in a two-column grid and marks one of them as
 * selected. onViewCreated binds the views, sets their texts and the action click listener, builds
 * the adapter and registers this fragment as its select listener. It then marks the current room's
 * guess type and requests the type list over HTTP with the user token, handing the reply to
 * DrawGuessTypesCallback. The selection is held in selectedType and copied onto each DrawThemeItem
 * before the adapter redraws, so getDrawAdapter must not run before onViewCreated has created the
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.room.ui.DrawGuessTypesCallback;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DrawThemeFragment extends BaseDialogFragment implements ModeDrawAdapter.OnTypeSelectListener {
    public static final int DEFAULT_SELECTION = 0;
    public TextView tvAction;
    public ModeDrawAdapter modeDrawAdapter;
    public TextView tvDrawResetCounter;
    /**
     * Type id of the selected theme; -1 when no room is current or nothing has been picked yet.
     */
    public int selectedType = -1;
    public TextView tvMoodDrawSelectTip;
    public RecyclerView rvDrawThemeList;

    @Override
    public final boolean onBackPressed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns true for every back press and takes no other action here.
        return true;
    }

    /**
     * Returns the adapter, or throws UninitializedPropertyAccessException when onViewCreated has
     * not yet assigned it.
     */
    public final ModeDrawAdapter getDrawAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ModeDrawAdapter adapter = this.modeDrawAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeDrawAdapter");
            throw null;
        }
        return adapter;
    }

    public final void updateSelectionState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Takes the guess type of the current room, or -1 when there is no current room.
        this.selectedType = PackedMath.getCurrentRoom() != null ? PackedMath.getCurrentRoom().getRoomInfo().getGuessType() : -1;
        // The items must be an ArrayList of DrawThemeItem; each item is selected exactly when its
        // type id equals selectedType, so with selectedType 3 only items of type 3 end up
        // selected.
        int size = ((ArrayList) getDrawAdapter().getItems()).size();
        for (int i = 0; i < size; i++) {
            ((DrawThemeItem) ((ArrayList) getDrawAdapter().getItems()).get(i)).setSelected(((DrawThemeItem) ((ArrayList) getDrawAdapter().getItems()).get(i)).getTypeId() == selectedType);
        }
        // Redraws every row, because any item's selected flag may have changed.
        getDrawAdapter().notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // returned unattached.
        return inflater.inflate(R.layout.lo, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each view is looked up and checked for null before it is stored, so a missing id fails
        // here with that view's name in the message.
        View findViewById = view.findViewById(R.id.ayw);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_mood_draw_select_tip)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tvMoodDrawSelectTip = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.af1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.rv_draw_theme_list)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rvDrawThemeList = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(R.id.anf);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvDrawResetCounter)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tvDrawResetCounter = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.a2u);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.ll_draw)");
        LinearLayout linearLayout = (LinearLayout) findViewById4;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findViewById5 = view.findViewById(R.id.tvAction);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tvAction)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tvAction = (TextView) findViewById5;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tvAction.setText(RcApplication.getStringRes(R.string.kq));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView action = this.tvAction;
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAction");
            throw null;
        }
        action.setOnClickListener(new ClickListener(this, 2));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView selectTip = this.tvMoodDrawSelectTip;
        if (selectTip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMoodDrawSelectTip");
            throw null;
        }
        selectTip.setText(RcApplication.getStringRes(R.string.a3j));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView resetCounter = this.tvDrawResetCounter;
        if (resetCounter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDrawResetCounter");
            throw null;
        }
        resetCounter.setText(RcApplication.getStringRes(R.string.no));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView themeList = this.rvDrawThemeList;
        if (themeList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvDrawThemeList");
            throw null;
        }
        // Themes are laid out in two columns.
        themeList.setLayoutManager(new SpanGridLayoutManager(RcApplication.getInstance(), 2));
        ModeDrawAdapter adapter = new ModeDrawAdapter();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.modeDrawAdapter = adapter;
        ModeDrawAdapter drawAdapter = getDrawAdapter();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Registering this fragment as the listener routes item taps to onTypeSelected.
        drawAdapter.listener = this;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView themeList2 = this.rvDrawThemeList;
        if (themeList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvDrawThemeList");
            throw null;
        }
        themeList2.setAdapter(getDrawAdapter());
        // Must follow the adapter assignment above, because it reads the adapter's items.
        updateSelectionState();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Asks for the theme types with action drawGuess.getTypes and the app token; a null token
        // fails the check below before any request is sent.
        HashMap map = MapUtil.hashMapOf("action", "drawGuess.getTypes");
        String token = RcApplication.getInstance().getToken();
        Intrinsics.checkNotNullExpressionValue(token, "getContext().token");
        map.put("token", token);
        HttpClient.request(map, new DrawGuessTypesCallback(this));
    }

    @Override
    public final void onTypeSelected(int typeId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Same marking as updateSelectionState, but with the tapped type id: tapping type 5 leaves
        // only type-5 items selected.
        this.selectedType = typeId;
        int size = ((ArrayList) getDrawAdapter().getItems()).size();
        for (int i = 0; i < size; i++) {
            ((DrawThemeItem) ((ArrayList) getDrawAdapter().getItems()).get(i)).setSelected(((DrawThemeItem) ((ArrayList) getDrawAdapter().getItems()).get(i)).getTypeId() == this.selectedType);
        }
        getDrawAdapter().notifyDataSetChanged();
    }
}
