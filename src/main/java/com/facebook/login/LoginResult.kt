/*
 * Login outcome holding the access token, an authentication token that defaults to null, and the
 * sets of recently granted and recently denied permissions.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult @JvmOverloads constructor(val accessToken: AccessToken,
                       val authenticationToken: AuthenticationToken? = null,
                       val recentlyGrantedPermissions: Set<String>,
                       val recentlyDeniedPermissions: Set<String>
)
