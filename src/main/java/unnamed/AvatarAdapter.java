/*
 * Shows a row of user avatars that scrolls as if endless once there are at least five users, and
 * opens a user's profile when an avatar is tapped. getItemCount then reports Integer.MAX_VALUE,
 * and onBindViewHolder maps each adapter position back onto the list by remainder. Each bind also
 * sets a click listener that goes through callOpenProfile to openProfile.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import com.ysl.talk.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {
  public final List<AvatarUser> items;

  public final Activity activity;

  public AvatarAdapter(List<AvatarUser> items, Activity activity) {
    super();
    Intrinsics.checkNotNullParameter(items, "items");
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.items = items;
    this.activity = activity;
  }

  public static void callOpenProfile(AvatarAdapter adapter, AvatarUser item, View view) {
    openProfile(adapter, item, view);
  }

  /**
   * Parses the uid as a decimal int, so a non-numeric uid throws NumberFormatException before any
   * Activity is started; the int travels as the "key_uid" extra.
   */
  private static final void openProfile(AvatarAdapter adapter, AvatarUser item, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(item, "$item");
    Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
    intent.putExtra("key_uid", Integer.parseInt(item.getUid()));
    JumpUtils.safeStartActivity(adapter.activity, intent);
  }

  @Override
  public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.hh, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new AvatarViewHolder(view);
  }

  @Override
  public void onBindViewHolder(AvatarViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // 无限滚动：循环使用list的元素
    AvatarUser item = items.get(position % items.size());
    ImageLoader.getInstance()
        .loadInto(item.getAvatar(), holder.getAvatar());
    // The listener is set again on every bind, so a recycled holder opens the profile of the item
    // it shows now, not the one it showed before.
    holder.getAvatar().setOnClickListener(view -> callOpenProfile(this, item, view));
  }

  @Override
  public int getItemCount() {
    // Under five users the list is shown once; an empty list gives 0, so onBindViewHolder never
    // takes a remainder by a size of 0.
    if (items.size() < 5) {
      return items.size();
    }
    return Integer.MAX_VALUE;
  }


  public static final class AvatarViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatar;

    public AvatarViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View v = itemView.findViewById(R.id.t1);
      Intrinsics.checkNotNullExpressionValue(v, "itemView.findViewById(R.id.iv_avatar)");
      avatar = (ImageView) v;
    }

    public final ImageView getAvatar() {
      return this.avatar;
    }

  }
}
