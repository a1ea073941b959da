/*
 * Holds the app's server hosts and page URLs as mutable statics. Class initialization reads
 * resource-based values once, such as appId, appTitle, appLabel, the hint texts and configFlag.
 * applyConfig later copies the host bases from an AppConfig, rebuilds whitelistHosts in place and
 * derives the endpoint URLs from those bases. The derived URLs stay null until applyConfig first
 * runs, and each call replaces them. getLocaleTag and isFeatureEnabled stand apart from that flow,
 * and like applyConfig they update the shared ReadTracker counter.
 */
package unnamed;

import android.text.TextUtils;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.HashSet;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

public final
class UrlConfig {
    /**
     * Set only by applyConfig, from the config's timestamp.
     */
    public static     long            timestamp;
    /**
     * Host bases copied verbatim by applyConfig. Each derived URL is one of them plus a fixed
     * path, so a null base shows up as the text null at the start of its URLs.
     */
    public static     String          baseUrl;
    public static     String          webHost;
    public static     String          payHost;
    public static     String          pushHost;
    public static     String          apiHost;
    public static     String          reportHost;
    /**
     * Derived by applyConfig and null before it first runs. The #lang#, #TOKEN#, #ID# and #RID#
     * markers stay in the strings as literal text and are not filled in here.
     */
    public static     String          indexUrl;
    public static     String          apiUrl;
    public static     String          singleReportUrl;
    public static     String          payUrl;
    public static     String          getOrderUrl;
    public static     String          productListUrl;
    public static     String          receiptUrl;
    public static     String          shareRoomUrl;
    public static     String          shareBottleUrl;
    public static     String          appLogUploadUrl;
    public static     String          pushRevReportUrl;
    public static     String          pushClickReportUrl;
    public static     String          pushLocateReportUrl;
    public static     String          privacyUrl;
    public static     String          supportUrl;
    public static     String          serviceUrl;
    public static     String          reportUrl;
    public static     String          announcementUrl;
    public static     String          taskUrl;
    public static     String          vipPrivilegesUrl;
    public static     String          rankRuleUrl;
    public static     String          wealthGradeUrl;
    public static     String          anchorUrl;
    public static     String          singExplainUrl;
    public static     String          rankPrizeUrl;
    public static     String          rankPrizeCloseUrl;
    public static     String          countryUrl;
    public static     String          updatePasswordBySmsUrl;
    public static     String          registerBySmsUrl;
    public static     String          bindMobileBySmsUrl;
    public static     String          mobiCheckerUrl;
    public static     String          magicBoxUrl;
    public static     String          makeFriendsExplainUrl;
    public static     String          guardRuleUrl;
    public static     String          nobleUrl;
    public static     String          roomPartyUrl;
    public static     String          giftTipsUrl;
    public static     String          medalRankUrl;
    public static     String          familyAnnouncementUrl;
    public static     String          coinsMerchantUrl;
    public static     String          giftAnnouncementUrl;
    public static     String          roomScoreRankUrl;
    public static     String          vipScoreRankUrl;
    public static     String          roomGroupRuleUrl;
    
    public static     String          myIncomeUrl;
    public static     String          myLevelUrl;
    public static     String          ruleUrl;
    public static     String          entryUrl;
    public static     String          bannerWebUrl;
    /**
     * These names are upper-case but not final; applyConfig rewrites them like the rest.
     */
    public static     String          SUBSCRIBE_PAGE_URL;
    public static     String          SPECIAL_TASK_URL;
    public static     String          AWARD_URL;
    /** The push token, set when the push service hands out a new one. */
    public static     String          cacheKey;
    public static final String        DEFAULT_CONSTELLATION = "";


    /**
     * Subscription endpoints under the googleplaySub path of payHost, set by applyConfig.
     */
    public static     String          googlePlaySubProductListUrl;
    public static     String          googlePlaySubReceiptUrl;
    public static     String          googlePlaySubOrderUrl;
    /** VipPurchaseActivity's names of googlePlaySubOrderUrl and appId. */
    public static     String          purchaseUrl;
    /**
     * Copied from appId during class initialization; applyConfig never changes it.
     */
    public static     String          appName;
    /** The server-list address (preArea.getServer); tests and the start point it at the stand-in. */
    public static     String          serverListUrl = RcApplication.getStringRes(R.string.server_list_url);

    /**
     * Mirrors the R.bool.f resource, read once during class initialization.
     */
    public static final boolean         configFlag;
    /**
     * The reference is final, but applyConfig empties and refills the set in place, so code
     * holding it sees the new contents. Being a HashSet, it keeps one copy of each host: a list
     * naming a host twice, plus that same host as extraHost, yields one entry.
     */
    public static final HashSet<String> whitelistHosts;
    /**
     * Read once from a string resource; shareRoomUrl, shareBottleUrl and announcementUrl append
     * it.
     */
    public static final String          appId;
    /**
     * Starts as the R.string.fj text but, unlike appLabel, is not final.
     */
    public static       String          appTitle;
    public static final String          appLabel;
    public static     String          noticeText;
    public static final String          hintText;
    public static final String          secondaryText;

    /**
     * Returns StringUtils.isRtlLayout() as is; the counter update before it does not change the
     * result.
     */
    public static
    boolean isFeatureEnabled() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return StringUtils.isRtlLayout();
    }

    static {
        // Runs once on first use of the class, after the serverListUrl initializer, since static
        // initializers run in textual order. RcApplication.getInstance() must already return a
        // live instance, because its resources are read here.
        String title = RcApplication.getStringRes(R.string.fj);
        RcApplication.getStringRes(R.string.fk);
        boolean flag;
        if (RcApplication.getInstance().getResources().getBoolean(R.bool.f)) {
            flag = true;
        } else {
            flag = false;
        }

        configFlag = flag;
        appTitle = title;
        appLabel = RcApplication.getStringRes(R.string.abp);
        // Created during class initialization, which Java completes before any static method runs,
        // so applyConfig always finds the set present.
        whitelistHosts = new HashSet<String>();
        appId = RcApplication.getStringRes(R.string.fi);
        appName = appId;
        noticeText = "";
        AppVersionUtil.getVersionName(RcApplication.getInstance());
        new StringBuilder().append(StorageHelper.getStorageRoot()).append("/");
        hintText = RcApplication.getStringRes(R.string.hi);
        secondaryText = RcApplication.getStringRes(R.string.ij);
    }

    /**
     * Must run before any derived URL is read; each call rebuilds them from the new hosts. A null
     * config throws NullPointerException at the first field read. Example: with baseUrl B,
     * indexUrl becomes B/index.php and privacyUrl becomes B/privacy_app.html?lang=#lang#.
     */
    public static
    void applyConfig(AppConfig config) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Bases are stored before any URL is built because the URLs below read these static
        // fields, not the config object.
        timestamp         = config.timestamp;
        baseUrl           = config.baseUrl;
        webHost           = config.webHost;
        payHost           = config.payHost;
        pushHost          = config.pushHost;
        apiHost           = config.apiHost;
        reportHost        = config.reportHost;
        String host       = config.extraHost;
        HashSet hosts     = whitelistHosts;
        // Clearing first drops hosts left from an earlier config. The configured list is then
        // added if non-null, and extraHost is added if TextUtils.isEmpty says it is neither null
        // nor empty.
        hosts.clear();
        List<String> configHosts = config.whitelistHosts;
        if (configHosts != null) {
            hosts.addAll(configHosts);
        }

        if (!TextUtils.isEmpty(config.extraHost)) {
            hosts.add(config.extraHost);
        }

        indexUrl                    = baseUrl + "/index.php";
        apiUrl                      = baseUrl + "/api.php";
        // The country code is read from StringUtils.getSimCountryCode() at this moment, so a later
        // change only appears after another applyConfig call.
        payUrl                      =
                payHost + "/newpay/index.html?token=#TOKEN#&uid=#ID#&lang=#lang#&countryCode=" + StringUtils.getSimCountryCode() + "&naviHidden=1";
        productListUrl              = payHost + "/googleplay/productList.php";
        receiptUrl                  = payHost + "/googleplay/getReceipt.php";
        getOrderUrl                 = payHost + "/googleplay/getOrder.php?";
        googlePlaySubProductListUrl = payHost + "/googleplaySub/subProductList.php";
        googlePlaySubOrderUrl       = payHost + "/googleplaySub/getSubOrder.php";
        // Assigned after googlePlaySubOrderUrl so it copies this call's value. Placed earlier, it
        // would keep the previous config's address, or null on the first call.
        purchaseUrl                 = googlePlaySubOrderUrl;
        googlePlaySubReceiptUrl     = payHost + "/googleplaySub/getSubReceipt.php";
        host                        = webHost;
        // host was just set to webHost, so this is the web host plus the share-room path, ending
        // with appId.
        shareRoomUrl                = host + "/share_room/index.php?rid=#RID#&uid=#UID#&app=" + appId;
        shareBottleUrl              = webHost + "/share_bottle/index.php?app=" + appId + "&usid=";
        // The API, report and push endpoints each hang off their own host base rather than
        // baseUrl.
        appLogUploadUrl             = apiHost + "/api/v1/upload/applog";
        singleReportUrl             = reportHost + "/api/v1/report/single";
        pushRevReportUrl            = pushHost + "/pushmessage/revReport";
        pushClickReportUrl          = pushHost + "/pushmessage/clickReport";
        pushLocateReportUrl         = pushHost + "/pushmessage/locateReport";
        privacyUrl                  = baseUrl + "/privacy_app.html?lang=#lang#";
        supportUrl                  = baseUrl + "/html/support/index.php?lang=#lang#";
        serviceUrl                  = baseUrl + "/service_app.html?lang=#lang#";
        // Ends with a touid= parameter that has no value.
        reportUrl                   =
                baseUrl + "/html/report/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&touid=";
        announcementUrl             =
                baseUrl + "/html/announcement/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&app=" +
                appId;
        taskUrl                     = baseUrl + "/html/task/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        vipPrivilegesUrl            =
                baseUrl + "/html/vipPrivileges/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        rankRuleUrl                 = baseUrl + "/html/rank/rule.html?lang=#lang#";
        wealthGradeUrl              =
                baseUrl + "/html/wealth_grade/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        anchorUrl                   =
                baseUrl + "/html/anchor/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&naviHidden=1";
        singExplainUrl              = baseUrl + "/html/room/sing_explain.html?lang=#lang#";
        // %1$s and %2$s are java.util.Formatter positional slots: String.format(rankPrizeUrl, t,
        // d) puts t after type= and d after dateType=. The # markers have no % and pass through
        // unchanged.
        rankPrizeUrl                =
                baseUrl + "/html/rank_prize/index.html?lang=#lang#&uid=#ID#&token=#TOKEN#&type=%1$s&dateType=%2$s";
        // Takes a single formatter argument, for dateType.
        rankPrizeCloseUrl           =
                baseUrl + "/html/rank_prize_close/index.html?lang=#lang#&uid=#ID#&token=#TOKEN#&dateType=%1$s";
        countryUrl                  = baseUrl + "/api/GetCountry.php";
        updatePasswordBySmsUrl      =
                baseUrl + "/api/sms_kit/update_passwd_by_sms_kit.php";
        registerBySmsUrl            = baseUrl + "/api/sms_kit/register_user_by_sms_kit.php";
        bindMobileBySmsUrl          = baseUrl + "/api/sms_kit/bind_mobile_by_sms_kit.php";
        // Embeds the package name as read at the time of the call.
        mobiCheckerUrl              =
                baseUrl + "/html/mobiChecker/index.php?bundleId=" + RcApplication.getInstance().getPackageName() +
                "&lang=#lang#";
        magicBoxUrl                 =
                baseUrl + "/html/magicBox/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        makeFriendsExplainUrl       =
                baseUrl + "/html/makeFriends_explain/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        guardRuleUrl                =
                baseUrl + "/html/rank/guard_rule.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        nobleUrl                    =
                baseUrl + "/html/noble/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&naviHidden=1";
        roomPartyUrl                =
                baseUrl + "/html/roomParty/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        giftTipsUrl                 =
                baseUrl + "/html/giftTips/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        medalRankUrl                =
                baseUrl + "/html/medalRank/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        familyAnnouncementUrl       =
                baseUrl + "/html/announcementFamily/index.html?uid=#ID#&lang=#lang#&token=#TOKEN#";
        coinsMerchantUrl            =
                baseUrl + "/html/coinsMerchant/index.html?uid=#ID#&lang=#lang#&token=#TOKEN#";
        giftAnnouncementUrl         =
                baseUrl + "/html/announcementGift/index.html?uid=#ID#&lang=#lang#&token=#TOKEN#";
        // Each of these three URLs takes one formatter argument (%1$s) in its first query
        // parameter.
        roomScoreRankUrl            =
                baseUrl + "/html/roomScoreRank/index.html?type=%1$s&lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        vipScoreRankUrl             =
                baseUrl + "/html/vipScoreRank/index.html?type=%1$s&lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        roomGroupRuleUrl            =
                baseUrl + "/html/roomGroupRule/index.html?initNum=%1$s&lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        
        myIncomeUrl                         =
                baseUrl + "/html/my_income/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&naviHidden=1";
        myLevelUrl                         =
                baseUrl + "/html/my_level/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&naviHidden=1";
        ruleUrl                     = baseUrl + "/html/room/rule.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        entryUrl                    = baseUrl + "/html/room/entry.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        bannerWebUrl                = baseUrl + "/html/room/progress.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        SUBSCRIBE_PAGE_URL          = baseUrl + "/html/subscribe/index.html?lang=#lang#&token=#TOKEN#&uid=#ID#&rid=#RID#";
        SPECIAL_TASK_URL            = baseUrl + "/html/task/special.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
        AWARD_URL                   = baseUrl + "/html/task/award.html?lang=#lang#&token=#TOKEN#&uid=#ID#";
    }

    /**
     * Joins the language of one locale with the country of another, e.g. en and US give en-US. Any
     * exception from LocaleUtils is printed and yields an empty string instead of propagating.
     */
    public static
    String getLocaleTag() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return LocaleUtils.getLanguageLocale().getLanguage() + "-" + LocaleUtils.getCountryLocale().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
