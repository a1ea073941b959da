/*
 * Each comment row is bound through ItemViewHolder helpers by view id. The praise state selects
 * both the count text and the SVGA view and sets the animation's frame.
 */
package unnamed;

import android.view.ViewGroup;

import app.bottle.StringUtils;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

/**
 * Comments on a profile: the author, the text, and the praise count with its animation.
 */
public final class ProfileAdapter extends RecyclerAdapter<SocialComment, ItemViewHolder> {
    public ItemCallback callback;

    public interface ItemCallback {
    }

    /**
     * Percent 0 to 100 becomes a fraction of the animation; for example, 100 becomes 1.0, the last
     * frame.
     */
    public static void updatePraiseAnimation(int percent, boolean play, SvgaPlayerView view) {
        view.stepToPercentage(percent / 100.0d, play);
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.profile_comment_item);
    }

    @Override
    public void bindItem(ItemViewHolder holder, SocialComment item) {
        holder.setText(R.id.profile_comment_nick, item.fromInfo == null ? "" : item.fromInfo.nick);
        holder.setText(R.id.profile_comment_content, item.sc_content);
        // Only is_praise equal to 1 counts as praised; any other value shows as not praised.
        boolean praised = item.is_praise == 1;
        holder.setSelected(R.id.aot, praised);
        holder.setSelected(R.id.t_, praised);
        // A count of zero or less shows "0"; any other count goes through formatCappedCount with a
        // cap of 999.
        holder.setText(R.id.aot, item.sc_praise <= 0 ? "0" : StringUtils.formatCappedCount(item.sc_praise, 999));
        // Passing play as false jumps to the frame without playing, so a rebind does not replay
        // the animation.
        updatePraiseAnimation(praised ? 100 : 0, false, (SvgaPlayerView) holder.findView(R.id.t_));
    }
}
