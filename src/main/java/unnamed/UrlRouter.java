/*
 * Turns an in-app link into an Intent, or runs the link's action directly. parseUrlToIntent joins
 * the link's authority and path into a route key and matches it case-insensitively. For "gotoPage"
 * it builds an Intent for an app screen named in JSON, with typed extras. For the other keys it
 * picks a target screen and fills a Bundle from query parameters, which is attached at the end.
 * Routes that act at once instead throw a RuntimeException whose message starts with "已经处理url", so
 * callers must read that exception as "handled", not as a failure. The show* helpers open a screen
 * or dialog only while the given activity is active.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import app.visitor.UserProfileActivity;
import app.gift.rank.MusicDetailActivity;
import app.ui.AccountLoginActivity;
import app.moment2.BagDialogFragment;
import app.moment2.RechargeTipDialog;
import app.ui.BackPhotoActivity;
import app.ui.BaseActivity;
import app.ui.BottleMusicRankActivity;
import app.ui.MainActivity;
import app.ui.PrivateChatActivity;
import app.ui.RegisterActivity;
import app.ui.ThemePackageActivity;
import app.ui.TopicDetailActivity;
import app.ui.TopicSelectActivity;
import app.ui.TurntableLotteryActivity;
import app.ui.VipPurchaseActivity;
import app.visitor.UserProfileActivity;
import app.moment2.SignInDialog;
import ui.PartyDecorateActivity;

import com.ysl.talk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL路由器<br>
 */
public final class UrlRouter {

    /**
     * Starts TurntableLotteryActivity only when isActive() is true; otherwise it does nothing.
     */
    public static void showPrimaryDialog(BaseActivity context) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if(context.isActive())
            TurntableLotteryActivity.start(context);
    }

    public static void showHelpDialog(BaseActivity baseActivity) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if(baseActivity.isActive()) {
            // Shown through the activity's support fragment manager with an empty tag.
            new RechargeTipDialog().show(baseActivity.getSupportFragmentManager(), "");
        }
    }

    public static void showIndexedDialog(BaseActivity context, int index) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if(context.isActive()) {
            // The index is passed unchanged to the bag dialog's factory.
            BagDialogFragment.newInstance(index).show(context.getSupportFragmentManager(), "");
        }
    }

    /**
     * In this class the callback is used only by the luckyBag route, which passes it to
     * BagReceivedRunnable.
     */
    public interface RouteCallback{
        void executeScript(String script);
    }

    /**
     * Returns null only for "gotoPage" with missing or empty data. Throws ClassNotFoundException
     * when a page or param type names no loadable class, and JSONException when the data JSON is
     * malformed or lacks a required key.
     */
    public static Intent parseUrlToIntent(Context context, Uri uri, RouteCallback routeCallback) throws ClassNotFoundException,JSONException{
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String url = StringUtils.formatSafe("%s%s", uri.getAuthority(), uri.getPath());
        // Removes every leading slash, so a key that starts with the path still matches a route
        // name.
        while (url.startsWith("/")){
            url = url.substring(1);
        }
        Intent intent = null;
        if("gotoPage".equalsIgnoreCase(url)){// 页面跳转
            String json = uri.getQueryParameter("data");
            // Without data the intent stays null, and null is what the caller gets back.
            if(!TextUtils.isEmpty(json)) {
                // {"page":"com.x.Pages","datas":[{"paramType":"java.lang.Integer","paramName":"param_index","paramValue":"-1"}]}
                JSONObject jsonObject = new JSONObject(json);
                String page = jsonObject.getString("page");
                // Passing false loads the class without running its static initializers, so a
                // class named only to be rejected is never initialized.
                Class<?> pageCls = Class.forName(page, false, UrlRouter.class.getClassLoader());
                // Only the app's own screens are opened by a link
                if (!BaseActivity.class.isAssignableFrom(pageCls)) {
                    throw new RuntimeException(page.concat(" page no find"));
                }
                intent = new Intent();
                intent.setClass(context, pageCls);
                // "datas" is optional; without it the intent opens the page with no extras.
                if (jsonObject.has("datas")) {
                    JSONArray datas = jsonObject.getJSONArray("datas");
                    int length = datas.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject data = datas.getJSONObject(i);
                        // All three keys are required; getString throws JSONException if one is
                        // missing.
                        String paramType = data.getString("paramType");
                        String paramName = data.getString("paramName");
                        String paramValue = data.getString("paramValue");
                        // 基础类型
                        if ("int".equalsIgnoreCase(paramType)) {
                            // The type names match case-insensitively, so "INT" works too.
                            // paramValue "-1" becomes int -1, and text that is not a number throws
                            // NumberFormatException.
                            intent.putExtra(paramName, Integer.parseInt(paramValue));
                        } else if ("long".equalsIgnoreCase(paramType)) {
                            intent.putExtra(paramName, Long.parseLong(paramValue));
                        } else if ("double".equalsIgnoreCase(paramType)) {
                            intent.putExtra(paramName, Double.parseDouble(paramValue));
                        } else if ("float".equalsIgnoreCase(paramType)) {
                            intent.putExtra(paramName, Float.parseFloat(paramValue));
                        } else if ("string".equalsIgnoreCase(paramType)) {
                            intent.putExtra(paramName, paramValue);
                            // list
                        } else if ("list".equalsIgnoreCase(paramType)) {
                            // Here paramValue is itself a JSON object string, e.g.
                            // {"paramType":"int","paramValue":[1,2]}, which yields an
                            // ArrayList<Integer> of [1, 2].
                            JSONObject paramValueJsonObject = new JSONObject(paramValue);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            String paramType2 = paramValueJsonObject.getString("paramType");
                            JSONArray paramValues2 = paramValueJsonObject.getJSONArray("paramValue");
                            int paramValuesTenLength = paramValues2.length();
                            if ("int".equalsIgnoreCase(paramType2)) {
                                ArrayList<Integer> ints = new ArrayList<>();
                                for (int j = 0; j < paramValuesTenLength; j++) {
                                    ints.add(paramValues2.getInt(j));
                                }
                                intent.putIntegerArrayListExtra(paramName, ints);
                            } else if ("string".equalsIgnoreCase(paramType2)) {
                                ArrayList<String> strings = new ArrayList<>();
                                for (int j = 0; j < paramValuesTenLength; j++) {
                                    strings.add(paramValues2.getString(j));
                                }
                                intent.putStringArrayListExtra(paramName, strings);
                            } else {
                                // Other element types are loaded by name. Serializable is tested
                                // before Parcelable, so a class that is both goes out as a
                                // Serializable list.
                                Class cls2 = Class.forName(paramType2);
                                ArrayList objects = new ArrayList<>();
                                if (Serializable.class.isAssignableFrom(cls2)) {
                                    for (int j = 0; j < paramValuesTenLength; j++) {
                                        objects.add(JsonUtils.parseJsonClass(cls2, paramValues2.getString(j)));
                                    }
                                    // ArrayList is itself Serializable, so this picks the
                                    // Serializable putExtra overload.
                                    intent.putExtra(paramName, objects);
                                } else if (Parcelable.class.isAssignableFrom(cls2)) {
                                    for (int j = 0; j < paramValuesTenLength; j++) {
                                        objects.add(JsonUtils.parseJsonClass(cls2, paramValues2.getString(j)));
                                    }
                                    intent.putParcelableArrayListExtra(paramName, objects);
                                } else {
                                    // An element type that is neither Serializable nor Parcelable
                                    // aborts the whole route.
                                    throw new RuntimeException(paramType2.concat(" type no find"));
                                }
                            }
                        } else {
                            // Any other type name is loaded as a class. The sample
                            // "java.lang.Integer" is not "int", so it lands here: Integer is
                            // Serializable, and "-1" is parsed through JsonUtils.parseJsonClass.
                            Class cls = Class.forName(paramType);
                            if (Serializable.class.isAssignableFrom(cls) ) {
                                intent.putExtra(paramName, (Serializable) JsonUtils.parseJsonClass(cls, paramValue));
                            } else if (Parcelable.class.isAssignableFrom(cls) ) {
                                intent.putExtra(paramName, (Parcelable) JsonUtils.parseJsonClass(cls, paramValue));
                            } else {
                                throw new RuntimeException(paramType.concat(" type no find"));
                            }
                        }
                    }
                }
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Every named route shares one Intent and one Bundle. The Bundle is attached only if
            // the route reaches the end.
            intent = new Intent();
            Bundle bundle = new Bundle();
            if("room".equalsIgnoreCase(url)){
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if(context instanceof BaseActivity){
                    // Read from the jump that follows: the room opens over this screen, so its progress dialog is closed first.
                    ((BaseActivity) context).dismissProgressDialog();
                }
                String rid = uri.getQueryParameter("rid");
                String fromUid = uri.getQueryParameter("fromUid");
                ChatRoom chatRoom = new ChatRoom();
                chatRoom.setRid(rid);
                // rid is passed as a string; fromUid falls back to 0 when missing or not a number.
                RadioRoomPresenter.getInstance().attach(StringUtils.parseIntOr(0, fromUid), chatRoom);
                // The room is entered directly, so no Intent is returned and the throw tells the
                // caller the link was handled.
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("bottlespage".equalsIgnoreCase(url)){ // 首页,最外层的页面
                // MainActivity reads "jump" to pick its page; 0 is used here.
                bundle.putInt("jump", 0);
                intent.setClass(context, MainActivity.class);
            }else if("robMicpage".equalsIgnoreCase(url)) {  // 抢麦页面
                // robMicpage and voiceChatpage put identical extras, so both open the same
                // MainActivity state.
                bundle.putInt("jump", 1);
                bundle.putInt("child_jump", 0);
                intent.setClass(context, MainActivity.class);
            }else if("voiceChatpage".equalsIgnoreCase(url)) {  // 语音匹配
                bundle.putInt("jump", 1);
                bundle.putInt("child_jump", 0);
                intent.setClass(context, MainActivity.class);
            }else if("makeSoundBottlespage".equalsIgnoreCase(url) || "leadSongpage".equalsIgnoreCase(url)) {  // 领歌房
                // The "type" parameter is parsed to an int and passed as param_from.
                bundle.putInt("param_from", StringUtils.parseInt(uri.getQueryParameter("type")));
                // The lead-song room has no screen here; the song rank list, where songs are picked, stands for it.
                intent.setClass(context, BottleMusicRankActivity.class);
            }else if("walletpage".equalsIgnoreCase(url)) {  // 钱包
                // Opens its page through JumpUtils.openHelpPage and then reports the link as
                // handled.
                JumpUtils.openHelpPage(context);
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("userInfo".equalsIgnoreCase(url)) {  // 个人主页
                String uid = uri.getQueryParameter("uid"); // 用户id
                String page = uri.getQueryParameter("page");
                // -1 means "no tab". The mapping is "me" to 0, "dynamic" to 1, "honor" to 2; any
                // other page value leaves key_page_index out.
                int tabPosi = -1;
                if(!StringUtils.isEmpty(page)){
                    if("me".equalsIgnoreCase(page)){//个人资料
                        tabPosi = 0;
                    }else if("dynamic".equalsIgnoreCase(page)){//动态
                        tabPosi = 1;
                    }else if("honor".equalsIgnoreCase(page)){//荣誉
                        tabPosi = 2;
                    }
                    if(tabPosi != -1) {
                        bundle.putInt("key_page_index", tabPosi);
                    }
                }
                // key_uid is put in every case, even when the uid parameter is absent.
                bundle.putInt("key_uid", StringUtils.parseInt(uid));
                intent.setClass(context, UserProfileActivity.class);
            }else if("cpHouse".equalsIgnoreCase(url)){
                uri.getQueryParameter("toUid");
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Map map = new androidx.collection.ArrayMap<>();
                try {
                    map.put("homepage_entrance", "活动");
                }catch (Exception e){
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(map);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String reportKey = ReportManager.appName;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.started.get();
            }else if("workDetails".equalsIgnoreCase(url)){//作品详情
                bundle.putInt("usid", StringUtils.parseInt(uri.getQueryParameter("usid")));
                // This is the UserProfileActivity in app.gift.rank, not the app.visitor one used
                // by userInfo and gifts.
                intent.setClass(context, app.gift.rank.UserProfileActivity.class);
            }else if("singcnt".equalsIgnoreCase(url)){//演唱界面
                // The musicId parameter is passed as extra_id.
                bundle.putInt("extra_id", StringUtils.parseInt(uri.getQueryParameter("musicId")));
                intent.setClass(context, MusicDetailActivity.class);
            }else if("searchPublisherLyric".equalsIgnoreCase(url)){//搜索页面
                intent.setClass(context, BottleMusicRankActivity.class);
            }else if("makefriendcardpage".equalsIgnoreCase(url)){ // 交友名片
            }else if("headwearShop".equalsIgnoreCase(url)){//头饰商城
                // The page parameter falls back to -1 when missing or not a number.
                bundle.putInt("param_index", StringUtils.parseIntOr(-1, uri.getQueryParameter("page")));
                intent.setClass(context, ThemePackageActivity.class);
            }else if("PartyDressUpShop".equalsIgnoreCase(url)){//派对装扮
                String uid = uri.getQueryParameter("toUid");//用户id
                String actId = uri.getQueryParameter("actId");//活动的id
                // toUid becomes extra_birthday_user_id and actId becomes extra_actid, both parsed
                // to ints.
                bundle.putInt("extra_birthday_user_id", StringUtils.parseInt(uid));
                bundle.putInt("extra_actid",StringUtils.parseInt(actId));
                intent.setClass(context, PartyDecorateActivity.class);
            }else if("chat".equalsIgnoreCase(url)){//私聊
                String uid = uri.getQueryParameter("toUid");
                // toUid is passed as opposite_uid.
                bundle.putInt("opposite_uid", StringUtils.parseInt(uid));
                intent.setClass(context, PrivateChatActivity.class);
            }else if("eidpersonalDetails".equalsIgnoreCase(url) || "editPersonalDetails".equalsIgnoreCase(url)){//编辑资料
                // Both spellings of the route key open the same editing screen.
                intent.setClass(context, BackPhotoActivity.class);
            }else if("userLabels".equalsIgnoreCase(url)){//用户标签页
            }else if("createroom".equalsIgnoreCase(url)){//创建话题房
                intent.setClass(context, TopicSelectActivity.class);
            }else if("voiceMatch".equalsIgnoreCase(url) || "heartbeatMatch".equalsIgnoreCase(url)){//语音匹配
            }else if("topicDetails".equalsIgnoreCase(url)){//话题详情
                String tpid = uri.getQueryParameter("tpid");
                intent.setClass(context, TopicDetailActivity.class);
                // tpid is parsed to an int and passed as extra_tpid.
                bundle.putInt("extra_tpid",StringUtils.parseInt(tpid));
            }else if("sendRoomGift".equalsIgnoreCase(url)){//房间送礼
                // The whole uri is handed to GiftUriHandler, which runs on the main thread.
                MainThreadExecutor.postOrRun(new GiftUriHandler(uri));
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("taskSign".equalsIgnoreCase(url)){//任务 - 签到
                if(context instanceof BaseActivity){
                    // The check-in dialog needs a BaseActivity. Other contexts do nothing here,
                    // yet still get the handled signal below.
                    SignInDialog.Companion.checkIsCheckin((BaseActivity) context, true);
                }
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("mainPage".equalsIgnoreCase(url)){ //主界面
                // Both page indexes are passed as strings, not parsed.
                bundle.putString("page_index", uri.getQueryParameter("page_index"));
                bundle.putString("page_index_child", uri.getQueryParameter("page_index_child"));
                intent.setClass(context, MainActivity.class);
            }else if("svgaPreview".equalsIgnoreCase(url)){//SVGA跳转
                if(context instanceof BaseActivity){
                    // The query key "resoure_url" is read as spelled. The type falls back to 1
                    // when missing or not a number. The work runs on the main thread only when the
                    // context is a BaseActivity.
                    AppCompatActivity mainActivity = (AppCompatActivity) ((BaseActivity) context).getActivity();
                    String resourcePath = uri.getQueryParameter("resoure_url");
                    int purchaseType = StringUtils.parseIntOr(1, uri.getQueryParameter("type"));
                    MainThreadExecutor.postOrRun(new ProductDetailRunnable(context, resourcePath, mainActivity, purchaseType));
                }
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("logout".equalsIgnoreCase(url)){//退出登录
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The logout task runs on the download executor, and a BaseActivity context is
                // finished.
                new LogoutTask().executeOnExecutor(DownloadExecutors.getInstance().getExecutor(), new Void[0]);
                if(context instanceof BaseActivity){
                    ((BaseActivity) context).finish();
                }
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("buyPrivilege/vip".equalsIgnoreCase(url)){//购买VIP
                intent.setClass(context, VipPurchaseActivity.class);
            }else if("buyPrivilege/like".equalsIgnoreCase(url)){//购买喜欢你特权
                // This route is consumed without any other action.
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("goldAgent".equalsIgnoreCase(url)){//区域代理
            }else if("luckyBag".equalsIgnoreCase(url)){

                if(context instanceof BaseActivity){
                    int parseId = StringUtils.parseInt(uri.getQueryParameter("bid"));
                    // Only a positive bid starts BagReceivedRunnable; the route is reported as
                    // handled either way.
                    if(parseId > 0){
                        MainThreadExecutor.postOrRun(new BagReceivedRunnable(context, parseId, routeCallback));
                    }
                }
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("firstPay".equalsIgnoreCase(url)){
                // The whole uri is passed to BagDeepLinkTask on the main thread.
                MainThreadExecutor.postOrRun(new BagDeepLinkTask(context, uri));
                throw new RuntimeException(StringUtils.formatSafe("已经处理url:%s", uri.toString()));
            }else if("gifts".equalsIgnoreCase(url)) {
                intent.setClass(context, UserProfileActivity.class);
                String uid = uri.getQueryParameter("uid");
                if (!StringUtils.isEmpty(uid)) {
                    // extra_uid is set only when uid is given. A value that is not a number falls
                    // back to the signed-in user's uid. extra_page falls back to 0.
                    bundle.putInt("extra_uid", StringUtils.parseIntOr(RcApplication.getInstance().getUid(), uid));
                }
                bundle.putInt("extra_page", StringUtils.parseIntOr(0, uri.getQueryParameter("page")));
            }else if("family/create".equalsIgnoreCase(url) || "family/home".equalsIgnoreCase(url)) {
            }else if("kroom/memership".equalsIgnoreCase(url)){
                //启动会员购买界面
                MainThreadExecutor.postOrRun(new MembershipTask());
                // The handled message here is a fixed text, not built from the uri.
                throw new RuntimeException("已经处理url:app://app://kroom/memership");
            }
            else if("login".equalsIgnoreCase(url)){//登录
                intent.setClass(context, AccountLoginActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK. The login screen starts a
                // fresh task, so Back cannot return to earlier screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putString("phone_num", uri.getQueryParameter("phone_num"));
                // phone_num is kept as a string, while phone_code is parsed to an int.
                bundle.putInt("phone_code", StringUtils.parseInt(uri.getQueryParameter("phone_code")));
            }else if("register".equalsIgnoreCase(url)){//注册
                // The query parser decodes "+" as a space. Encoding it first keeps a value such as
                // "+8613..." intact when read from tempUri.
                String replaced = uri.toString().replace("+", "%2B");
                Uri tempUri = Uri.parse(replaced);
                intent.setClass(context, RegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putString("phone_num", tempUri.getQueryParameter("phone_num"));
                bundle.putString("token", tempUri.getQueryParameter("token"));
                bundle.putString("code", tempUri.getQueryParameter("code"));
            }else if("saveBase64File".equalsIgnoreCase(url)){
                // saveBase64File?data=[base64文件]&msg=[成功之后的提示信息]
                List<String> dataList = uri.getQueryParameters("data");
                // Only the first "data" value is used; any later ones are ignored.
                String base64Data = "";
                if(dataList != null && !dataList.isEmpty()){
                    base64Data = dataList.get(0);
                }
                if(!TextUtils.isEmpty(base64Data)){
                    String data = "";
                    // JPEG is the default format; only the PNG prefix switches it.
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    // Only these two data-URL prefixes are recognised. Any other value leaves data
                    // empty and shows the failure toast.
                    if(base64Data.startsWith("data:image/jpeg;base64,")){
                        data = base64Data.substring("data:image/jpeg;base64,".length());
                    }else if(base64Data.startsWith("data:image/png;base64,")){
                        data = base64Data.substring("data:image/png;base64,".length());
                        format = Bitmap.CompressFormat.PNG;
                    }
                    if(!TextUtils.isEmpty(data)){
                        boolean isSuccess = false;
                        try {
                            // Flag 0 is Base64.DEFAULT. Input that cannot be decoded throws, the
                            // exception is caught, and isSuccess stays false, so the failure toast
                            // shows.
                            byte[] bytes = Base64.decode(data, 0);
                            isSuccess = BitmapUtils.saveImageToGallery(RcApplication.getInstance(), bytes, format);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(isSuccess){
                            String msg = uri.getQueryParameter("msg");
                            // Falls back to a string resource when no msg parameter is given.
                            ToastUtil.showText(RcApplication.getInstance(), TextUtils.isEmpty(msg) ? RcApplication.getStringRes(R.string.ae1) : msg);
                        }else{
                            ToastUtil.showTextRes(RcApplication.getInstance(), R.string.ady);
                        }
                    }else{
                        ToastUtil.showTextRes(RcApplication.getInstance(), R.string.ady);
                    }
                }else{
                    ToastUtil.showTextRes(RcApplication.getInstance(), R.string.ady);
                }
                // Reached after the toast whether the save worked or not.
                throw new RuntimeException("已经处理url:app://saveBase64File");
            }else if("watchPrivilege/vipPrizes".equalsIgnoreCase(url)){
                throw new RuntimeException("已经处理url:app://watchPrivilege/vipPrizes");
            }
            // Routes that threw above never get here, so only routes that return an Intent carry
            // the bundle.
            intent.putExtras(bundle);
        }
        return intent;
    }
}
