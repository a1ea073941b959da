/*
 * Item-child click listener shared by two dialogs and chosen by the type given at construction.
 * Type 0 treats the host as a PkDialog and moves members between its two lists; any other type
 * treats it as a GameSelectDialog and acts on the tapped game. The host must be of the class that
 * matches the type, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;

import app.room.ui.GameSelectDialog;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler3 implements RecyclerAdapter.OnItemChildClickListener {
    public final int type;
    public final BaseDialogFragment host;

    public ItemClickHandler3(BaseDialogFragment fq1, int i) {
        this.type = i;
        this.host = fq1;
    }

    @Override
    public final void onItemChildClick(RecyclerAdapter adapter, View view, int position) {
        int type = this.type;
        BaseDialogFragment host = this.host;
        switch (type) {
            case 0:
                // A member at the tapped position in the red list moves back to the user list; if
                // there is none, the user list's selected member, if any, moves into the red list.
                PkDialog pkDialog = (PkDialog) host;
                int flag = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "this$0");
                AvatarFrameAdapter redAdapter = pkDialog.redUsersAdapter;
                AccountState member = (AccountState) redAdapter.getItemOrNull(position);
                SeatUserAdapter userAdapter = pkDialog.userListAdapter;
                if (member != null) {
                    redAdapter.removeAt(position);
                    userAdapter.addData(member);
                } else {
                    member = null;
                }
                if (member == null) {
                    userAdapter.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    AccountState member2 = (AccountState) userAdapter.getItemOrNull(userAdapter.selectedPosition);
                    // A null here leaves both lists unchanged.
                    if (member2 != null) {
                        userAdapter.removeItem(member2);
                        redAdapter.addItem(member2);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                }
                return;
            default:
                GameSelectDialog bja = (GameSelectDialog) host;
                int defaultFlag = GameSelectDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(bja, "this$0");
                // A null entry leaves the dialog open; any non-null entry dismisses it at the end,
                // whatever branch ran.
                GameEntry entry = (GameEntry) bja.getAdapter().getItemOrNull(position);
                if (entry != null) {
                    // gameType 1 opens the song type picker. Otherwise littleGameType picks the
                    // action, and each action runs only when littleGameType differs from
                    // MapUtil.currentSetting(); the report call for type 3 runs either way.
                    if (entry.gameType == 1) {
                        FragmentManager fragmentManager = bja.getFragmentManager();
                        // With no FragmentManager no picker is shown, yet the dialog is still
                        // dismissed below.
                        if (fragmentManager != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            Bundle bundle = new Bundle();
                            SongTypeFragment songTypeFragment = new SongTypeFragment();
                            songTypeFragment.setArguments(bundle);
                            songTypeFragment.show(fragmentManager, "");
                        }
                    } else {
                        int littleGameType = entry.littleGameType;
                        if (littleGameType == 3) {
                            if (MapUtil.currentSetting() != entry.littleGameType) {
                                GameManager.getInstance().startGame(true);
                            }
                            ReportManager.noop();
                        } else if (littleGameType != 8) {
                            if (littleGameType != 9) {
                                // Any other little game type opens the switch dialog, again only
                                // when a FragmentManager is available.
                                if (MapUtil.currentSetting() != entry.littleGameType) {
                                    FragmentManager fragmentManager2 = bja.getFragmentManager();
                                    if (fragmentManager2 != null) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        Bundle bundle2 = new Bundle();
                                        GameSwitchDialog dialog = new GameSwitchDialog();
                                        dialog.setArguments(bundle2);
                                        dialog.show(fragmentManager2, "");
                                    }
                                }
                            } else if (MapUtil.currentSetting() != entry.littleGameType) {
                                // Type 9 goes through GameManager rather than a fragment, so it
                                // needs no FragmentManager.
                                GameManager.getInstance().showGameDialog(RcApplication.getStringRes(R.string.yf), new DialogButtonAction(2), new DualModeHandler(0));
                            }
                        } else if (MapUtil.currentSetting() != entry.littleGameType) {
                            GameManager.getInstance().openGamePanel(true);
                        }
                    }
                    // Dismissing with state loss allowed means this does not throw after the
                    // host's state has been saved.
                    bja.dismissAllowingStateLoss();
                }
                return;
        }
    }
}
