/*
 * A Gson TypeToken subclass whose captured type argument lets Gson parse JSON as UserInfo.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class UserInfoDataType : TypeToken<UserInfo>()
