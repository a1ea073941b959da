/*
 * Lists music items, and each row shows name, label, description, a formatted follower count and a
 * row of overlapping follower avatars. The icon, the whole row and the follower area each get an
 * ActivityLauncherClickListener built from the holder and the item. Every position uses one
 * layout. When the first row is bound and both the stored first-recommendation flag and
 * showRecommend are true, a highlight guide is built around that row once it is laid out and is
 * shown over the host activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.bottle.StringUtils;
import app.ui.BaseActivity;
import app.widget4.CircleBorderImageView;

import com.ysl.talk.R;

import java.util.ArrayList;

public final class RecommendAdapter extends BaseItemAdapter<MusicItem> {
    public final BaseActivity host;
    public final LayoutInflater inflater;
    /**
     * Starts false, so the first-row guide stays hidden until a caller sets it; it is read each
     * time position 0 is bound.
     */
    public boolean showRecommend;

    public RecommendAdapter(BaseActivity host) {
        this.host = host;
        this.inflater = LayoutInflater.from(host);
        // Begins with an empty list rather than none before real data is supplied.
        setData(new ArrayList<>());
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int itemType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View itemView = inflater.inflate(R.layout.dn, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public final int getItemType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every position reports type 0, the type bindHolder checks before binding an item.
        return 0;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (getItemViewType(position) == 0) {
            ((ItemViewHolder) holder).bind(getItem(position));
        }
        //first item
        if (position == 0) {
            // The guide is considered only for position 0, and only while the stored flag
            // "ysl__is_first_recom" reads true, which is also its default when unset, and
            // showRecommend is set.
            PrefsConfig prefs = ChatPrefs.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (prefs.getBoolean("ysl__is_first_recom", true) && showRecommend) {
                // Posting defers building until the row has been laid out, so the guide can use
                // the target view's final size and position.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        View itemView = holder.itemView;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Guide.Builder builder = new Guide.Builder();
                        builder.setTargetView(itemView);
                        // Dims the rest of the screen at 204 of 255, about 80 percent opacity.
                        builder.setAlpha(204);
                        // Padding around the highlighted row, converted from 7 dp to pixels for
                        // the current density.
                        int padding = Dimens.dpToPx(7.0F);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        boolean built = builder.built;
                        // A builder may create only one guide; using one that is already built
                        // throws.
                        if (built) {
                            throw new GuideBuildException("Already created. rebuild a new one.");
                        }
                        if (padding < 0) {
                            builder.config.targetPadding = 0;
                        }
                        GuideConfig config = builder.config;
                        config.targetPadding = padding;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (built) {
                            throw new GuideBuildException("Already created. rebuild a new one.");
                        }
                        config.targetStyle = 0;

                        final GuideContent content = new GuideContent();
                        builder.addComponent(content);
                        builder.setCallback(new TextTabProvider());
                        // The content component and callback are attached before create, and the
                        // finished guide is shown over the host activity given at construction.
                        builder.create().show(host);
                    }
                });
            }
        }
    }

    /**
     * Holds one row's views, looked up once when the row is inflated, and fills them from a
     * MusicItem in bind.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView labelText;
        public final TextView descText;
        public final ImageView iconView;
        public final TextView followerText;
        public final RelativeLayout avatarContainer;
        public final LinearLayout followersLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.b30);
            labelText = itemView.findViewById(R.id.b2p);
            descText = itemView.findViewById(R.id.b2t);
            iconView = itemView.findViewById(R.id.a98);
            followerText = itemView.findViewById(R.id.b2o);
            avatarContainer = itemView.findViewById(R.id.acs);
            ImageView follow_more = itemView.findViewById(R.id.xk);
            followersLayout = itemView.findViewById(R.id.a3a);
        }

        public void bind(final MusicItem item) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The label is shown with a leading hyphen, so "Pop" becomes "-Pop".
            String str = "-" + item.getLabel();
            labelText.setText(str);
            nameText.setText(item.getName());
            descText.setText(item.getDescription());

            String recent_follower = RcApplication.getStringRes(R.string.ah2);
            // The follower count is substituted into a string resource template through
            // formatSafe.
            recent_follower = StringUtils.formatSafe(recent_follower, new Object[]{item.getFollowerCount()});
            followerText.setText((CharSequence) recent_follower);

            // The icon, the whole row and the follower area each get their own listener instance
            // built from the same holder and item.
            iconView.setOnClickListener(new ActivityLauncherClickListener(this, item));

            itemView.setOnClickListener(new ActivityLauncherClickListener(this, item));

            followersLayout.setOnClickListener(new ActivityLauncherClickListener(this, item));

            if (item.getAvatars() != null && item.getAvatars().size() > 0) {
                followersLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps avatars from an earlier bound item from piling up when the
                // holder is recycled.
                avatarContainer.removeAllViews();
                for (int i = 0; i < item.getAvatars().size(); i++) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Context ctx = context;
                    CircleBorderImageView circleBorderImageView = new CircleBorderImageView(ctx);
                    ImageLoader.getInstance().loadInto(item.getAvatars().get(i), circleBorderImageView);
                    int dpToPx = Dimens.dpToPx(26.0F);
                    int dpToPx2 = Dimens.dpToPx(26.0F);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx, dpToPx2);
                    // Each 26 dp avatar starts 19 dp after the previous one, so neighbours overlap
                    // by 7 dp; for example the third avatar, i = 2, starts at 38 dp.
                    layoutParams.setMarginStart(Dimens.dpToPx(19.0F) * i);
                    avatarContainer.addView(circleBorderImageView, layoutParams);
                }
            } else {
                // With a null or empty avatar list the follower area is hidden entirely.
                followersLayout.setVisibility(View.GONE);
            }
        }
    }
}
