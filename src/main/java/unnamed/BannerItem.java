/*
 * Holds one banner's display data and builds it from a JSON object. fromJson gives each item a
 * solid, rounded background drawable and copies the plain string and ratio fields. It then reads
 * an optional nested JSON string under bgJson, which can supply an image or switch the drawable to
 * a two-colour gradient. defaultBg ends false only when bgJson parses and supplies either an image
 * or a begin colour.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;
import com.google.gson.annotations.SerializedName;

public final class BannerItem implements Cloneable {
    @SerializedName("bgIcon")
    public String bgIcon;
    @SerializedName("bgImg")
    public String bgImage;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("source")
    public String source;
    @SerializedName("defBg")
    public boolean defaultBg = true;
    /**
     * The initial value comes from an app resource, and fromJson never overwrites it; report is
     * also left unset.
     */
    @SerializedName("textColor")
    public int textColor = RcApplication.getAppValue(R.color.e7);
    @SerializedName("bgDrawable")
    public GradientDrawable bgDrawable;
    @SerializedName("ratio")
    public float ratio;
    @SerializedName("jumpApp")
    public String jumpApp;
    @SerializedName("report")
    public Analytics report;

    public static BannerItem fromJson(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String beginColor;
        JSONObject content;
        BannerItem item = new BannerItem();

        // The solid colour is set first, so an item whose bgJson is missing, unparseable or
        // carries an image keeps this plain background.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{RcApplication.getAppValue(R.color.hu)});
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColor(RcApplication.getAppValue(R.color.hu));
        item.bgDrawable = drawable;

        drawable.setCornerRadius(Dimens.cornerRadius);
        item.bgIcon = json.optString("bgIcon", "");
        item.jumpUrl = json.optString("jumpUrl", "");
        item.ratio = (float) json.optDouble("ratio", 0);
        item.jumpApp = json.optString("jumpApp", "");
        item.source = json.optString("source", "");

        try {
            // bgJson is itself a JSON string. An absent key yields an empty string, which the
            // JSONObject constructor rejects, so content becomes null and defaultBg stays true.
            content = new JSONObject(json.optString("bgJson", ""));
        } catch (JSONException e) {
            content = null;
        }

        if (content != null) {
            item.defaultBg = false;
            item.bgImage = content.optString("content", "");

            // Without a background image the drawable shows a gradient instead.
            if (StringUtils.isBlank(item.bgImage)) {
                beginColor = content.optString("beginColor", "");
                String endColor = "#1Affffff";
                if (StringUtils.isBlank(beginColor)) {
                    beginColor = "#1Affffff";
                    item.defaultBg = true;
                }

                // Colours may arrive with or without a leading '#', and one is prefixed when
                // missing, so ffffff becomes #ffffff.
                int color = Color.parseColor(!beginColor.startsWith("#") ? StringUtils.formatSafe("#%s", beginColor) : beginColor);
                String endColor2 = content.optString("endColor", "");
                if (!StringUtils.isBlank(endColor2)) {
                    endColor = endColor2;
                }
                int c = Color.parseColor(!endColor.startsWith("#") ? StringUtils.formatSafe("#%s", endColor) : endColor);

                // Replaces the solid colour set earlier with a left-to-right gradient from the
                // begin colour to the end colour.
                drawable.setColors(new int[]{color, c});
            }
        }

        return item;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares bgDrawable and report with the
     * original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.clone();
    }
}
