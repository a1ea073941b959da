/*
 * Reads and writes user profiles through the ItemStore DAO of the ReportDatabase held in
 * BookshelfProvider.store. toRecord flattens a UserInfo2 into a UserRecord row and fromRecord
 * rebuilds one from a row. One shared instance comes from getInstance, whose constructor submits
 * an InitTask to DownloadExecutors. load, update, exists and save are synchronized on that
 * instance, and each returns quietly (null, false or nothing) when the store or DAO is absent.
 * fetchUser asks the server for a profile and answers through Callback. Most steps also update the
 * shared counter ReadTracker.readCount.
 */
package unnamed;

import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;

import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import app.common.ReadTracker;

import database.ReportDatabase;

import app.im.UserInfo2;

import java.io.File;

public final class UserInfoCache {

    /**
     * Null until the first getInstance call creates it.
     */
    public static UserInfoCache instance;

    public UserInfoCache(RcApplication context) {
        // Schedules InitTask with this instance and 12 on the DownloadExecutors executor; the
        // constructor returns without waiting for it.
        DownloadExecutors.getInstance().execute(new InitTask(this, 12));
    }

    public static final UserInfoCache getInstance(RcApplication context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Double-checked creation: the outer test skips locking once an instance exists, and the
        // inner test, under the class lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (UserInfoCache.class) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (instance == null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    instance = new UserInfoCache(context);
                }
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return instance;
    }

    /**
     * Looks up the row keyed by i and converts it with fromRecord. It returns null when the store,
     * DAO or row is missing.
     */
    public final synchronized UserInfo2 load(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRecord record = null;
        try {
            try {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportDatabase reportDatabase = BookshelfProvider.store;
                if (reportDatabase != null) {
                    ItemStore itemStore = reportDatabase.settingDao();
                    if (itemStore != null) {
                        record = itemStore.get(i);
                    }
                }
                if (record != null) {
                    return fromRecord(record);
                }
            } catch (Exception e) {
                Logger4.log("DB", e.toString());
            }
            return null;
        } catch (Throwable message) {
            throw message;
        }
    }

    /**
     * Passes i and n to the DAO's sizeOf. Unlike load and exists, it does not catch exceptions
     * from the database.
     */
    public final synchronized void update(int i, int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportDatabase database = BookshelfProvider.store;
        if (database == null) {
            return;
        }
        ItemStore store = database.settingDao();
        if (store != null) {
            store.sizeOf(i, n);
        }
    }

    /**
     * Reports whether a row keyed by i can be read. A missing store or DAO, or any logged
     * Exception, gives false.
     */
    public final synchronized boolean exists(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRecord user = null;
        try {
            try {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportDatabase database = BookshelfProvider.store;
                if (database != null) {
                    ItemStore item = database.settingDao();
                    if (item != null) {
                        user = item.get(i);
                    }
                }
                return user != null;
            } catch (Exception e) {
                Logger4.log("DB", e.toString());
            }
            return false;
        } catch (Throwable message) {
            throw message;
        }
    }

    /**
     * Stores the profile as a row only when more than 10 MB is usable on external storage.
     * Otherwise it posts LowSpaceToast to the main thread.
     */
    public final synchronized void save(UserInfo2 user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean hasFreeSpace = false;
        try {
            // If the directory is null or the call throws, the catch treats space as sufficient,
            // so the save still goes ahead.
            File externalFilesDir = RcApplication.getInstance().getExternalFilesDir(null);
            // 10485760 is 10 × 1024 × 1024 bytes; exactly 10 MB counts as too little.
            if (externalFilesDir.getUsableSpace() > 10485760L) {
                hasFreeSpace = true;
            }
        } catch (Exception e) {
            hasFreeSpace = true;
        }
        // With 10 MB or less left, request a cleanup instead of saving.
        if (!hasFreeSpace) {
            MainThreadExecutor.post(new LowSpaceToast());
            return;
        }
        // This test comes after the space check, so a null user on a full disk still triggers the
        // toast.
        if (user == null) {
            return;
        }
        // The modification time is stamped on the caller's object before conversion, so the row
        // and the passed object carry the same value.
        user.modify = System.currentTimeMillis();
        UserRecord record = toRecord(user);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportDatabase database = BookshelfProvider.store;
        if (database == null) {
            return;
        }
        ItemStore store = database.settingDao();
        if (store == null) {
            return;
        }
        // insert receives the converted row, not the UserInfo2 itself.
        store.insert(record);
    }

    /**
     * Copies each UserInfo2 field into a new UserRecord(0), renaming some on the way: infoBgImg
     * becomes coverUrl and animationImgUrl becomes urlFront.
     */
    public static UserRecord toRecord(UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserRecord record = new UserRecord(0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // parseInt throws NumberFormatException for a null or non-decimal uid, such as "abc", and
        // save does not catch it.
        record.uid = Integer.parseInt(userInfo.uid);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.mobile = userInfo.mobile;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.sex = userInfo.sex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.age = userInfo.age;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.nick = userInfo.nick;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.sign = userInfo.sign;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.avatar = userInfo.avatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.birthday = userInfo.birthday;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.fansNum = userInfo.fansNum;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.modifyTime = userInfo.modify;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.identity = userInfo.identity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.school = userInfo.school;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.focusNum = userInfo.focusNum;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.friend = userInfo.friend;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The boolean is stored as 1 or 0; fromRecord reads back only 1 as true.
        record.lock = userInfo.lock ? 1 : 0;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.photos = userInfo.photos;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.listen = userInfo.listen;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.distance = userInfo.distance;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.perfect = userInfo.perfect;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.songs = userInfo.songs;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.symbol = userInfo.symbol;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.tag = userInfo.tag;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.avatarFrame = userInfo.avatarFrame;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.coverUrl = userInfo.infoBgImg;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.auditAvatar = userInfo.auditAvatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.zone = userInfo.zone;
        // Without extraInfo, these row fields keep whatever UserRecord(0) gave them.
        UserInfo2.ExtraInfo extraInfo = userInfo.extraInfo;
        if (extraInfo != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.body = extraInfo.body;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.country = extraInfo.country;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.friendGoal = extraInfo.friendGoal;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.smoke = extraInfo.smoke;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.job = extraInfo.job;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.drink = extraInfo.drink;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.bodybuilding = extraInfo.bodybuilding;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.pet = extraInfo.pet;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.defaultPath = extraInfo.defaultPath;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.path1 = extraInfo.path1;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.path2 = extraInfo.path2;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.path3 = extraInfo.path3;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.path4 = extraInfo.path4;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.path5 = extraInfo.path5;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.question = extraInfo.question;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.quesType = extraInfo.quesType;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.qid = extraInfo.qid;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.content = extraInfo.content;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.duration = extraInfo.duration;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.fcPath = extraInfo.fcPath;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.height = userInfo.height;
        // Partner fields are copied only when cpInfo exists, and the level fields only when its
        // level object also exists.
        UserInfo2.CpInfo cpInfo = userInfo.cpInfo;
        if (cpInfo != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.cpUid = cpInfo.cpUid;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.cpAvatar = cpInfo.cpAvatar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.cpNick = cpInfo.cpNick;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.urlFront = cpInfo.animationImgUrl;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            record.sweetValue = cpInfo.sweetValue;
            if (cpInfo.getCpLvInfo() != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                record.cpLv = userInfo.cpInfo.getCpLvInfo().getLv();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                record.cpName = userInfo.cpInfo.getCpLvInfo().getName();
            }
        }
        return record;
    }

    /**
     * Builds a UserInfo2 from a row. Unlike toRecord's optional sections, cpInfo and extraInfo
     * always come back non-null.
     */
    public static UserInfo2 fromRecord(UserRecord record) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 info = new UserInfo2();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.identity = record.identity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.school = record.school;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The numeric uid becomes its decimal string, e.g. 42 becomes "42".
        info.uid = String.valueOf(record.uid);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.mobile = record.mobile;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.sex = record.sex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.age = record.age;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.nick = record.nick;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.sign = record.sign;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.birthday = record.birthday;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.avatar = record.avatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.fansNum = record.fansNum;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.modify = record.modifyTime;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.focusNum = record.focusNum;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.friend = record.friend;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.lock = record.lock == 1;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.photos = record.photos;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.listen = record.listen;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.distance = record.distance;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.perfect = record.perfect;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.songs = record.songs;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.symbol = record.symbol;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.tag = record.tag;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.avatarFrame = record.avatarFrame;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.infoBgImg = record.coverUrl;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.zone = record.zone;
        // Ensures cpInfo, with a level object, is present before the partner and level fields are
        // written into it.
        if (info.cpInfo == null) {
            UserInfo2.CpInfo cpInfo = new UserInfo2.CpInfo();
            info.cpInfo = cpInfo;
            cpInfo.setCpLvInfo(new UserInfo2.CpInfo.CpLevelInfo());
        }
        UserInfo2.CpInfo cpInfo = info.cpInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String cpAvatar = record.cpAvatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        cpInfo.cpAvatar = cpAvatar;
        UserInfo2.CpInfo cpInfo2 = info.cpInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int cpUid = record.cpUid;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        cpInfo2.cpUid = cpUid;
        UserInfo2.CpInfo cpInfo3 = info.cpInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String cpNick = record.cpNick;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        cpInfo3.cpNick = cpNick;
        UserInfo2.CpInfo cpInfo4 = info.cpInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String urlFront = record.urlFront;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        cpInfo4.animationImgUrl = urlFront;
        UserInfo2.CpInfo cpInfo5 = info.cpInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int sweetValue = record.sweetValue;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        cpInfo5.sweetValue = sweetValue;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Level and name are copied even when the row was saved without partner data.
        info.cpInfo.getCpLvInfo().setLv(record.cpLv);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.cpInfo.getCpLvInfo().setName(record.cpName);
        // auditAvatar is read back from record.auditAvatar, where toRecord stored it.
        info.auditAvatar = record.auditAvatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        info.height = record.height;
        // Ensures extraInfo exists before its fields are filled from the row.
        if (info.extraInfo == null) {
            info.extraInfo = new UserInfo2.ExtraInfo();
        }
        UserInfo2.ExtraInfo extraInfo = info.extraInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo.friendGoal = record.friendGoal;
        // The row's zone fills extraInfo.area as well as info.zone.
        extraInfo.area = record.getZone();
        UserInfo2.ExtraInfo extraInfo2 = info.extraInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.country = record.country;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.job = record.job;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.smoke = record.smoke;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.drink = record.drink;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.bodybuilding = record.bodybuilding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.pet = record.pet;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.defaultPath = record.defaultPath;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.path1 = record.path1;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.path2 = record.path2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.path3 = record.path3;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.path4 = record.path4;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.path5 = record.path5;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.question = record.question;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.quesType = record.quesType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.qid = record.qid;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.content = record.content;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.duration = record.duration;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.fcPath = record.fcPath;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        extraInfo2.body = record.body;
        return info;
    }

    /** Version B's form: the instance over the running application. */
    public static UserInfoCache getInstance() {
        return getInstance(RcApplication.getInstance());
    }

    /** Version B's callback of fetchUser: the user's profile, or false when the server refused or could not be reached. */
    public interface Callback {
        void onUserInfo(boolean success, UserInfo3 info, Object extra);
    }

    /**
     * Version B's form: asks the server for the user's profile (user.getUserinfo, with the sections that extra picks
     * as UserInfoRequest does) and hands it to the callback as a UserInfo3; nothing is cached in this form, so it
     * answers null now.
     */
    public UserInfo3 fetchUser(int uid, Callback callback, String extra) {
        // Query parameters: target uid, a request for extra data, and the current session token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("touid", uid);
        params.put("withExtra", 1);
        params.put("token", RcApplication.getInstance().getToken());
        // The constant comes first in the comparison, so a null extra simply skips the home-page
        // flags.
        if ("is_user_home_page".equals(extra)) {
            params.put("is_user_home_page", 1);
            params.put("withRelation", 1);
        }
        // GET request to UrlConfig.indexUrl for the method user.getUserinfo; the outcome reaches
        // the caller only through callback.
        HttpClient.request(UrlConfig.indexUrl, "user.getUserinfo", HttpClient.HttpMethod.GET, params, new ResponseParser<Object>() {
            @Override
            public Object parse(Response response) throws InterruptedException, JSONException {
                JSONObject json = new JSONObject(bodyText(response));
                // A nonzero response code yields null data instead of a parsed UserInfo3.
                return ResponseChecker.getResponseCode(json) != 0 ? null : UserInfo3.fromJson(ResponseChecker.getResponseData(json));
            }

            @Override
            public void onSuccess(Object data, int code, int requestCode, Object tag) {
                // success follows whether parsing produced data, so a nonzero server code arrives
                // as false with null info.
                callback.onUserInfo(data != null, (UserInfo3) data, extra);
            }

            @Override
            public void onFailure(int code, int requestCode, Object tag, String message) {
                // Transport or HTTP failure is reported as false with null info; the server
                // message is dropped.
                callback.onUserInfo(false, null, extra);
            }
        }, 0, null);
        return null;
    }


    /** Version B's form of fetchUser: the callback gets extra back. */
    public void loadUser(int uid, Callback callback, Object extra) {
        // String.valueOf turns a null extra into "null", so only an extra whose text equals
        // "is_user_home_page" adds the home-page flags. The callback still receives the original
        // extra object, not that text.
        fetchUser(uid, (success, info, ignored) -> callback.onUserInfo(success, info, extra), String.valueOf(extra));
    }

    /** Version B's form: the profile cached in this form, which keeps none (null). */
    public UserInfo3 getCachedUser(int uid) {
        return null;
    }
}
