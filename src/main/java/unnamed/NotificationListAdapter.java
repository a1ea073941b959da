/*
 * Binds NoticeInfo records into notification rows. The viewType given to the constructor picks one
 * layout of the action area for every row. bindItem fills the avatar, name and time, which all
 * open the sender's profile. It then shows the content as title text, an image or a subtitle
 * depending on contentType, and finally wires up the detail text and buttons for that viewType.
 * Taps lead to the profile, gift detail, private chat or gift rank screens, or to an action dialog
 * owned by the NoticeFragment set as the listener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PrivateChatActivity;

import app.gift.rank.GiftDetailActivity;
import app.gift.rank.GiftRankActivity;

import app.widget4.CircleBorderImageView;
import app.widget4.RoundImageView;

public final class NotificationListAdapter extends RecyclerAdapter {

    public final Context context;
    /**
     * When set, this must be a NoticeFragment, because the action-layout click casts it to that
     * type. While it is null, that click does nothing.
     */
    public ActionListener listener;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same switch branch in bindItem.
     * Values 1, 2, 4 and 5 are handled; any other value leaves the action area as the holder
     * constructor set it.
     */
    public final int viewType;

    /**
     * Has no methods; its only use is a cast to NoticeFragment.
     */
    public interface ActionListener {

    }

    public NotificationListAdapter(FragmentActivity activity, int viewType) {
        this.context = activity;
        this.viewType = viewType;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // obj must be a NoticeInfo, or the cast throws.
        final NoticeInfo info = (NoticeInfo) obj;
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        ImageLoader imageLoader = ImageLoader.getInstance();
        int flag = NotificationViewHolder.FLAG;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageLoader.loadInto(info.avatarUrl, viewHolder.avatar);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.nameText.setText(info.nickname);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.timeText.setText(TimeFormatter.formatSmartTime(info.time));
        // One listener is shared by the avatar, time and name, so all three open the same profile
        // by userId.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                UserProfileActivity.openProfile(context, info.userId);
            }
        };
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.avatar.setOnClickListener(listener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.timeText.setOnClickListener(listener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.nameText.setOnClickListener(listener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Taps on the container open gift detail for this notice's sourceId and sender.
        View.OnClickListener ulistener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                GiftDetailActivity.launch(context, info.sourceId, info.userId);
            }
        };
        viewHolder.container.setOnClickListener(ulistener);
        // contentType 0 shows the content in title, 1 loads it as an image URL into icon, and 2
        // shows it in subtitle. Each branch sets all three visibilities because a recycled holder
        // keeps the last row's state. Any other value changes none of them, so such a row shows
        // whatever the previous bind left.
        int i_icon = info.contentType;
        if (i_icon != 0) {
            if (i_icon != 1) {
                if (i_icon == 2) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    viewHolder.icon.setVisibility(View.GONE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    viewHolder.subtitle.setVisibility(View.VISIBLE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    viewHolder.title.setVisibility(View.GONE);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    viewHolder.subtitle.setText(info.content);
                }
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.icon.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.subtitle.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.title.setVisibility(View.GONE);
                ImageLoader iconLoader = ImageLoader.getInstance();
                String iconUrl = info.content;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                iconLoader.loadInto(iconUrl, viewHolder.icon);
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.icon.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.subtitle.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.title.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.title.setText(info.content);
        }
        // Branches on the adapter-wide viewType, not on the item.
        switch (viewType) {
            // Case 1 shows the action layout, has acceptButton open a private chat with the
            // sender, and has the action layout open the action dialog. acceptButton's visibility
            // is not changed here, so it stays as the holder constructor set it.
            case 1: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.actionLayout.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        PrivateChatActivity.launchChat(context, info.userId);
                    }
                });
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        int count = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        // The listener is read at tap time rather than at bind time, so setting it
                        // after binding still takes effect.
                        ActionListener actionListener = NotificationListAdapter.this.listener;
                        if (actionListener != null) {
                            ReadTracker.readCount = ~(count / 13);
                            int userId = info.userId;
                            int status = info.status;
                            int sourceId = info.sourceId;
                            String nickname = info.nickname;
                            NoticeFragment fragment = (NoticeFragment) actionListener;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            BaseDialogFragment actionDialog = fragment.actionDialog;
                            // Any dialog already open is dismissed first, so fragment.actionDialog
                            // tracks only one dialog at a time.
                            if (actionDialog != null) {
                                actionDialog.dismissAllowingStateLoss();
                            }
                            NoticeActionDialog.Params params = new NoticeActionDialog.Params(userId, status, nickname);
                            NoticeActionDialog dialog = NoticeActionDialog.newInstance();
                            // Stored before show so that the next tap can dismiss this dialog.
                            fragment.actionDialog = dialog;
                            // The callback carries sourceId, which the dialog's Params do not
                            // hold.
                            NoticeActionCallback callback = new NoticeActionCallback(fragment, sourceId);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            dialog.callback = callback;
                            dialog.setParams(params);
                            // Shown with an empty tag through the fragment's own manager.
                            fragment.actionDialog.show(fragment.getFragmentManager(), "");
                        }
                    }
                });
                SpannableStringBuilder spannable = new SpannableStringBuilder();

                // prefixText is parsed as HTML and suffixText is appended as plain text. For
                // example, the prefix "<b>Hi</b> " with the suffix "sent a gift" gives a bold "Hi"
                // followed by the plain words.
                spannable.append(Html.fromHtml(info.prefixText));
                spannable.append(info.suffixText);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.detailText.setText(spannable);
                break;
            }
            // Cases 2 and 4 hide the action area and both buttons, then join prefix and suffix
            // without HTML parsing, so any markup in prefixText shows as written.
            case 2:
            case 4:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.rejectButton.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.acceptButton.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.actionLayout.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.detailText.setText(info.prefixText + info.suffixText);
                break;
            // Case 5 fills a localized HTML template with the gift label and its value. For
            // example, giftName "Rose" with giftCount 3 gives the label "Rose x3", and giftValue
            // becomes text through ConstantFormats.
            case 5: {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.actionLayout.setVisibility(View.GONE);
                String giftText = info.giftName + " x" + info.giftCount;
                String giftValueText = ConstantFormats.appendIntString(new StringBuilder(), info.giftValue, "");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewHolder.detailText.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.af7), giftText, giftValueText)));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // rejectButton's visibility is not changed here, only its click listener.
                viewHolder.rejectButton.setOnClickListener(new CopyTextClickListener(info));
                // Tapping the whole row opens the gift rank screen with the notice's sourceId and
                // recordId.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        int rankFlag = GiftRankActivity.flag;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        GiftRankActivity.Launcher.start(context, info.sourceId, info.recordId);
                    }
                });
                break;
            }
            // Any other viewType adds nothing beyond the shared fields set above.
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated against the parent for layout params with attachToRoot false, because
        // RecyclerView attaches rows itself.
        return new NotificationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.jd, parent, false));
    }

    /**
     * Inner rather than static, though it reads no adapter state.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final CircleBorderImageView avatar;
        public final RelativeLayout container;
        public final TextView acceptButton;
        public final RoundImageView icon;
        public final TextView title;
        public final TextView actionLayout;
        public final TextView detailText;
        public final TextView nameText;
        public final TextView rejectButton;
        public final TextView subtitle;
        public final TextView timeText;
        public static final int FLAG = 0;

        public NotificationViewHolder(View view) {
            super(view);
            this.avatar = (CircleBorderImageView) view.findViewById(R.id.ab_);
            this.title = (TextView) view.findViewById(R.id.aut);
            this.icon = (RoundImageView) view.findViewById(R.id.w3);
            this.subtitle = (TextView) view.findViewById(R.id.aus);
            this.container = (RelativeLayout) view.findViewById(R.id.acb);
            this.nameText = (TextView) view.findViewById(R.id.b5g);
            this.timeText = (TextView) view.findViewById(R.id.b3w);
            this.detailText = (TextView) view.findViewById(R.id.b3o);
            this.acceptButton = (TextView) view.findViewById(R.id.b28);
            // Both buttons start hidden when the holder is created, and bindItem may change this
            // for some viewTypes.
            this.acceptButton.setVisibility(View.GONE);
            this.acceptButton.setText(RcApplication.getStringRes(R.string.a_3));
            this.actionLayout = (TextView) view.findViewById(R.id.b0w);
            this.rejectButton = (TextView) ViewFinder.setTextAndFind(R.string.aav, actionLayout, view, R.id.b3s);
            this.rejectButton.setVisibility(View.GONE);
            this.rejectButton.setText(RcApplication.getStringRes(R.string.aip));
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.a2n);
        }
    }
}
