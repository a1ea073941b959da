/*
 * Defines an interface that takes an activity result and answers with a Boolean, a value type
 * bundling the three result arguments, and a factory whose create returns a new
 * CallbackManagerImpl on every call.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            return CallbackManagerImpl()
        }
    }
}
