package wz

import unnamed.ResponseData

/** The screen that hosts version B's search list (unnamed.UserListFragment2): its typed word, and a tapped user. */
interface SearchHost {
    fun currentKeyword(): String

    fun onUserClicked(userInfo: ResponseData.UserItem, position: Int)
}
