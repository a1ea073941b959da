/*
 * Dialog that shows song types in a two-column grid and checks the one whose type equals
 * selectedType. The constructor copies the selection from the SongTypeManager singleton.
 * onViewCreated binds views, sets texts and creates the adapter. It fills the adapter from the
 * manager's cached list or, when that list is empty, registers as a manager callback and sends a
 * room.roomTypeList request handled by the manager. Both the manager's onListUpdated and the
 * adapter's onTypeSelected end in refreshSongTypeChecks, and onDismiss unregisters the callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

import app.widget4.SpanGridLayoutManager;
import kotlin.jvm.internal.Intrinsics;

public final class SongTypeFragment extends BaseDialogFragment implements SongTypeManager.SongTypeCallback, SongTypeAdapter.SongTypeListener {
    public static final int DEFAULT_VALUE;
    /**
     * Created in onViewCreated; read it through getSongTypeAdapter, which throws if the view has
     * not been created yet.
     */
    public SongTypeAdapter songTypeAdapter;

    /**
     * Type id of the checked entry, matched against each item's getType in refreshSongTypeChecks.
     */
    public int selectedType;
    /**
     * View references assigned in onViewCreated and null before it; reads of them there go through
     * Kotlin's uninitialized-property checks.
     */
    public RecyclerView songTypeList;
    public RelativeLayout calculatorLayout;
    public ImageView calculatorIcon;
    public TextView musicText;
    public TextView calculatorText;
    public TextView actionText;
    public TextView songTypeTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public SongTypeFragment() {
        // Starts from the manager's selectedTypeId; onTypeSelected later changes only this
        // fragment's copy.
        this.selectedType = SongTypeManager.getInstance().selectedTypeId;
    }

    @Override
    public final void onListUpdated(ArrayList songs, boolean removeBefore) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With removeBefore false, the incoming list is ignored entirely. With true, it replaces
        // the adapter's list in place, and a null list leaves it empty.
        if(removeBefore) {
            SongTypeAdapter adapter = getSongTypeAdapter();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList list = adapter.songTypes;
            list.clear();
            if (songs != null) {
                list.addAll(songs);
            }
            // Notifies before refreshSongTypeChecks, which notifies again after updating the
            // flags.
            adapter.notifyDataSetChanged();
            // Recomputes the checked flags from selectedType, because new items arrive with
            // whatever checked state they carried.
            refreshSongTypeChecks();
        }
    }

    @Override
    public final void onLoadStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRefreshDone() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTabSelectionChanged(int position, boolean checked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final boolean isSelectable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void onTypeSelected(int type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Records the new selection and marks every item again, so exactly the items with this
        // type end up checked.
        this.selectedType = type;
        refreshSongTypeChecks();
    }

    public final SongTypeAdapter getSongTypeAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongTypeAdapter adapter = this.songTypeAdapter;
        // Null means onViewCreated has not run yet; the Kotlin helper throws, so the throw null
        // after it is never reached.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("songTypeAdapter");
            throw null;
        }
        return adapter;
    }

    public final void refreshSongTypeChecks() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Size is read once, so the list must not change during the loop. Each item is checked
        // when its type equals selectedType and unchecked otherwise: types 1, 2, 3 with selection
        // 2 give false, true, false. A selection that matches nothing leaves every item unchecked.
        // One notifyDataSetChanged follows, even for an empty list.
        int size = getSongTypeAdapter().getSongTypes().size();

        int i = 0;
        while(true) {
            if (i >= size) {
                getSongTypeAdapter().notifyDataSetChanged();
                return;
            }
            getSongTypeAdapter().getSongTypes().get(i).setChecked(getSongTypeAdapter().getSongTypes().get(i).getType() == this.selectedType);
            ++i;
        }
    }

    @Override
    public final void onPartyUpdate(boolean first, ArrayList<SongItem> items, int page, int total) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onDataReset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded(ArrayList types) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.lr, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Unregisters so the manager stops calling into this dialog after it closes; this runs on
        // both fill paths, including the one that never registered.
        SongTypeManager.getInstance().removeCallback(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each lookup is checked for null and throws if the id is missing from the inflated
        // layout.
        View tv_select_song_type = view.findViewById(R.id.b1w);
        Intrinsics.checkNotNullExpressionValue(tv_select_song_type, "view.findViewById(R.id.tv_select_song_type)");
        TextView tvSelectSongType = (TextView) tv_select_song_type;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.songTypeTitle = tvSelectSongType;
        View tvMusic = view.findViewById(R.id.apj);
        Intrinsics.checkNotNullExpressionValue(tvMusic, "view.findViewById(R.id.tvMusic)");
        TextView tvMusic_ = (TextView) tvMusic;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.musicText = tvMusic_;
        View rv_song_type = view.findViewById(R.id.afi);
        Intrinsics.checkNotNullExpressionValue(rv_song_type, "view.findViewById(R.id.rv_song_type)");
        RecyclerView rvSongType = (RecyclerView) rv_song_type;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.songTypeList = rvSongType;
        View ll_song_type = view.findViewById(R.id.a42);
        Intrinsics.checkNotNullExpressionValue(ll_song_type, "view.findViewById(R.id.ll_song_type)");
        LinearLayout llSongType = (LinearLayout) ll_song_type;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        View tvCalculator = view.findViewById(R.id.amp);
        Intrinsics.checkNotNullExpressionValue(tvCalculator, "view.findViewById(R.id.tvCalulator)");
        TextView tvCalculator_ = (TextView) tvCalculator;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.calculatorText = tvCalculator_;
        View ivCalculator = view.findViewById(R.id.rz);
        Intrinsics.checkNotNullExpressionValue(ivCalculator, "view.findViewById(R.id.ivCalulator)");
        ImageView ivCalculator_ = (ImageView) ivCalculator;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.calculatorIcon = ivCalculator_;
        View rlCalculator = view.findViewById(R.id.abm);
        Intrinsics.checkNotNullExpressionValue(rlCalculator, "view.findViewById(R.id.rlCalulator)");
        RelativeLayout rlCalculator_ = (RelativeLayout) rlCalculator;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.calculatorLayout = rlCalculator_;
        View tvAction = view.findViewById(R.id.tvAction);
        Intrinsics.checkNotNullExpressionValue(tvAction, "view.findViewById(R.id.tvAction)");
        TextView tvAction_ = (TextView) tvAction;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.actionText = tvAction_;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView title = this.songTypeTitle;
        if(title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSelectSongType");
            throw null;
        }

        // Titles and labels come from string resources through RcApplication.getStringRes.
        title.setText((CharSequence)RcApplication.getStringRes(R.string.af0));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView actionText = this.actionText;
        if(actionText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAction");
            throw null;
        }

        actionText.setText((CharSequence)RcApplication.getStringRes(R.string.kq));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RelativeLayout rl = this.calculatorLayout;

        if (rl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlCalulator");
            throw null;
        }

        // The calculator row is visible only when the presenter's displayMode is 1; any other mode
        // removes it from layout with GONE.
        rl.setVisibility(
                RadioRoomPresenter.getInstance().displayMode == 1 ? View.VISIBLE : View.GONE
        );
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView calculatorTextView = this.calculatorText;
        if(calculatorTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCalulator");
            throw null;
        }

        calculatorTextView.setText((CharSequence)RcApplication.getStringRes(R.string.abu));

        // A new adapter is built each time the view is created, so a recreated view starts from an
        // empty list until the fill below.
        SongTypeAdapter newAdapter = new SongTypeAdapter();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The adapter must be assigned before anything below calls getSongTypeAdapter or registers
        // for manager updates, which reach it through onListUpdated.
        this.songTypeAdapter = newAdapter;
        SongTypeAdapter adapter = getSongTypeAdapter();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Lets adapter selections call back into onTypeSelected.
        adapter.listener = this;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView recyclerView = this.songTypeList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSongType");
            throw null;
        }

        // Two columns per row.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new SpanGridLayoutManager(RcApplication.getInstance(), 2)));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        recyclerView = this.songTypeList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSongType");
            throw null;
        }

        recyclerView.setAdapter((RecyclerView.Adapter)this.getSongTypeAdapter());
        SongTypeManager manager = SongTypeManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cached types are copied straight into the adapter with no request. Otherwise the
        // fragment registers first, so it is already listening when the manager handles the reply.
        if(manager.songTypes.size() > 0) {
            SongTypeAdapter typeAdapter = this.getSongTypeAdapter();
            SongTypeManager cachedManager = SongTypeManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList<SongType> cachedTypes = cachedManager.songTypes;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList<SongType> adapterTypes = typeAdapter.songTypes;
            adapterTypes.clear();
            if (cachedTypes != null) {
                adapterTypes.addAll(cachedTypes);
            }
            typeAdapter.notifyDataSetChanged();
        } else {
            SongTypeManager.getInstance().addCallback(this);
            SongTypeManager requestManager = SongTypeManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap map = MapUtil.singletonMap("action", "room.roomTypeList");
            map.put("uid", RcApplication.getInstance().getUid());
            map.put("token", RcApplication.getInstance().getToken());
            // The manager is passed as the response handler, with action, uid and token as GET
            // parameters and 1101 as the request code.
            HttpClient.request(UrlConfig.indexUrl, "room.roomTypeList", HttpClient.HttpMethod.GET, map, requestManager, 1101, null);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageView icon = this.calculatorIcon;
        if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCalulator");
            throw null;
        }
        // Of the three click handlers built below, only the action text's ClickDispatcher receives
        // this fragment.
        icon.setOnClickListener(new ClickListenerOnce(2));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView action = this.actionText;
        if(action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAction");
            throw null;
        }
        action.setOnClickListener(new ClickDispatcher(this, 4));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView music = this.musicText;
        if(music == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMusic");
            throw null;
        }
        music.setText((CharSequence)RcApplication.getStringRes(R.string.jm));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        music = this.musicText;
        if (music == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMusic");
            throw null;
        }
        music.setOnClickListener(new ClickAction(0));
        // Marks the type that matches selectedType. On the request path the list may still be
        // empty here, and onListUpdated repeats the marking when it replaces the list.
        this.refreshSongTypeChecks();
    }

    @Override
    public final void refreshTabSelection() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
