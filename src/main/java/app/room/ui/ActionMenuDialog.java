/*
 * Shows a bottom menu of room actions in a five-column grid and runs whichever action is tapped.
 * onCreateView paints the rounded background. onViewCreated wires up click handling and hands a
 * MenuLoader to DownloadExecutors; the loader builds MenuItem2 rows and a MenuUpdateTask puts them
 * into the shared adapter on the main thread. LuckyNumberCallback later fills in the lucky-number
 * row and stores the fetched GameConfig in shopInfo, so click code that reads shopInfo must allow
 * for it still being null. Every tap dismisses the menu, and most actions then go through the
 * DialogManager singleton or start an activity.
 */
package app.room.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.LiveRoomPanel;

import app.bottle.ReportManager;
import app.bottle.RoomManager;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.moment2.LuckyNumberDialog;

import app.radio.RadioRoomPresenter;
import bpb.RoomFragment;

import app.ktv.TabbedDetailActivity;
import app.ui.FeedbackActivity;
import app.ui.MusicRoomActivity;
import app.ui.RoomAdminActivity;

import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.security.SecureRandom;
import java.util.ArrayList;

import unnamed.BalanceCallback;
import unnamed.BalanceDialog;
import unnamed.BaseDialogFragment;
import unnamed.ConfirmDialog2;
import unnamed.CoinChoiceDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.Dimens;
import unnamed.DialogManager;
import unnamed.DownloadExecutors;
import unnamed.GameConfig;
import unnamed.GameRoomSource;
import unnamed.BackgroundDecorator;
import unnamed.SendGiftViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemAction1;
import unnamed.ItemAction2;
import unnamed.JumpUtils;
import unnamed.KeyboardUtils;
import unnamed.Logger4;
import unnamed.MenuAdapter;
import unnamed.PackedMath;
import unnamed.RecyclerAdapter;
import unnamed.SelectionSheet;
import unnamed.ShowInputRunnable;
import unnamed.ToastUtil;
import unnamed.UrlConfig;

/*
* 菜单对话框
 */
public class ActionMenuDialog extends BaseDialogFragment
{
    /**
     * Asks the chat presenter held in PackedMath to refresh, and does nothing when none is set.
     * Case 23 below calls it when the lucky-number price is zero or has not arrived yet.
     */
    public static void launchRefresh()
    {
        SendGiftViewModel chatPresenter = PackedMath.chatPresenter;
        if (chatPresenter != null)
        {
            SendGiftViewModel.Companion.launchRefresh(chatPresenter);
        }
    }

    /**
     * Shared with MenuLoader, MenuUpdateTask and LuckyNumberCallback: the first two fill it with
     * rows, and the callback redraws the lucky-number row in place. It is created with the
     * fragment, so it exists before any of them run.
     */
    public final MenuAdapter adapter = new MenuAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.o7, container, false);
        Intrinsics.checkNotNullParameter(view, "view");
        // The root is filled with colour R.color.dh. Only the first two corners passed to
        // setCorners are rounded to Dimens.RADIUS; the last two stay square.
        BackgroundDecorator glowBorder = new BackgroundDecorator();
        glowBorder.mView = view;
        glowBorder.setColorWithRadius(RcApplication.getAppValue(R.color.dh), 0.0F);
        float radius = Dimens.RADIUS;
        glowBorder.setCorners(radius, radius, 0.0F, 0.0F);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        TextView indicator = view.findViewById(R.id.arh);
        indicator.setText(getResString(R.string.acg));

        RecyclerView list = view.findViewById(R.id.a_y);
        list.setAdapter(adapter);
        // Five cells per row. The grid stays empty until MenuLoader's rows arrive through
        // MenuUpdateTask.
        list.setLayoutManager(new SpanGridLayoutManager(getContext(), 5));
        adapter.setOnItemChildClickListener(new RecyclerAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(RecyclerAdapter adapter, View view, int position)
            {
                int id = view.getId();
                // A tap on the child with id R.id.arg only opens a follow-up dialog for types 19
                // and 23; any other type just closes the menu. Taps on any other child run the
                // full action switch in the else branch.
                if (id == R.id.arg)
                {
                    int type = ActionMenuDialog.this.adapter.getItem(
                            position).type;
                    if (type != 19)
                    {
                        if (type == 23)
                        {
                            // DialogManager keeps one LuckyNumberDialog in optionDialogL. Any old
                            // one is dismissed and cleared before the new one is stored and shown,
                            // so repeated taps do not stack dialogs. Nothing opens while
                            // isInvalid() is true.
                            DialogManager dr = DialogManager.getInstance();
                            FragmentActivity activity = dr.getActivity();
                            if (!dr.isInvalid())
                            {
                                BaseDialogFragment old = dr.optionDialogL;
                                if (old != null)
                                {
                                    old.dismissAllowingStateLoss();
                                    dr.optionDialogL = null;
                                }
                                BaseDialogFragment cd = new LuckyNumberDialog();
                                dr.optionDialogL = cd;
                                cd.show(activity.getSupportFragmentManager(), "res");
                            }
                        }
                    }
                    else
                    {
                        DialogManager dr = DialogManager.getInstance();
                        FragmentActivity activity = dr.getActivity();
                        if (!dr.isInvalid())
                        {
                            // Pending fragment transactions are run before the old
                            // CoinChoiceDialog is swapped out. This is the same replace-and-show
                            // pattern as type 23, but it uses its own slot, optionDialogM.
                            activity.getSupportFragmentManager().executePendingTransactions();
                            BaseDialogFragment old = dr.optionDialogM;
                            if (old != null)
                            {
                                old.dismissAllowingStateLoss();
                                dr.optionDialogM = null;
                            }
                            BaseDialogFragment cd = new CoinChoiceDialog();
                            dr.optionDialogM = cd;
                            cd.show(activity.getSupportFragmentManager(), "res");
                        }
                    }
                    // Reached after both branches and for every other type, so the menu always
                    // closes on an R.id.arg tap.
                    ActionMenuDialog.this.dismissAllowingStateLoss();
                }
                else
                {
                    // 功能子菜单
                    int type = ActionMenuDialog.this.adapter.getItem(
                            position).type;
                    // The menu is dismissed before the action runs, and any exception thrown by an
                    // action is logged and then discarded.
                    try {
                        ActionMenuDialog.this.dismissAllowingStateLoss();
                        // Looked up once for the cases that use room; cases 9, 10 and 19 fetch the
                        // current room again themselves.
                        GameRoomSource room = PackedMath.getCurrentRoom();
                        switch (type) {
                            case 5:
                                // Flips the shared muted flag and pushes the new value to
                                // applyMicState. MenuLoader reads the same flag to choose this
                                // row's icon and title the next time the menu is built.
                                RadioRoomPresenter.getInstance().muted = !RadioRoomPresenter.getInstance().muted;
                                RadioRoomPresenter.getInstance().applyMicState(RadioRoomPresenter.getInstance().muted);
                                ReportManager.noop();
                                break;
                            case 6:
                                DialogManager.getInstance().showToolPanel();
                                ReportManager.noop();
                                break;
                            case 9:
                                Intent intent = new Intent(ActionMenuDialog.this.getActivity(), MusicRoomActivity.class);
                                // The room id travels under extra_room_id. Cases 9 and 10 call
                                // startActivity directly, while cases 14 and 20 go through
                                // JumpUtils.safeStartActivity.
                                intent.putExtra("extra_room_id", PackedMath.getCurrentRoom().getRoomId());
                                ActionMenuDialog.this.getActivity().startActivity(intent);
                                break;
                            case 10:
                                Intent intent2 = new Intent(ActionMenuDialog.this.getActivity(), RoomAdminActivity.class);
                                intent2.putExtra("extra_room_id", PackedMath.getCurrentRoom().getRoomId());
                                ActionMenuDialog.this.getActivity().startActivity(intent2);
                                break;
                            case 11:
                                DialogManager.getInstance().showMenuPopup(ActionMenuDialog.this.getActivity().getWindow().getDecorView());
                                break;
                            case 13:
                                // Toggles the room password. When room info exists and has no
                                // password, a random four-digit code is set. In every other case,
                                // including missing room info, the password is cleared by setting
                                // an empty string.
                                if (room.getRoomInfo() != null && TextUtils.isEmpty(room.getRoomInfo().getPassword())) {
                                    // nextInt(9000) yields 0..8999, so the code falls in
                                    // 1000..9999; for example, a draw of 234 gives "1234".
                                    String psw = "" + (new SecureRandom().nextInt(9000) + 1000);
                                    RoomManager.getInstance().setRoomPassword(room.getRoomId(), psw);
                                } else {
                                    RoomManager.getInstance().setRoomPassword(room.getRoomId(), "");
                                }
                                break;
                            case 14:
                                Intent intent4 = new Intent(ActionMenuDialog.this.getActivity(), FeedbackActivity.class);
                                JumpUtils.safeStartActivity(ActionMenuDialog.this.getActivity(), intent4);
                                break;
                            case 15:
                                DialogManager.getInstance().showTvFragment();
                                break;
                            case 17:
                                DialogManager.getInstance().showSettingDialog();
                                break;
                            case 18:
                                DialogManager.getInstance().showWallet();
                                break;
                            case 19:
                                // Does nothing when the manager is invalid, when no room is open,
                                // or when the room info has type 2 and a status other than 1.
                                // Otherwise the outcome depends on displayMode.
                                if (DialogManager.getInstance().isInvalid()) {
                                    break;
                                }
                                GameRoomSource currentRoom = PackedMath.getCurrentRoom();
                                if (currentRoom == null) {
                                    break;
                                }
                                GameRoomSource.GameRoomInfo info = currentRoom.getRoomInfo();
                                if (info.getStatus() != 1 && info.getType() == 2) {
                                    break;
                                }
                                // A displayMode of 0 calls setCalculatorState(1, ""); any other
                                // value shows a ConfirmDialog2 with an empty argument bundle.
                                if (RadioRoomPresenter.getInstance().displayMode == 0) {
                                    PackedMath.setCalculatorState(1, "");

                                    ReportManager.noop();
                                } else {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    Bundle mExtras = new Bundle();
                                    ConfirmDialog2 mConfirmDialog = new ConfirmDialog2();
                                    mConfirmDialog.setArguments(mExtras);
                                    mConfirmDialog.show(ActionMenuDialog.this.getActivity().getSupportFragmentManager(), "");
                                }
                                break;
                            case 20:
                                Intent intent5 = new Intent(ActionMenuDialog.this.getActivity(), TabbedDetailActivity.class);
                                // Passes the room id and the owner id under extra_rid and
                                // extra_owner.
                                intent5.putExtra("extra_rid", room.getRoomId());
                                intent5.putExtra("extra_owner", room.getOwnerId());
                                JumpUtils.safeStartActivity(ActionMenuDialog.this.getActivity(), intent5);
                                ReportManager.noop();
                                break;
                            case 21:
                                DialogManager.getInstance().showModeSheet();
                                break;
                            case 22:
                                Bundle b2 = new Bundle();
                                // Opens the page at UrlConfig.ruleUrl through DialogManager, with
                                // the fixed float stored under the key height_width_ration.
                                b2.putString("base_webview_url", UrlConfig.ruleUrl);
                                b2.putFloat("height_width_ration", 1.2413334F);
                                DialogManager.getInstance().showWebPage(b2);
                                break;
                            case 23:
                                // shopInfo is only set once LuckyNumberCallback succeeds. A tap
                                // before that response, or with a coin value of zero or less,
                                // falls back to launchRefresh. A positive price, say 30, opens
                                // BalanceDialog with 3, 30 and a BalanceCallback bound to this
                                // dialog.
                                int coin = 0;
                                if (ActionMenuDialog.this.shopInfo != null && ActionMenuDialog.this.shopInfo.getRoomCurrentConfig() != null) {
                                    coin = ActionMenuDialog.this.shopInfo.getRoomCurrentConfig().getCoin();
                                }
                                if (coin > 0) {
                                    BalanceDialog dialog = new BalanceDialog();
                                    BalanceCallback listener = new BalanceCallback(ActionMenuDialog.this);
                                    BalanceDialog.show(
                                            ActionMenuDialog.this.getActivity(),
                                            3,
                                            coin,
                                            listener);
                                    break;
                                } else {
                                    launchRefresh();
                                    break;
                                }
                            case 24: {
                                DialogManager manager = DialogManager.getInstance();
                                // If the host is not a RoomFragment, the cast throws
                                // ClassCastException. This inner catch logs it, so the outer catch
                                // is not reached.
                                try {
                                    ((RoomFragment) manager.getHost()).onHide();
                                    RoomFragment roomFragment = (RoomFragment) manager.getHost();
                                    roomFragment.onHide();
                                    LiveRoomPanel panel = roomFragment.presenter;
                                    if (panel != null) {
                                        // 切换到输入状态并延时弹出键盘
                                        panel.isHornMode = true;
                                        KeyboardUtils.showKeyboard(panel.inputField);
                                        // The keyboard layout is shown and the toolbar hidden
                                        // before ShowInputRunnable is posted to inputField 200 ms
                                        // later. If the fragment has no presenter, only onHide
                                        // runs.
                                        panel.keyboardLayout.setVisibility(View.VISIBLE);
                                        panel.toolbarLayout.setVisibility(View.GONE);
                                        panel.inputField.postDelayed(new ShowInputRunnable(panel), 200L);
                                    }
                                } catch (Exception e) {
                                    Logger4.error("VW", e);
                                }
                                break;
                            }
                            case 25:
                                ToastUtil.show(RcApplication.getInstance(), R.string.abq);
                                break;
                            case 26:
                                // Configure join rule
                                ArrayList actions = new ArrayList();
                                // The first option's label follows joinLevel: 0 gives
                                // R.string.ag1, any other value gives R.string.ru. Both options
                                // are enabled and run ItemAction1 and ItemAction2 respectively.
                                actions.add(new SelectionSheet.ItemInfo(
                                        RcApplication.getStringRes(
                                                RadioRoomPresenter.getInstance().joinLevel == 0 ?
                                                        R.string.ag1 : R.string.ru),
                                        R.color.hs,
                                        true,
                                        new ItemAction1()));
                                actions.add(new SelectionSheet.ItemInfo(RcApplication.getStringRes(R.string.js), R.color.hs, true, new ItemAction2()));
                                // The header row uses R.string.z9, has no action and its flag set
                                // to false. It is the same title MenuLoader gives this row when
                                // joinLevel is 0.
                                SelectionSheet.newInstance(new SelectionSheet.ItemInfo(RcApplication.getStringRes(R.string.z9), R.color.e9, false, null), actions)
                                        .show(ActionMenuDialog.this.getFragmentManager(), "config");
                                break;
                            case 27:
                                DialogManager.getInstance().showLoadingDialog();
                                break;
                        }
                    } catch (final Exception unused) {
                        Logger4.error("VW", unused);
                    }
                }
            }
        });

        // Rows are built on a DownloadExecutors thread because MenuLoader may also post the
        // lucky-number request there. The finished list comes back to the main thread through
        // MenuUpdateTask.
        MenuLoader task = new MenuLoader(this);
        DownloadExecutors.getInstance().execute(task);
    }

    public static final int DEFAULT_TYPE = 0;
    /**
     * GameConfig from the lucky-number request. LuckyNumberCallback writes it and case 23 reads
     * it; it stays null until that request succeeds.
     */
    public GameConfig shopInfo;

    /**
     * One menu cell. type picks the action in the click handlers and is fixed at construction.
     * icon holds a drawable resource id, an empty string, or, after the lucky-number response,
     * whatever GameConfig.getIcon() returns.
     */
    public static final class MenuItem2 {
        /**
         * Row built from ready text and detail instead of a title resource. Its type is always 13,
         * which the click switch handles as the password toggle.
         */
        public MenuItem2(int iconRes, String text, String detail) {
            icon = iconRes;
            this.text = text;
            this.detail = detail;
            this.type = 13;
        }

        public MenuItem2(int iconRes, int titleRes, int type) {
            icon = iconRes;
            this.titleRes = titleRes;
            this.type = type;
        }

        /**
         * Lucky-number row, type 23. It starts with an empty icon and the default subtitle until
         * LuckyNumberCallback fills both. MenuLoader sets checked when the current user owns the
         * room.
         */
        public MenuItem2(boolean checked) {
            icon = "";
            titleRes = R.string.a1t;
            type = 23;
            this.checked = checked;
        }

        public Object icon;
        public int titleRes;
        public CharSequence text;
        public CharSequence detail;
        public final int type;
        /**
         * Starts empty. MenuLoader sets it for the type 19 row, and LuckyNumberCallback replaces
         * it with the price or status text for the lucky-number row.
         */
        public CharSequence subtitle = "";
        public boolean checked;
    }
}
