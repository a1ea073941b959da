/*
 * Handles the server reply to buying a mall product inside MallProductFragment. An HTTP 200 reply
 * whose JSON passes ResponseChecker posts a CourtingPaidEvent and dismisses the payer. The handler
 * then picks one of three outcomes. If the user's own cpInfo names a partner, it calls
 * openCourting; otherwise, if the fragment holds a cpUid, it launches CourtingActivity with the
 * ring data; otherwise it shows the hint dialog.
 */
package unnamed;

import android.content.Intent;

import unnamed.EventBus;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.Map;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.CourtingActivity;
import androidx.collection.ArrayMap;

public final class CourtingResponseHandler implements HttpClient.RequestCallback {
    public final MallProductFragment fragment;
    public final MallProduct product;

    public CourtingResponseHandler(MallProductFragment fragment, MallProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onResponse(Object response, int code, int requestId, Object extra) {
        MallProductFragment fragment = this.fragment;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String body = (String) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs before the status check, so it happens for failed replies too.
        CacheManager.hide();
        // Any code other than 200 ends here, with no further UI change.
        if (code == 200) {
            try {
                // A body that is not valid JSON throws and lands in the catch below. A reply that
                // fails the check returns before the event is posted.
                if (!ResponseChecker.isSuccess(new JSONObject(body))) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The event is posted before the payer is dismissed, and before any screen change.
                EventBus.getDefault().post(new CourtingPaidEvent(fragment));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.payer.dismiss();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserInfo2 userInfo = fragment.userInfo;
                MallProduct product = this.product;
                // The user's own partner takes precedence over the fragment's cpUid. A null
                // userInfo, a null cpInfo or a cpUid of 0 all fall through to the check below.
                if (userInfo != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    UserInfo2.CpInfo cpInfo = userInfo.cpInfo;
                    if (cpInfo != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (cpInfo.cpUid != 0) {
                            // Passes the product's ring id, ring value, ring url, charm, love and
                            // flash values in that order, then returns so that no other branch
                            // runs.
                            MallProductFragment.openCourting(this.fragment, product.getRingId(), product.getRingValue(), product.getRingUrl(), product.getCharmValue(), product.getLoveValue(), product.getRingFlash());
                            return;
                        }
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // This is the fallback path: it uses the partner uid and avatar stored on the
                // fragment, together with the product's ring data.
                if (fragment.cpUid != 0) {
                    int ringId = product.getRingId();
                    int ringFlash = product.getRingFlash();
                    int charmValue = product.getCharmValue();
                    int loveValue = product.getLoveValue();
                    String ringUrl = product.getRingUrl();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int cpUid = fragment.cpUid;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String cpAvatar = fragment.cpAvatar;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Map params = new ArrayMap<>();
                    try {
                        params.put("affection_entrance", "");
                    } catch (Exception ignored) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(params);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                    // Each value goes under an extra_courting_* key. Whatever reads the Intent has
                    // to use the same key strings.
                    Intent intent = new Intent(fragment.getActivity(), CourtingActivity.class);
                    intent.putExtra("extra_courting_uid", cpUid);
                    intent.putExtra("extra_courting_ring_id", ringId);
                    intent.putExtra("extra_courting_ring_url", ringUrl);
                    intent.putExtra("extra_courting_ring_flash", ringFlash);
                    intent.putExtra("extra_courting_avatar", cpAvatar);
                    intent.putExtra("extra_courting_charm_value", charmValue);
                    intent.putExtra("extra_courting_love_value", loveValue);
                    fragment.startActivity(intent);
                    // finish is called only after startActivity. The return then keeps the hint
                    // dialog from showing.
                    fragment.finish();
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Reached when neither source gives a nonzero partner uid. The positive button is
                // labelled from R.string.afa and handled by CourtingHintListener.
                fragment.hintDialog.setPositiveButton(RcApplication.getStringRes(R.string.afa), new CourtingHintListener(fragment));
                fragment.hintDialog.show();
            }
            catch(Exception e) {
                // Any exception on the success path, parse errors included, is only printed; the
                // user sees no error.
                e.printStackTrace();
            }
        }
    }
}
