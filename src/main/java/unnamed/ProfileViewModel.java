package unnamed;

import androidx.lifecycle.MutableLiveData;

import app.im.UserInfo2;

/**
 * The profile shown by app.visitor.UserProfileActivity and its pages: the user's id, the profile
 * once loaded, and the LiveData the screen and its fragments observe.
 */
public final class ProfileViewModel extends BaseViewModel implements UserCache.UserInfoListener {
    public int userId;
    public UserInfo2 user;
    private final MutableLiveData<UserInfo2> userData = new MutableLiveData<>();

    public final int getUserId() {
        return this.userId;
    }

    public final UserInfo2 getUserInfo() {
        return this.user;
    }

    public final MutableLiveData<UserInfo2> getUserData() {
        return this.userData;
    }

    @Override
    public final void onUserInfo(boolean success, UserInfo2 info) {
        if (success && info != null && info.getUid() == this.userId) {
            this.user = info;
            this.userData.postValue(info);
        }
    }
}
