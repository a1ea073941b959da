/*
 * Shows ring products (ProductItem) as rows with a name, count badge, image and animation view,
 * styled for light or dark mode, and routes row taps back to the host RingListFragment. Tapping
 * the action button asks for confirmation through a TipDialog when the user's couple state is
 * nonzero, otherwise opens CourtingActivity with the ring and target data when a target uid is
 * set, and otherwise just finishes the fragment. The info icon shows the ring's name, description
 * and detail in a RingInfoDialog that the fragment keeps and reuses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import courting.ConfirmClickListener;
import app.im.UserInfo2;
import app.ui.CourtingActivity;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

import product.ProductItem;

import java.util.Map;

import org.json.JSONObject;

public final class RingListAdapter extends BaseItemAdapter {
    /**
     * Both click handlers cast this to RingListFragment, so it must be set to one before any row
     * is tapped.
     */
    public RingHostCallback host;
    public final Context context;
    /**
     * Read only in the ViewHolder constructor, so changing it restyles only holders created
     * afterwards, not rows already built.
     */
    public boolean darkMode;

    public RingListAdapter(FragmentActivity activity){
        context = activity;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View infoView = LayoutInflater.from(context).inflate(R.layout.kc,parent,false);

        return new ViewHolder(infoView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ViewHolder vh = (ViewHolder) holder;
        // Every item in the list is expected to be a ProductItem.
        ProductItem item = (ProductItem) getItem(position);

        vh.titleView.setText(item.getName());
        // The badge is hidden when the count is 0 or less; its text is still set, so a count of 3
        // shows x3.
        vh.countView.setVisibility(item.getCount()>0?View.VISIBLE:View.GONE);
        vh.countView.setText("x"+item.getCount());
        // The animation view appears only for items whose flash value is exactly 1.
        vh.progressView.setVisibility(item.getFlash()==1?View.VISIBLE:View.GONE);

        ImageLoader.getInstance().loadInto(item.getImageUrl(),vh.avatarView);

        vh.actionView.setOnClickListener(view -> {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            RingListFragment fragment = (RingListFragment) host;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (fragment.targetUid != 0) {
                ReportManager.noop();
            } else {
                ReportManager.noop();
            }
            UserInfo2 userInfo = fragment.userInfo;
            if (userInfo != null) {
                UserInfo2.CoupleInfo coupleInfo = userInfo.coupleInfo;
                // The couple check runs first, so a nonzero couple state shows the confirmation
                // and returns even when a target uid is set.
                if (coupleInfo != null && coupleInfo.state != 0) {
                    // The ring id must be a decimal integer string, since parseInt throws
                    // NumberFormatException otherwise.
                    int ringId = Integer.parseInt(item.getRingId());
                    String name = item.getName();
                    String imageUrl = item.getImageUrl();
                    int charmValue = item.getCharmValue();
                    int loveValue = item.getLoveValue();
                    int flash = item.getFlash();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Each tap builds a new dialog and stores it on the fragment, replacing the
                    // earlier reference.
                    fragment.confirmDialog = new TipDialog(fragment.getActivity());
                    fragment.confirmDialog.setGravity(17);
                    // The message is filled in with the partner's display name from the couple
                    // info.
                    fragment.confirmDialog.setMessage(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ai0), fragment.userInfo.coupleInfo.displayName));
                    fragment.confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.am6), new NegativeButtonListener());
                    // Confirming hands the fragment and the ring's id, name, image, charm, love
                    // and flash values to ConfirmClickListener.
                    fragment.confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.a6y), new ConfirmClickListener(fragment, ringId, name, imageUrl, charmValue, loveValue, flash));
                    fragment.confirmDialog.show();
                    return;
                }
            }
            // With no couple state, a nonzero target uid opens the courting screen, while a zero
            // uid only closes the list.
            if (fragment.targetUid != 0) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Map map = new CompactMap<>();
                try {
                    map.put("affection_entrance", "\u6211\u7684");
                } catch (Exception e) {}
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(map);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String channel = ReportManager.appName;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.started.get();
                int ringId = Integer.parseInt(item.getRingId());
                int flash = item.getFlash();
                int charmValue = item.getCharmValue();
                int loveValue = item.getLoveValue();
                String ringUrl = item.getImageUrl();
                int uid = fragment.targetUid;
                String avatar = fragment.targetAvatar;
                Intent intent = new Intent(fragment.getActivity(), CourtingActivity.class);
                int state = CourtingActivity.DEFAULT_STATE;
                // The extras carry the target's uid and avatar plus the ring's id, image URL,
                // flash, charm and love values under these keys.
                intent.putExtra("extra_courting_uid", uid);
                intent.putExtra("extra_courting_ring_id", ringId);
                intent.putExtra("extra_courting_ring_url", ringUrl);
                intent.putExtra("extra_courting_ring_flash", flash);
                intent.putExtra("extra_courting_avatar", avatar);
                intent.putExtra("extra_courting_charm_value", charmValue);
                intent.putExtra("extra_courting_love_value", loveValue);
                fragment.startActivity(intent);
                // The fragment's finish is called right after the courting screen is started.
                fragment.finish();
            } else {
                fragment.finish();
            }
        });

        vh.infoIcon.setOnClickListener(view -> {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            RingListFragment fragment = (RingListFragment) host;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (item != null) {
                // The info dialog is created on first use and then reused, with its data replaced
                // before each show.
                if (fragment.infoDialog == null) {
                    fragment.infoDialog = new RingInfoDialog();
                }
                fragment.infoDialog.setData(item.getName(), item.getDescription(), item.getDetail());
                fragment.infoDialog.show(fragment.getChildFragmentManager(), "");
            }
        });

    }


    public final class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView titleView;
        public final ImageView avatarView;
        public final SvgaPlayerView progressView;
        public final TextView actionView;
        public final TextView countView;
        public final ImageView infoIcon;

        /**
         * An inner class, so each holder reads the adapter's darkMode once here to pick the icon,
         * background, title colour and button background.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            infoIcon = itemView.findViewById(R.id.xw);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            infoIcon.setImageResource(darkMode?R.drawable.a2i:R.drawable.a2h);
            LinearLayout bgFrame = itemView.findViewById(R.id.a3x);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            bgFrame.setBackgroundResource(darkMode?R.drawable.a5w:R.drawable.a5v);
            titleView = itemView.findViewById(R.id.b3d);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            titleView.setTextColor(RcApplication.getAppValue(darkMode?R.color.d3:R.color.h5));
            avatarView = itemView.findViewById(R.id.w4);
            progressView = itemView.findViewById(R.id.w5);
            actionView = itemView.findViewById(R.id.au0);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            actionView.setBackgroundResource(darkMode?R.drawable.aam:R.drawable.aal);
            countView = itemView.findViewById(R.id.b0z);

            actionView.setText(RcApplication.getStringRes(R.string.jn));
        }
    }

    /**
     * Declares no methods; the adapter only uses host after casting it to RingListFragment.
     */
    public interface RingHostCallback{
    }
}
