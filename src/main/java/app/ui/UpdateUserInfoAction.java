/*
 * Called with a new name string and a Boolean. It stores the name as the activity's nickname and
 * shows a loading state. It then writes nickname, gender and birthday into the cached user and
 * posts user.updateUInfo with the same values plus the app token. The singleton ProfileUpdater
 * receives the reply.
 */
package app.ui;

import app.im.UserInfo2;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.CacheManager;
import unnamed.ProfileUpdater;
import unnamed.UserCache;
import kotlin.jvm.functions.Function2;

public final class UpdateUserInfoAction implements Function2 {
    public final ProfileSetupActivity owner;

    public UpdateUserInfoAction(ProfileSetupActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object point, Object optional) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String signature = (String) point;
        Boolean finishAfterUpdate = (Boolean) optional;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ProfileSetupActivity activity = owner;
        int num = ProfileSetupActivity.MARKER;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first argument becomes activity.nickname, and the request below sends it as nick.
        activity.nickname = signature;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.show(activity);

        ProfileUpdater callback = ProfileUpdater.getInstance();
        String nickname = activity.nickname;
        int genderIndex = activity.gender;
        String dob = activity.birthday;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", RcApplication.getInstance().getToken());
        params.put("action", "user.updateUInfo");
        params.put("nick", nickname);
        // The request sends sex as the int gender index.
        params.put("sex", genderIndex);
        params.put("birthday", dob);

        UserInfo2 info = UserCache.getInstance().getUser();
        info.nick = nickname;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cached user stores sex as text, so gender index 1 becomes "1".
        info.sex = "" + genderIndex;
        info.birthday = dob;

        // The cache is saved before the request is sent, so the local copy holds the new values
        // whatever the server replies.
        UserCache.getInstance().saveUser(info);

        HttpClient.request(UrlConfig.indexUrl,
                "user.updateUInfo",
                HttpClient.HttpMethod.POST, params, callback, 1, null);

        // The Function2 result is always null; callers get no value back.
        return null;
    }
}
