/*
 * Runnable that turns a room broadcast payload into a NoticeBanner.Notice and sends it to the room
 * presenter's main handler. It drops payloads from other rooms in game type 10, then checks the
 * payload's whitelist against the presenter's tags. It then fills the notice from JSON fields
 * chosen by the type code, 11800 to 11804, building spannable title and content for most codes.
 * Errors while building are logged and produce no banner. For type 11804 it may also add a lucky
 * reward message for a different room.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.gift.ui.NoticeBanner;
import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class TopBannerTask implements Runnable {
    public final RadioRoomPresenter room;
    public final JSONObject payload;
    public final int type;

    public TopBannerTask(RadioRoomPresenter radioRoomPresenter, JSONObject jSONObject, int i) {
        this.room = radioRoomPresenter;
        this.payload = jSONObject;
        this.type = i;
    }

    @Override
    public void run() {
        int type = this.type;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RadioRoomPresenter roomPresenter = this.room;
        JSONObject jSONObject = this.payload;
        // In game type 10 only payloads whose fromRid equals the current room id pass, and a null
        // payload is dropped here too.
        if (roomPresenter.gameHolder.getGameType() == 10
                && (jSONObject == null || jSONObject.optInt("fromRid") != roomPresenter.currentRid())) {
            return;
        }
        ArrayList tagList = roomPresenter.whiteList;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NoticeBanner.Notice noticeInfo = null;
        // Outside game type 10 a null payload throws on the first optString; the catch below takes
        // it, so no notice is built.
        try {
            String whiteList = jSONObject.optString("whiteList");
            boolean matched = true;
            // An empty whiteList matches every room, and a list with one tag always matches. With
            // several tags, at least one must be in the presenter's whiteList. For example, "a,b"
            // passes when the room holds "b" and fails when it holds neither.
            if (!StringUtils.isEmpty(whiteList)) {
                String[] tags = whiteList.split(",");
                matched = tags.length == 1;
                for (String tag : tags) {
                    if (tagList.contains(tag)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                NoticeBanner.Notice notice = new NoticeBanner.Notice();
                notice.type = type;
                jSONObject.optInt("fromRid");
                notice.noticeType = jSONObject.optString("source");
                notice.svgaUrl = jSONObject.optString("resource");
                notice.altText = jSONObject.optString("jumpUrl");
                notice.spacing = (float) jSONObject.optDouble("ratio");
                notice.icon = jSONObject.optString("jumpApp");
                String fontColor = jSONObject.optString("fontColor");
                if (!StringUtils.isEmpty(fontColor)) {
                    // A colour without a leading # gets one, so "ff8800" becomes "#ff8800". A
                    // value that parseColor rejects throws; the catch takes it and no banner is
                    // sent.
                    notice.textColor = Color.parseColor(!fontColor.startsWith("#") ? StringUtils.formatSafe("#%s", fontColor) : fontColor);
                }
                if (type == 11800) {
                    notice.imageUrl = jSONObject.optString("fromUrl");
                    notice.badgeUrl = jSONObject.optString("toUrl");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String leftImage = notice.imageUrl;
                    int size = Dimens.ICON_SIZE;
                    // This is integer division, so an odd ICON_SIZE such as 45 gives a radius of
                    // 22.
                    float radius = size / 2;
                    Drawable drawable = RcApplication.getInstance().getResources().getDrawable(R.drawable.a3f);
                    float borderWidth = Dimens.BORDER_WIDTH;
                    // The title is the fromUrl image, a localized string, then the toUrl image.
                    // Both images are drawn round with the same border width and colour.
                    builder.append(SpanUtils.borderedImage(leftImage, size, size, radius, drawable, borderWidth, RcApplication.getColorRes(R.color.hs))).append(" ")
                            .append(RcApplication.getStringRes(R.string.afc)).append(" ")
                            .append(SpanUtils.borderedImage(notice.badgeUrl, size, size, size / 2, RcApplication.getInstance().getResources().getDrawable(R.drawable.a3f),
                                    borderWidth, RcApplication.getColorRes(R.color.hs)));
                    notice.title = builder;
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    // The content is the gift image followed by the localized count text filled
                    // with giftNum, using the larger 21.33 text size.
                    builder2.append(ImageSpanHelper.createImageSpanWithSize(jSONObject.optString("giftUrl"), size, size, R.drawable.h9)).append(" ")
                            .append(StringUtils.formatSafe(RcApplication.getStringRes(R.string.an7), Integer.valueOf(jSONObject.optInt("giftNum"))));
                    notice.content = builder2;
                    notice.textSize = 21.33F;
                    noticeInfo = notice;
                } else if (type == 11801) {
                    notice.imageUrl = jSONObject.optString("avatar");
                    notice.title = jSONObject.optString("content");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String leftImage = notice.imageUrl;
                    int size = Dimens.ICON_SIZE;
                    builder.append(SpanUtils.borderedImage(leftImage, size, size, size / 2, RcApplication.getInstance().getResources().getDrawable(R.drawable.a3f),
                            Dimens.BORDER_WIDTH, RcApplication.getColorRes(R.color.hs))).append(" ").append(notice.title);
                    notice.title = builder;
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(RcApplication.getColorRes(R.color.gn));
                    // Shape 0 is GradientDrawable.RECTANGLE, so a square BANNER_PADDING on each
                    // side is drawn as a centered image after a space.
                    drawable.setShape(0);
                    int badgeSize = NoticeBanner.BANNER_PADDING;
                    drawable.setBounds(0, 0, badgeSize, badgeSize);
                    CenteredImageSpan span = new CenteredImageSpan(drawable);
                    SpannableStringBuilder builder2 = new SpannableStringBuilder(" ");
                    builder2.append(ImageSpanHelper.applySpan("", span));
                    notice.content = builder2;
                    noticeInfo = notice;
                } else if (type == 11802) {
                    // For this type only the two image URLs and the plain content are copied; no
                    // spans are built.
                    notice.imageUrl = jSONObject.optString("leftUrl");
                    notice.badgeUrl = jSONObject.optString("rightUrl");
                    notice.title = jSONObject.optString("content");
                    noticeInfo = notice;
                } else if (type == 11803) {
                    notice.imageUrl = jSONObject.optString("avatar");
                    int coins = jSONObject.optInt("coins", 0);
                    notice.title = jSONObject.optString("content");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String leftImage = notice.imageUrl;
                    int size = Dimens.ICON_SIZE;
                    builder.append(SpanUtils.borderedImage(leftImage, size, size, size / 2, RcApplication.getInstance().getResources().getDrawable(R.drawable.a3f),
                            Dimens.BORDER_WIDTH, RcApplication.getColorRes(R.color.hs))).append(" ").append(notice.title);
                    notice.title = builder;
                    SpannableStringBuilder builder2 = new SpannableStringBuilder(" ");
                    // A positive coins value shows the coin icon and the amount at text size
                    // 13.33. Zero or missing coins show the prize image and prizeNum at 21.33
                    // instead.
                    if (coins > 0) {
                        Integer iconRes = R.drawable.nm;
                        int badgeSize = NoticeBanner.BANNER_PADDING;
                        builder2.append(ImageSpanHelper.createImageSpanWithSize(iconRes, badgeSize, badgeSize, R.drawable.a3f));
                        builder2.append(String.valueOf(coins));
                        notice.textSize = 13.33F;
                    } else {
                        builder2.append(ImageSpanHelper.createImageSpanWithSize(jSONObject.optString("prizeUrl"), size, size, R.drawable.a3f));
                        builder2.append(StringUtils.formatSafe(RcApplication.getStringRes(R.string.an7), Integer.valueOf(jSONObject.optInt("prizeNum"))));
                        notice.textSize = 21.33F;
                    }
                    notice.content = builder2;
                    noticeInfo = notice;
                } else if (type == 11804) {
                    jSONObject.optBoolean("isShowMultipe");
                    notice.imageUrl = jSONObject.optString("avatar");
                    int multiple = notice.amount = jSONObject.optInt("multipe", 0);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int coins = jSONObject.optInt("coins");
                    String text = StringUtils.formatSafe(RcApplication.getStringRes(R.string.a1o), jSONObject.optString("nick"), multiple);
                    // The localized text holds a ### marker, which is replaced by the coin count
                    // and coloured red. For example, in "Ann x10 won ###" the marker is at 12, so
                    // coins 500 give a red span from 12 to 15. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. If the marker is missing, indexOf returns
                    // -1 and setSpan throws, which the catch logs.
                    int indexOf = text.indexOf("###");
                    builder.append(text.replace("###", "" + coins));
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), indexOf,
                            ("" + coins).length() + indexOf, 33);
                    notice.title = builder;
                    noticeInfo = notice;
                }
            }
        } catch (Exception e) {
            Logger4.logThrowable("TopBannerInfo", e);
        }
        if (noticeInfo != null) {
            // Message code 1289 carries the notice to the presenter's main handler, so the banner
            // is handled on that handler's thread. Types outside 11800 to 11804 leave noticeInfo
            // null and send nothing.
            Message.obtain(roomPresenter.mainHandler, 1289, noticeInfo).sendToTarget();
        }
        if (type == 11804) {
            int optInt = jSONObject.optInt("lucky_room", 0);
            // A lucky_room of 0 or the current room id adds nothing. Otherwise the nick, gift name
            // and multiple are passed on, with the key names as fallbacks when the nick or gift
            // name is missing and 0 when the multiple is missing.
            if (optInt != 0 && roomPresenter.room.getRoomId() != optInt) {
                roomPresenter.addLuckyRewardMessage(jSONObject.optString("nick", "nick"), jSONObject.optString("giftName", "giftName"), "" + jSONObject.optInt("multipe", 0));
            }
        }
    }
}
