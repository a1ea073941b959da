/*
 * Shows a list of ChatMessageInfo conversations as rows of a single layout. Each bind first resets
 * the name label, icons and distance text, because holders are recycled. Content then comes from a
 * fixed name and avatar for userId 10000 or msgType 3000, 2456 or 2000, or else from the peer's
 * nick, avatar, distance and status icons. After that come an unread badge, a relative time and a
 * 100dp bottom margin on the last row. items keeps the list given to the constructor; refreshData
 * hands it to setItems again, and moveCurrentItemToTop reorders it in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.im.UserInfo2;
import app.widget4.CircleBorderImageView;
import app.widget4.ProfileLayout;
import app.widget4.TitleLabel;
import text.SpanTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConversationAdapter extends RecyclerAdapter {
    public final Context context;

    public final List<ChatMessageInfo> items;


    /**
     * Looks up every row view once; the avatar border is set to zero width and color, and the name
     * label gets its color, 15dip size and bold face here, so a bind only changes text and color.
     */
    public static final class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ProfileLayout avatarView;
        public final TextView badgeText;
        public final TextView distanceText;
        public final LinearLayout contentLayout;
        public final ImageView verifiedIcon;
        public final ImageView vipIcon;
        public final TextView timeText;
        public final TitleLabel nameView;
        public final SpanTextView photoView;

        public ConversationViewHolder(View view) {
            super(view);

            this.distanceText = (TextView) view.findViewById(R.id.ay_);

            ProfileLayout profileLayout = (ProfileLayout) view.findViewById(R.id.a6b);

            this.avatarView = profileLayout;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            CircleBorderImageView avatarImage = profileLayout.avatar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            avatarImage.borderWidth = 0;
            avatarImage.borderColor = 0;
            // postInvalidate makes the avatar redraw with the changed border fields.
            avatarImage.postInvalidate();

            this.badgeText = (TextView) view.findViewById(R.id.a6d);

            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ac0);

            this.contentLayout = linearLayout;

            this.verifiedIcon = (ImageView) view.findViewById(R.id.x9);
            this.vipIcon = (ImageView) view.findViewById(R.id.azn);

            TitleLabel titleLabel = (TitleLabel) view.findViewById(R.id.a7o);

            this.nameView = titleLabel;

            titleLabel.setTextColor(RcApplication.getInstance().getResources().getColor(R.color.d3));
            TextView textView = titleLabel.getTextView();

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            TextView textView2 = titleLabel.getTextView();

            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            SpanTextView spanTextView = (SpanTextView) view.findViewById(R.id.a6a);

            this.photoView = spanTextView;

            this.timeText = (TextView) view.findViewById(R.id.a6c);
        }
    }

    /**
     * The same list object is kept in items and passed to setItems, so refreshData and
     * moveCurrentItemToTop work on it.
     */
    public ConversationAdapter(FragmentActivity fragmentActivity, ArrayList<ChatMessageInfo> arrayList) {
        this.context = fragmentActivity;
        this.items = arrayList;
        setItems(arrayList);
    }

    /** Version B's name: shows the list it was made with as that list now stands. */
    public final void refreshData() {
        setItems(items);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageInfo chatMessage = (ChatMessageInfo) obj;

        ConversationViewHolder holder2 = (ConversationViewHolder) holder;

        LinearLayout linearLayout = holder2.contentLayout;
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        Context context = this.context;
        // Reset to the g6 dimension on every bind because the courting branch sets it to 0; a
        // recycled row would keep 0 otherwise.
        layoutParams2.topMargin = (int) context.getResources().getDimension(R.dimen.g6);

        // These resets undo what the peer branch may have turned on for a previous item in this
        // holder.
        holder2.nameView.setNobleLevel(0);
        holder2.verifiedIcon.setVisibility(View.GONE);

        holder2.vipIcon.setVisibility(View.GONE);
        holder2.distanceText.setVisibility(View.GONE);
        holder2.nameView.setNobleLevel(0);

        holder2.verifiedIcon.setVisibility(View.GONE);
        holder2.vipIcon.setVisibility(View.GONE);
        holder2.distanceText.setVisibility(View.GONE);

        int i = chatMessage.msgType;
        int i2 = chatMessage.userId;
        ProfileLayout profileLayout = holder2.avatarView;
        SpanTextView spanTextView = holder2.photoView;

        // userId is checked before msgType, so a message from user 10000 gets the fixed label even
        // when its msgType is 3000, 2456 or 2000.
        if (i2 == 10000) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            holder2.nameView.setTextRes(R.string.ui);

            holder2.nameView.setTextColor(context.getResources().getColor(R.color.d3));
            profileLayout.setAvatarBackground(R.drawable.o6);

            spanTextView.setText(chatMessage.body);
        } else if (i == 3000) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder2.nameView.setTextRes(R.string.aax);

            holder2.nameView.setTextColor(context.getResources().getColor(R.color.d3));
            profileLayout.setAvatarBackground(R.drawable.a3i);

            spanTextView.setText(chatMessage.body);
        } else {
            if (i == 2456) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                holder2.nameView.setTextRes(R.string.a4l);

                holder2.nameView.setTextColor(context.getResources().getColor(R.color.d3));
                profileLayout.setAvatarBackground(R.drawable.mw);

                spanTextView.setText(chatMessage.body);
            } else if (i == 2000) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                holder2.nameView.setTextRes(R.string.pr);

                holder2.nameView.setTextColor(context.getResources().getColor(R.color.d3));
                spanTextView.setText(chatMessage.body);
            } else {
                // Every other message is treated as a peer conversation and gets a visible
                // distance line.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                holder2.distanceText.setVisibility(View.VISIBLE);
                // Beyond 100 the zone text is shown instead; otherwise the number is followed by
                // "Km", so 3.5 becomes "3.5Km".
                if (chatMessage.getFormattedDistance() > 100.0d) {
                    holder2.distanceText.setText(chatMessage.zone);
                } else {
                    TextView textView = holder2.distanceText;
                    StringBuilder sb = new StringBuilder();
                    sb.append(chatMessage.getFormattedDistance());

                    sb.append("Km");
                    textView.setText(sb.toString());
                }
                holder2.nameView.setTextColor(context.getResources().getColor(R.color.d3));
                TitleLabel titleLabel = holder2.nameView;
                String str = chatMessage.nick;
                // A null nick shows as an empty title rather than being passed on as null.
                if (str == null) {
                    str = "";
                }
                titleLabel.setTitle(str);
                holder2.nameView.setCp(chatMessage.hasCp);
                holder2.nameView.setNobleLevel(chatMessage.nobleLevel);

                profileLayout.loadAvatar(chatMessage.avatar);
                // A nonzero inRoom shows verifiedIcon. Otherwise vipIcon shows when online[0] is
                // 0, and a null or empty online array leaves it hidden from the reset above.
                if (chatMessage.inRoom != 0) {
                    holder2.verifiedIcon.setVisibility(View.VISIBLE);
                } else {
                    int[] iArr = chatMessage.online;
                    if (iArr != null && iArr.length > 0) {
                        holder2.vipIcon.setVisibility(iArr[0] == 0 ? View.VISIBLE : View.GONE);
                    }
                }
                // A courting message with a non-empty nick builds a preview from a 19dp ring image
                // span (drawable zp as fallback), the nick and a fixed string, and drops the top
                // margin to 0.
                if (chatMessage.isCourting() && !TextUtils.isEmpty(chatMessage.nick)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    int dpToPx = Dimens.dpToPx(19.0f);

                    CharSequence createImageSpanWithSize = ImageSpanHelper.createImageSpanWithSize(chatMessage.ringUrl, dpToPx, Dimens.dpToPx(19.0f), R.drawable.zp);
                    spannableStringBuilder.append(createImageSpanWithSize);

                    spannableStringBuilder.append((CharSequence) chatMessage.nick);
                    // Colors only the nick: if the image span is n chars long and the nick is
                    // "Amy", chars n to n+3 get the color; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#45DDCA")), createImageSpanWithSize.length(), spannableStringBuilder.length(), 33);

                    String stringRes = RcApplication.getStringRes(R.string.ll);
                    spannableStringBuilder.append((CharSequence) stringRes);

                    // Colors just the appended string, the last stringRes.length() characters.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#8c8995")), spannableStringBuilder.length() - stringRes.length(), spannableStringBuilder.length(), 33);
                    spanTextView.setText(spannableStringBuilder);
                    layoutParams2.topMargin = 0;
                    holder2.nameView.setHighlight(true);
                } else {
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    // Other peer messages show the body with smile tags replaced at size 18.
                    spannableStringBuilder2.append(SmileParser.replaceSmileTags(18, context, chatMessage.body));
                    holder2.nameView.setHighlight(false);

                    spanTextView.setText(spannableStringBuilder2);
                }
            }
        }
        int i3 = chatMessage.unreadNum;
        TextView textView2 = holder2.badgeText;
        // Zero or negative hides the badge, 1 to 99 shows the number, and anything larger shows
        // "99+", so 150 becomes "99+".
        if (i3 > 0) {
            if (i3 > 99) {
                textView2.setText("99+");
            } else {
                textView2.setText(String.valueOf(i3));
            }
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        String formatRelativeDay = TimeFormatter.formatRelativeDay(chatMessage.time);

        holder2.timeText.setText(formatRelativeDay);
        ViewGroup.LayoutParams layoutParams3 = holder.itemView.getLayoutParams();

        RecyclerView.LayoutParams layoutParams4 = (RecyclerView.LayoutParams) layoutParams3;
        // indexOf searches the whole list by equals on each bind. Only the last row gets the 100dp
        // bottom margin; others are reset to 0 for recycled holders.
        int indexOf = getItems().indexOf(obj);

        if (indexOf == getItemCount() - 1) {
            layoutParams4.bottomMargin = Dimens.dpToPx(100.0f);
        } else {
            layoutParams4.bottomMargin = 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        ConversationViewHolder holder;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only view type -44 inflates a row, and any other type returns null; getItemType returns
        // -44 for every position.
        if (i != -44) {
            holder = null;
        } else {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.pt, parent, false);

            holder = new ConversationViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public final int getItemType(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The item must be a ChatMessageInfo, or the cast throws ClassCastException.
        Object item = getItem(i);
        ChatMessageInfo chatMessage = (ChatMessageInfo) item;
        int msgType = chatMessage.msgType;
        return -44;
    }

    public final void moveCurrentItemToTop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cached current user must be non-null, since its cpInfo is read for every item.
        UserInfo2 userInfo = UserCache.getInstance().getCurrentUser();
        Iterator<ChatMessageInfo> it = this.items.iterator();
        while (it.hasNext()) {
            ChatMessageInfo next = it.next();
            UserInfo2.CpInfo cpInfo = userInfo.cpInfo;
            // && binds tighter than ||. An item matches when it belongs to the current user's cp
            // partner or is courting; only the first match in list order is moved.
            if (cpInfo != null && next.userId == cpInfo.cpUid || next.isCourting()) {
                UserInfo2.CpInfo cpInfo2 = userInfo.cpInfo;

                if (cpInfo2 != null && next.userId == cpInfo2.cpUid) {
                    // hasCp is set only for the cp partner, not for a courting match.
                    next.hasCp = true;
                }

                this.items.remove(next);

                this.items.add(0, next);
                // Returning straight after remove and add keeps the iterator from advancing over a
                // list it no longer matches, which for an ArrayList would throw
                // ConcurrentModificationException.
                notifyDataSetChanged();
                return;
            }
        }

        // The adapter is notified even when nothing matched.
        notifyDataSetChanged();
    }
}
