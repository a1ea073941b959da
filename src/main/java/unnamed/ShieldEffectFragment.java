/*
 * Dialog fragment with three toggles that hide room, car and gift animations. onViewCreated looks
 * up each toggle and routes its clicks to this fragment, and onStart then sets each toggle's
 * selected state from ChatPrefs. The toggle fields are therefore used only after onViewCreated has
 * assigned them. onClick flips the stored preference and the view's selected state, then sends an
 * analytics event naming the effect and its previous state. The room state is read through
 * isHideRoomAnim, while the car and gift states are read by key; all writes go by key.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

public class ShieldEffectFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Null until onViewCreated assigns them.
     */
    public ImageView carToggle;
    public ImageView giftToggle;
    public ImageView roomToggle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        return inflater.inflate(R.layout.lm, container, false);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        PrefsConfig carPrefs = ChatPrefs.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Defaults to false when the key is absent, so the car and gift toggles start unselected
        // on first use.
        carToggle.setSelected(carPrefs.getBoolean("ysl__hide_car_anim_opt", false));
        PrefsConfig giftPrefs = ChatPrefs.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        giftToggle.setSelected(giftPrefs.getBoolean("ysl__hide_gift_anim_opt", false));
        // The room state comes from isHideRoomAnim, not from a direct key lookup.
        roomToggle.setSelected(ChatPrefs.getInstance().isHideRoomAnim());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        TextView carLabel = view.findViewById(R.id.axk);
        TextView giftLabel = view.findViewById(R.id.axl);
        TextView closeLabel = view.findViewById(R.id.axn);

        carToggle = (ImageView) ViewFinder.findView(
                R.string.ul,
                carLabel,
                view,
                R.id.x5
        );
        // Clicks go to onClick, which dispatches on the view id.
        carToggle.setOnClickListener(this);

        giftToggle = (ImageView) ViewFinder.findView(
                R.string.un,
                (TextView) ViewFinder.findView(R.string.um, giftLabel, view, R.id.axm),
                view,
                R.id.x6
        );
        giftToggle.setOnClickListener(this);

        roomToggle = (ImageView) ViewFinder.findView(
                R.string.up,
                (TextView) ViewFinder.findView(R.string.uo, closeLabel, view, R.id.axi),
                view,
                R.id.x4
        );
        roomToggle.setOnClickListener(this);

        TextView desc = view.findViewById(R.id.axj);
        // The description is parsed as HTML, so markup in the string renders as styling.
        desc.setText(Html.fromHtml(RcApplication.getStringRes(R.string.uq)));
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String state;

        // Views with any other id do nothing.
        switch (view.getId()) {
            case R.id.x4:
                // The old value is read first, and its negation is written below.
                boolean isHiding = ChatPrefs.getInstance().isHideRoomAnim();
                PrefsConfig roomPrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                roomPrefs.putBoolean("ysl__hide_room_anim_opt", !isHiding);
                // Selection flips from the view's current state, not from the stored value; the
                // two match once onStart has synced them.
                view.setSelected(!view.isSelected());
                // The status reflects the value before the click: "开" if the effect was hidden,
                // "关" otherwise.
                state = isHiding ? "开" : "关";
                Analytics.AnalyticsEvent evt = new Analytics.AnalyticsEvent("app_shieldEffect_state");
                evt.put("status", state);
                evt.put("effect_type", "玩法");
                evt.send();
                // The analytics queue is flushed after each single event.
                Analytics.flush();
                break;

            case R.id.x5:
                PrefsConfig carReadPrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The car toggle follows the same read, negate, write and report steps as the room
                // toggle, but reads its value by key.
                boolean isHidingCar = carReadPrefs.getBoolean("ysl__hide_car_anim_opt", false);
                PrefsConfig carWritePrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                carWritePrefs.putBoolean("ysl__hide_car_anim_opt", !isHidingCar);
                view.setSelected(!view.isSelected());
                state = isHidingCar ? "开" : "关";

                Analytics.AnalyticsEvent evt2 = new Analytics.AnalyticsEvent("app_shieldEffect_state");
                evt2.put("status", state);
                evt2.put("effect_type", "座驾");
                evt2.send();
                Analytics.flush();
                break;

            case R.id.x6:
                PrefsConfig giftReadPrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The gift toggle mirrors the car case with its own key and effect type.
                boolean isHidingGift = giftReadPrefs.getBoolean("ysl__hide_gift_anim_opt", false);
                PrefsConfig giftWritePrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                giftWritePrefs.putBoolean("ysl__hide_gift_anim_opt", !isHidingGift);
                view.setSelected(!view.isSelected());
                state = isHidingGift ? "开" : "关";

                Analytics.AnalyticsEvent evt3 = new Analytics.AnalyticsEvent("app_shieldEffect_state");
                evt3.put("status", state);
                evt3.put("effect_type", "礼物");
                evt3.send();
                Analytics.flush();
                break;
        }
    }
}
