/*
 * Dialog fragment that shows a title, a message and one of several image styles chosen by mode. A
 * caller first picks a show method, which stores title, message, image URL and mode; only
 * onViewCreated reads these fields, so they must be set before the view is built, and later
 * changes do not redraw it. onViewCreated binds the fixed views, falls back to the cached current
 * user, then switches on mode to hide or show the image areas. Modes 4, 6 and 8 inflate a ViewStub
 * the first time they need one.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.im.UserInfo2;
import app.ninepatch.NinePatchLoader;
import app.widget3.SvgaPlayerView;
import app.widget4.ProfileLayout;
import app.widget4.RoundImageView;

import com.ysl.talk.R;

import java.util.HashMap;

public class ProductDialog extends BaseDialogFragment implements EventBus.EventSubscriber {
    /**
     * Mode stored by showInfo; onViewCreated renders it through case 0.
     */
    public static final int MODE_NONE;

    /**
     * Stubs for modes 6, 8 and 4 in that order, inflated on demand; once inflated, a stub has no
     * parent, which marks it as used.
     */
    public ViewStub textStub;

    public ViewStub rankStub;

    public ViewStub imageStub;

    public TextView titleLabel;

    public TextView messageLabel;

    /**
     * Shows the image URL in mode 1; it is gone in modes 0, 4, 6 and 8, and invisible but still
     * taking space in modes 5 and 7.
     */
    public RatioImageView textImage;

    /**
     * Used by mode 5 for a centred still image and by mode 7 for a full-height animation.
     */
    public RatioImageView bigImage;

    /**
     * Receives the user's avatar whenever a user is known, but is visible only in mode 0.
     */
    public ProfileLayout avatarView;

    /**
     * Taken from the inflated rank layout in mode 8 and kept, so later builds can still set its
     * source after the stub is gone.
     */
    public RatioImageView rankView;

    /**
     * Both rows come from the text stub in mode 6 and stay in fields for the same reason.
     */
    public TextView secondaryText;

    public TextView primaryText;

    /**
     * Image, name and avatar views of the mode 4 layout, kept after the first inflation.
     */
    public ImageView imageView;

    public TextView nameText;

    public RoundImageView avatarImage;

    /**
     * User whose avatar, nick and uid are shown; when it is null at view creation, it is filled
     * from UserCache.
     */
    public UserInfo2 user;

    /**
     * Read by onViewCreated's switch; a value without a case leaves the image areas as inflated.
     */
    public int mode;

    public String title;

    public String message;

    public String imageUrl;

    static {
        MODE_NONE = 0;
    }

    /**
     * Mode 0: onViewCreated hands the image URL to the avatar layout's showText.
     */
    public final void showInfo(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = MODE_NONE;
        this.imageUrl = imageUrl;
    }

    /**
     * Mode 6: each of two text rows gets the image URL through NinePatchLoader.showSideHint with
     * right.png.
     */
    public final void showTextStyle(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = 6;
        this.imageUrl = imageUrl;
    }

    /**
     * Mode 8: a rank card with the user's avatar, nick, uid colour and optional animation, with
     * the image URL in the rank image.
     */
    public final void showRankStyle(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = 8;
        this.imageUrl = imageUrl;
    }

    /**
     * Mode 1: the image URL loads into textImage while the avatar and the big image are hidden.
     */
    public final void showAvatarStyle(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = 1;
        this.imageUrl = imageUrl;
    }

    /**
     * Mode 5: the image URL loads into bigImage, scaled with CENTER_INSIDE.
     */
    public final void showImageStyle(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = 5;
        this.imageUrl = imageUrl;
    }

    /**
     * Mode 7: bigImage is stretched to the display height and plays the image URL with the user's
     * avatar and a formatted nick inserted.
     */
    public final void showSvgStyle(String title, String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        this.mode = 7;
        this.imageUrl = imageUrl;
    }

    /**
     * Events from the bus reach this subscriber but change no dialog state.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.9f);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return View.inflate(getContext(), R.layout.q0, null);
    }

    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        this.textStub = view.findViewById(R.id.b7y);
        this.rankStub = view.findViewById(R.id.a6);
        this.imageStub = view.findViewById(R.id.a5);

        this.titleLabel = view.findViewById(R.id.axc);
        this.messageLabel = view.findViewById(R.id.axb);

        this.textImage = view.findViewById(R.id.ahj);
        this.bigImage = view.findViewById(R.id.ahi);

        this.avatarView = view.findViewById(R.id.abd);

        // Fallback so that the avatar and the rank and animation modes have a user when the caller
        // set none.
        if (user == null) {
            user = UserCache.getInstance().getCurrentUser();
        }

        if (user != null) {
            avatarView.loadAvatar(user.getAvatar());
        }

        // Tapping the ac8 view closes the dialog.
        view.findViewById(R.id.ac8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dismiss();
            }
        });

        // Empty text hides a label with INVISIBLE rather than GONE, so the label still reserves
        // its space and the layout does not shift.
        if (!TextUtils.isEmpty(title)) {
            this.titleLabel.setVisibility(View.VISIBLE);
            this.titleLabel.setText(title);
        } else {
            this.titleLabel.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(message)) {
            this.messageLabel.setVisibility(View.VISIBLE);
            this.messageLabel.setText(message);
        } else {
            this.messageLabel.setVisibility(View.INVISIBLE);
        }

        // Each case hides the areas it does not use before showing its own, so only one image
        // style shows.
        switch (mode) {
            case 0:
                this.textImage.setVisibility(View.GONE);
                this.bigImage.setVisibility(View.GONE);

                avatarView.setVisibility(View.VISIBLE);
                avatarView.showText(imageUrl);

                break;

            case 1:
                avatarView.setVisibility(View.GONE);
                this.bigImage.setVisibility(View.GONE);

                this.textImage.setVisibility(View.VISIBLE);
                this.textImage.setSource(imageUrl);

                break;

            case 5:
                avatarView.setVisibility(View.GONE);

                this.textImage.setVisibility(View.INVISIBLE);
                this.bigImage.setVisibility(View.VISIBLE);
                this.bigImage.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.bigImage.setSource(imageUrl);

                break;

            case 4:
                this.textImage.setVisibility(View.GONE);
                this.bigImage.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);

                // A ViewStub leaves its parent once inflated, so this block runs only the first
                // time; later passes reuse the fields saved here.
                if (imageStub.getParent() != null) {
                    View imageView = imageStub.inflate();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    this.avatarImage = imageView.findViewById(R.id.aat);
                    this.imageView = imageView.findViewById(R.id.xv);

                    this.nameText = imageView.findViewById(R.id.aza);

                    if (user != null) {
                        ImageLoader.getInstance().loadInto(user.getAvatar(), avatarImage);
                        nameText.setText(user.getNick());
                    }
                }

                // Runs on every pass, using the view saved on the first inflation.
                ImageLoader.getInstance().loadInto(imageUrl, imageView);

                break;

            case 6:
                this.bigImage.setVisibility(View.GONE);
                this.textImage.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);

                if (textStub.getParent() != null) {
                    View textView = textStub.inflate();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LinearLayout layout = textView.findViewById(R.id.a46);
                    this.primaryText = textView.findViewById(R.id.b3p);
                    this.secondaryText = (TextView) ViewFinder.setTextAndFind(R.string.hg, this.primaryText, textView, R.id.b3q);

                    this.secondaryText.setText(RcApplication.getStringRes(R.string.hh));
                }

                NinePatchLoader.showSideHint(imageUrl, primaryText, "right.png");
                NinePatchLoader.showSideHint(imageUrl, secondaryText, "right.png");

                break;

            case 8:
                this.bigImage.setVisibility(View.GONE);
                this.textImage.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);

                if (rankStub.getParent() != null) {
                    View rankView = rankStub.inflate();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ProfileLayout avatarLayout = rankView.findViewById(R.id.ey);
                    TextView nickLabel = rankView.findViewById(R.id.asm);
                    nickLabel.setTextColor(Color.WHITE);
                    TextView uidLabel = rankView.findViewById(R.id.b18);
                    SvgaPlayerView svgaView = rankView.findViewById(R.id.b60);
                    this.rankView = rankView.findViewById(R.id.sm);
                    // Keeps a 750 by 1220 aspect for a 227 dp width, multiplying before dividing
                    // to limit integer rounding; if 227 dp were 681 px, height = 1220 * 681 / 750
                    // = 830820 / 750 = 1107.
                    int width = 227;
                    int height = 1220 * Dimens.dpToPx(width) / 750;

                    AnimPlayer.AnimPlayConf state = this.rankView.getDisplayState();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    state.height = height;

                    if (user != null) {
                        avatarLayout.loadAvatar(user.getAvatar());

                        nickLabel.setText(user.getNick());
                        String svgaPath = "";
                        int color = 0;
                        int uid = 0;

                        // A pretty uid shows its own uid and supplies the level that picks the
                        // colour and animation; otherwise the account uid is formatted into string
                        // ajp and the level stays 0.
                        if (user.prettyUidInfo != null) {
                            uid = user.prettyUidInfo.level;
                            uidLabel.setText(user.prettyUidInfo.uid + "");
                        } else {
                            int appUid = user.getUid();
                            uidLabel.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ajp), appUid));
                        }

                        // Levels 1 to 3 each get a fixed colour and svga asset; any other level
                        // gets colour 0 and an empty path.
                        switch (uid) {
                            case 1:
                                color = Color.parseColor("#F17231");
                                svgaPath = "svga/uid/hel_goodNum1.svga";

                                break;

                            case 2:
                                color = Color.parseColor("#CC25F3");
                                svgaPath = "svga/uid/hel_goodNum2.svga";

                                break;

                            case 3:
                                color = Color.parseColor("#F92D32");
                                svgaPath = "svga/uid/hel_goodNum3.svga";

                                break;

                            default:
                                color = 0;
                                svgaPath = "";
                        }

                        // Colour 0 means no level colour, so resource colour i1 is used instead.
                        if (color == 0) {
                            color = getResources().getColor(R.color.i1);
                        }

                        uidLabel.setTextColor(color);

                        // Without an asset path the animation view is hidden instead of loading
                        // anything.
                        if (StringUtils.isEmpty(svgaPath)) {
                            svgaView.setVisibility(View.GONE);
                        } else {
                            svgaView.setVisibility(View.VISIBLE);
                            svgaView.loadFromAssets(svgaPath);
                        }
                    }
                }

                // Set on every pass, including when the rank stub was inflated earlier and the
                // stored rankView is reused.
                this.rankView.setSource(imageUrl);

                break;

            case 7:
                this.textImage.setVisibility(View.INVISIBLE);
                this.bigImage.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = bigImage.getLayoutParams();
                params.height = Dimens.displayHeight;
                bigImage.setLayoutParams(params);

                AnimPlayer.PlayDynamicInfo info = new AnimPlayer.PlayDynamicInfo();
                HashMap images = new HashMap<>();
                HashMap<String, AnimPlayer.TextInfo> texts = new HashMap<>();
                info.setImages(images);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                info.texts = texts;

                // Without a user both maps stay empty, so the animation loads with no avatar or
                // text entries.
                if (user != null) {
                    images.put("Avatar", new AnimPlayer.ImageInfo(100, 100, user.getAvatar()));
                    // The nick is shortened with truncateByWidth(12, ...) before being formatted
                    // into string amv.
                    String nick = StringUtils.truncateByWidth(12, user.getNick());
                    String template = RcApplication.getStringRes(R.string.amv);
                    template = StringUtils.formatSafe(template, nick);

                    int textColor = RcApplication.getAppValue(R.color.hs);
                    texts.put("test", new AnimPlayer.TextInfo(textColor, 356, 27, 25, template));
                }

                bigImage.loadSource(imageUrl, info);

                break;

            // Unhandled modes leave every image area as inflated; only the title and message are
            // set.
            default:
                break;
        }
    }
}
