/*
 * Shows the PK battle state over a room's seat list. renderPkState reads the state from the core.
 * Status 0 or 1 keeps a PkSeatOverlay anchored to the seat list and updated, and status 0 also
 * plays a GIF carrying both teams' avatars. A null state or any other status removes the overlay.
 * The overlay lives in pkView, which renderPkState, hidePkView and setCountdown share, so a
 * countdown only lands after a render has created it; showPkResult opens a result dialog only
 * while the fragment's UI is active.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;

public final class PkSeatPresenter extends RoomPresenter<RoomModel> implements PkListener {
    /**
     * Stays null until a status 0 or 1 render creates it, and is reset to null whenever the
     * overlay is removed, so the next render builds a fresh one.
     */
    public PkSeatOverlay pkView;

    public final RoomCore core;

    public final RecyclerView seatList;

    public final RelativeLayout seatLayout;

    /**
     * The seat list's view id anchors the overlay inside seatLayout; all five arguments are
     * checked non-null after the super call.
     */
    public PkSeatPresenter(RoomCore core, KoomView koomView, FrameLayout view, RecyclerView seatList, RelativeLayout seatLayout) {
        super(koomView, view, null);
        Intrinsics.checkNotNullParameter(core, "core");
        Intrinsics.checkNotNullParameter(koomView, "koomView");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(seatList, "seat");
        Intrinsics.checkNotNullParameter(seatLayout, "seatRelativeLayout");
        this.core = core;
        this.seatList = seatList;
        this.seatLayout = seatLayout;
    }

    @Override
    public void onDetach() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void renderPkState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The state is read once per render, and every decision below uses this snapshot.
        RoomCore.PkState pkState = this.core.getPkState();
        if (pkState != null) {
            // Only statuses 0 and 1 take this branch; a null state or any other status falls
            // through to removal.
            if (pkState.status == 0 || pkState.status == 1) {
                if (pkState.status == 0) {
                    // Only status 0 plays the GIF; status 1 only refreshes the overlay.
                    GifInfo gifInfo = new GifInfo();
                    gifInfo.mode = 1;
                    gifInfo.dynamics = new HashMap<>();
                    gifInfo.resource = PkResources.pkGif();
                    gifInfo.scaleType = ImageView.ScaleType.FIT_CENTER;
                    // Red team avatars fill slots 1-3; every further member goes to slot 4.
                    if (pkState.redMembers != null) {
                        // The position in the red list picks the slot key. With five members, the
                        // fourth and fifth both write Avatar_r_4, and the map keeps only the fifth
                        // member's avatar.
                        int i = 0;
                        for (UserInfo it : pkState.redMembers) {
                            switch (i) {
                                case 0:
                                    Map<String, Dynamics.Item> map = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map, "gifInfo.dynamics");
                                    String str = it.avatar;
                                    // A null avatar makes this check throw, so the render stops
                                    // before the GIF plays or the overlay updates.
                                    Intrinsics.checkNotNullExpressionValue(str, "value.avatar");
                                    map.put("Avatar_r_1", new Dynamics.Item.Image(str, 0, 0, 6, null));
                                    break;
                                case 1:
                                    Map<String, Dynamics.Item> map2 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map2, "gifInfo.dynamics");
                                    String str2 = it.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str2, "value.avatar");
                                    map2.put("Avatar_r_2", new Dynamics.Item.Image(str2, 0, 0, 6, null));
                                    break;
                                case 2:
                                    Map<String, Dynamics.Item> map3 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map3, "gifInfo.dynamics");
                                    String str3 = it.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str3, "value.avatar");
                                    map3.put("Avatar_r_3", new Dynamics.Item.Image(str3, 0, 0, 6, null));
                                    break;
                                default:
                                    Map<String, Dynamics.Item> map4 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map4, "gifInfo.dynamics");
                                    String str4 = it.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str4, "value.avatar");
                                    map4.put("Avatar_r_4", new Dynamics.Item.Image(str4, 0, 0, 6, null));
                                    break;
                            }
                            i++;
                        }
                    }
                    // Blue team avatars fill slots 1-3; every further member goes to slot 4.
                    if (pkState.blueMembers != null) {
                        // Uses the same slot scheme as the red team, under Avatar_b_ keys. With
                        // two members, only Avatar_b_1 and Avatar_b_2 are set, and slots 3 and 4
                        // stay unfilled.
                        int i2 = 0;
                        for (UserInfo it2 : pkState.blueMembers) {
                            switch (i2) {
                                case 0:
                                    Map<String, Dynamics.Item> map5 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map5, "gifInfo.dynamics");
                                    String str5 = it2.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str5, "value.avatar");
                                    map5.put("Avatar_b_1", new Dynamics.Item.Image(str5, 0, 0, 6, null));
                                    break;
                                case 1:
                                    Map<String, Dynamics.Item> map6 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map6, "gifInfo.dynamics");
                                    String str6 = it2.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str6, "value.avatar");
                                    map6.put("Avatar_b_2", new Dynamics.Item.Image(str6, 0, 0, 6, null));
                                    break;
                                case 2:
                                    Map<String, Dynamics.Item> map7 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map7, "gifInfo.dynamics");
                                    String str7 = it2.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str7, "value.avatar");
                                    map7.put("Avatar_b_3", new Dynamics.Item.Image(str7, 0, 0, 6, null));
                                    break;
                                default:
                                    Map<String, Dynamics.Item> map8 = gifInfo.dynamics;
                                    Intrinsics.checkNotNullExpressionValue(map8, "gifInfo.dynamics");
                                    String str8 = it2.avatar;
                                    Intrinsics.checkNotNullExpressionValue(str8, "value.avatar");
                                    map8.put("Avatar_b_4", new Dynamics.Item.Image(str8, 0, 0, 6, null));
                                    break;
                            }
                            i2++;
                        }
                    }
                    // Played only after both loops, so the GIF gets every avatar key at once;
                    // fragment is inherited from the base presenter.
                    fragment.playGif(gifInfo, true);
                }
                // Created once and then reused, so repeated status 0 or 1 renders update one
                // overlay instead of stacking new ones.
                if (this.pkView == null) {
                    this.pkView = new PkSeatOverlay(this.seatLayout, this.seatList.getId());
                }
                PkSeatOverlay overlay = this.pkView;
                if (overlay != null) {
                    overlay.update(pkState);
                }
                // Returning here skips the teardown below, which runs only for states outside 0
                // and 1.
                return;
            }
        }
        // Removes the overlay from its layout, then drops the reference, so setCountdown becomes a
        // no-op until the next status 0 or 1 render.
        PkSeatOverlay overlay2 = this.pkView;
        if (overlay2 != null) {
            overlay2.remove();
        }
        this.pkView = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void hidePkView() {
        // Does the same teardown as the end of renderPkState; calling it with no overlay only
        // leaves pkView null.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PkSeatOverlay overlay = this.pkView;
        if (overlay != null) {
            overlay.remove();
        }
        this.pkView = null;
    }

    @Override
    public void setCountdown(int i) {
        // Forwards the countdown to the overlay. With no overlay shown, the value is dropped
        // rather than stored for later.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PkSeatOverlay overlay = this.pkView;
        if (overlay != null) {
            overlay.setCountdown(i);
        }
    }

    @Override
    public void showPkResult(RoomCore.PkState pkState) {
        // Shows the result dialog tagged pkRes for the given state. When the fragment's UI is
        // inactive, nothing is shown and the state is not kept.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RoomFragment roomFragment = fragment;
        FragmentActivity activity = roomFragment.getActivity();
        if (roomFragment.isUiActive()) {
            PkResultDialog.Companion.newInstance(pkState).show(activity.getSupportFragmentManager(), "pkRes");
        }
    }
}
